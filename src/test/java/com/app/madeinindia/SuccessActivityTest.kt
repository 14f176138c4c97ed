/*
 * Tests SuccessActivity, the result screen, under Robolectric, and reaches it as a user would.
 * open() types a code into a real MainActivity, presses Submit and builds SuccessActivity from the
 * intent that was started, so the extras are the ones MainActivity sends. Tests read the title,
 * flag and labels, click the screen's buttons and menu, and inspect the intents, activity result,
 * clipboard and toasts. In this build no ad ever loads, analytics events go to the log under the
 * FirebaseAnalytics tag, and remote-config values are the app's XML defaults. SharedPreferences
 * written before open() set the language and the stored visit count.
 */
package com.app.madeinindia

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SuccessActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The GTIN search page that Know More opens when no ad is shown first.
     */
    private val gs1 = "https://gepir.gs1.org/index.php/search-by-gtin"

    private fun prefs() = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)

    /** Opens the result screen with the intent that MainActivity starts for a typed code. */
    private fun open(code: String, isScan: Boolean = false): SuccessActivity {
        // Marks the language popup as seen so the main screen takes input at once. The language
        // itself is left to the caller.
        prefs().edit().putBoolean("isLanguagePopShow", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<EditText>(R.id.editTextBarcode).setText(code)
        main.findViewById<View>(R.id.buttonSubmit).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // A typed code carries no isScan extra, so a visit from the scanner is imitated by adding
        // it here.
        if (isScan) intent.putExtra("isScan", true)
        return Robolectric.buildActivity(SuccessActivity::class.java, intent).setup().get()
    }

    private fun SuccessActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun SuccessActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * createdFromResId gives the resource the flag drawable was loaded from, for comparison with
     * R.mipmap ids.
     */
    private fun SuccessActivity.flag() = shadowOf(findViewById<ImageView>(R.id.imageStatus).drawable).createdFromResId

    private fun SuccessActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun indiaShowsItsFlagAndTheAatmaNirbharLine() {
        val activity = open("8901234567890")
        assertEquals("India", activity.text(R.id.textTitle))
        assertEquals("Product's Company Originated from:", activity.text(R.id.textResult))
        assertTrue(activity.shown(R.id.textSubTitle))
        assertEquals(R.mipmap.`in`, activity.flag())
        // Scan Again is hidden on a visit that did not come from the scanner.
        assertFalse(activity.shown(R.id.buttonScan))
        // The shipped remote-config defaults turn Know More on.
        assertTrue(activity.shown(R.id.buttonKnowMore))
        assertTrue(activity.shown(R.id.textKnowMore))
        // The analytics class logs each event as its name and parameters, so the lookup shows up
        // as a log line starting with "barcode".
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("barcode ") })
    }

    @Test
    fun hindiLabelsAndIndiaInHindi() {
        // Stored before open(), so the screen starts in Hindi. The menu item then switches it to
        // English in place.
        prefs().edit().putBoolean("LanguageEnglish", false).commit()
        val activity = open("8901234567890")
        assertEquals("भारत", activity.text(R.id.textTitle))
        assertEquals("उत्पाद की कंपनी का देश:", activity.text(R.id.textResult))
        assertEquals("अधिक जानिए", activity.text(R.id.buttonKnowMore))

        shadowOf(activity).clickMenuItem(R.id.action_language)
        assertEquals("India", activity.text(R.id.textTitle))
        assertEquals("KNOW MORE", activity.text(R.id.buttonKnowMore))
    }

    @Test
    fun otherCountryHasNoSubtitle() {
        val activity = open("3001234567890")
        assertEquals("France", activity.text(R.id.textTitle))
        assertFalse(activity.shown(R.id.textSubTitle))
        assertEquals(R.mipmap.fr, activity.flag())
    }

    @Test
    fun scanAgainReturnsToTheScanner() {
        val activity = open("8901234567890", isScan = true)
        assertTrue(activity.shown(R.id.buttonScan))
        // Scan Again finishes with RESULT_OK and isScan true, the result MainActivity reopens its
        // scanner on.
        activity.click(R.id.buttonScan)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("isScan", false))
    }

    @Test
    fun knowMoreCopiesTheCodeAndOpensTheGtinSearch() {
        val activity = open("8901234567890")
        // Know More puts the code on the clipboard and starts Webview with the code as well, so
        // Webview's toast can ask the user to paste it.
        activity.click(R.id.buttonKnowMore)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("8901234567890", clipboard.primaryClip!!.getItemAt(0).text.toString())
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Webview::class.java.name, intent.component!!.className)
        assertEquals("8901234567890", intent.getStringExtra("code"))

        val browser = Robolectric.buildActivity(Webview::class.java, intent).setup().get()
        assertEquals(gs1, shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("Global Standards 1", browser.supportActionBar!!.title)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("8901234567890"))
    }

    @Test
    fun knowMoreOnAnAdVisitOpensAtOnceWhenNoAdLoaded() {
        // The second visit is an even one, on which the interstitial is asked for first.
        open("8901234567890").finish()
        val second = open("8901234567890")
        // Two opens give a count of 2.
        assertEquals(2, second.knowMoreCount)
        second.click(R.id.buttonKnowMore)
        assertEquals(gs1, shadowOf(second).nextStartedActivity.getStringExtra("url"))

        // The ad turns on only after the screen was made (visit 3 is odd): no interstitial was made.
        val third = open("8901234567890")
        // The stored count changes only after creation, so the click reads an even count that
        // creation never saw. InterstitialAd.isLoaded is false here in any case, and the page
        // opens at once.
        prefs().edit().putInt("know_more_count", 4).commit()
        third.click(R.id.buttonKnowMore)
        assertEquals(gs1, shadowOf(third).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun shareBackAndContact() {
        val activity = open("8901234567890")
        // The share label and its image both send an ACTION_SEND.
        activity.click(R.id.shareLabel)
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).nextStartedActivity.action)
        activity.click(R.id.shareImage)
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).nextStartedActivity.action)

        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), info)
        // Contact needs the mailto handler registered just above. One click starts exactly one
        // mail intent.
        shadowOf(activity).clickMenuItem(R.id.action_contact)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals("contact@scanner.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertNull(shadowOf(activity).nextStartedActivity)

        // The toolbar image acts as back and finishes the screen.
        activity.click(R.id.toolbar_image)
        assertTrue(activity.isFinishing)
    }
}
