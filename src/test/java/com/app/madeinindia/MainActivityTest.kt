/*
 * Drives MainActivity under Robolectric as a user would, with taps on its views, camera frames,
 * menu clicks and activity results, then checks the views, toasts, dialogs and started intents.
 * Each start() builds a fresh activity over the same application, so language choices stored in
 * SharedPreferences carry from one start to the next within a test. Camera tests must grant the
 * permission and open the scanner before camera() or showToCamera() can reach a camera. Those
 * helpers read the scanner view's private fields by reflection and push a rendered barcode through
 * ShadowCamera's preview callback. They idle the loopers so the decode and its follow-up run
 * before the asserts.
 */
package com.app.madeinindia

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.hardware.Camera
import android.net.Uri
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import me.dm7.barcodescanner.core.BarcodeScannerView
import me.dm7.barcodescanner.core.CameraPreview
import me.dm7.barcodescanner.core.CameraWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, so every use asks RuntimeEnvironment for the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the main screen as a returning user: the language popup was already shown. */
    private fun start(popupShown: Boolean = true): MainActivity {
        // Only writes the flag. With popupShown false nothing is written, so a second start in the
        // same test sees whatever the first one stored.
        if (popupShown) {
            app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putBoolean("isLanguagePopShow", true).commit()
        }
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // views are laid out and their listeners set before the test touches them.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        // A click may post work to the main looper, and running it here lets the asserts see the
        // outcome.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** A phone's back camera, mounted across the portrait screen. */
    @Before
    fun backCamera() {
        // Registers camera 0 with ShadowCamera, so the scanner has a back-facing camera to open.
        // Orientation 90 is a landscape sensor turned for a portrait screen.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
    }

    private fun MainActivity.scanner(): BarcodeScannerView {
        val frame = findViewById<FrameLayout>(R.id.frameBarcode)
        // The scanner view is taken to be the last child added to the frame. If another view comes
        // last, the cast throws.
        return frame.getChildAt(frame.childCount - 1) as BarcodeScannerView
    }

    /**
     * Reads a private field by its declared name. If the library's field names differ,
     * getDeclaredField throws NoSuchFieldException.
     */
    private fun BarcodeScannerView.field(name: String): Any? =
        BarcodeScannerView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /**
     * The camera that the scanner view opened, or null while it is closed. The scanner opens it on
     * its own thread and lays out its preview on the main one; Robolectric makes no surface, so the
     * preview is started here as the surface's callback would start it.
     */
    private fun MainActivity.camera(): Camera? {
        // While the scanner is closed, its handler thread and wrapper fields are null and the safe
        // calls below skip them. The camera thread's looper is idled first so the open posted
        // there runs.
        val scanner = scanner()
        (scanner.field("mCameraHandlerThread") as HandlerThread?)?.let { shadowOf(it.looper).idle() }
        // Idled after the camera thread, since the preview layout that the open leads to runs on
        // the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        (scanner.field("mPreview") as CameraPreview?)?.showCameraPreview()
        // A closed scanner has no wrapper, which gives null.
        return (scanner.field("mCameraWrapper") as CameraWrapper?)?.mCamera
    }

    /**
     * Hands the open camera one preview frame (NV21) that shows the given code upright on the
     * portrait screen, in the middle, so across the camera's own landscape frame.
     */
    private fun MainActivity.showToCamera(contents: String, format: BarcodeFormat) {
        // Fails with a NullPointerException unless the scanner was opened first, by a scan button,
        // the coach mark's buttons or a permission result.
        val camera = camera()!!
        val size = camera.parameters.previewSize
        // For a 640×480 preview, side is 240. A QR code is then drawn 240 by 240, and a linear
        // code 240 wide and 120 tall.
        val side = size.height / 2
        val matrix = MultiFormatWriter().encode(contents, format, side, if (format == BarcodeFormat.QR_CODE) side else side / 2)
        // NV21 holds width×height luma bytes followed by half as many interleaved chroma bytes,
        // 640×480×3/2 = 460800 in the example. 128 is neutral chroma, and the loop overwrites only
        // the luma part.
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            // Upright, this pixel lies at (height - 1 - y, x).
            val left = size.height - 1 - y - (size.height - matrix.width) / 2
            // The subtracted halves centre the code. With height 480 and a 240-wide matrix, left =
            // 359 − y, so frame rows 120 to 359 map onto matrix columns 239 down to 0.
            val top = x - (size.width - matrix.height) / 2
            // Pixels outside the matrix stay white, which gives the code its quiet zone.
            val black = left in 0 until matrix.width && top in 0 until matrix.height && matrix[left, top]
            frame[y * size.width + x] = if (black) 0 else 255.toByte()
        }
        // Hands the frame to the preview callback the scanner registered, as a real camera would.
        // What the decode leads to runs on the main looper idled next.
        shadowOf(camera).invokePreviewCallback(frame)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.scanQr(contents: String) {
        // Opens the scanner in QR mode before the frame is shown.
        click(R.id.buttonQRSScan)
        showToCamera(contents, BarcodeFormat.QR_CODE)
    }

    private fun resolvable(intent: Intent) {
        // The package and class names are arbitrary. Any entry makes the package manager report a
        // handler for the intent, which the contact menu needs before it starts anything.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "app"; name = "App" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, info)
    }

    @Test
    fun startShowsEnglishLabels() {
        val activity = start()
        // No language is stored yet, so the labels are English. The scan frame stays hidden until
        // a scan button is used.
        assertEquals("SCAN NOW", activity.text(R.id.buttonScan))
        assertEquals("SCAN NOW", activity.text(R.id.buttonQRSScan))
        assertEquals("Or Enter manually", activity.text(R.id.buttonManulay))
        assertTrue(activity.shown(R.id.container))
        assertFalse(activity.shown(R.id.frameBarcode))
    }

    @Test
    fun languagePopupShowsOnceAndContinueStoresTheChoice() {
        val activity = start(popupShown = false)
        // With the flag unset, the language popup covers the main container.
        assertTrue(activity.shown(R.id.continue_language))
        assertFalse(activity.shown(R.id.container))
        activity.click(R.id.hindi_radio)
        activity.click(R.id.buttonLanguageOk)
        assertTrue(activity.shown(R.id.container))
        assertEquals("स्कैन करें", activity.text(R.id.buttonScan))

        // This second start writes nothing, yet the popup stays hidden and Hindi holds, so
        // Continue stored both the shown flag and the choice.
        val again = start(popupShown = false)
        assertFalse(again.shown(R.id.continue_language))
        assertEquals("स्कैन करें", again.text(R.id.buttonScan))
    }

    @Test
    fun languagePopupCrossKeepsEnglish() {
        val activity = start(popupShown = false)
        // The cross closes the popup without storing Hindi, so the English labels stay.
        activity.click(R.id.cross_language)
        assertFalse(activity.shown(R.id.continue_language))
        assertTrue(activity.shown(R.id.container))
        assertEquals("SCAN NOW", activity.text(R.id.buttonScan))
    }

    @Test
    fun manualEntryLooksUpTheCode() {
        val activity = start()
        activity.click(R.id.buttonManulay)
        assertTrue(activity.shown(R.id.editTextBarcode))
        assertTrue(activity.shown(R.id.buttonSubmit))
        val field = activity.findViewById<EditText>(R.id.editTextBarcode)

        field.setText("8901234567890")
        // The keyboard's Done action submits the code the same way as the Submit button.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // A typed code starts SuccessActivity for a result with request code 1. It carries the
        // code and the lookup as Gson JSON, and no isScan extra.
        val india = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1, india.requestCode)
        assertEquals(SuccessActivity::class.java.name, india.intent.component!!.className)
        assertEquals("8901234567890", india.intent.getStringExtra("code"))
        assertEquals("India", Gson().fromJson(india.intent.getStringExtra("data"), BarcodeInfo::class.java).country)
        assertFalse(india.intent.hasExtra("isScan"))

        // Prefix 200 is looked up as restricted rather than as a country.
        field.setText("2001234567890")
        activity.click(R.id.buttonSubmit)
        val restricted = shadowOf(activity).nextStartedActivity
        assertEquals("Restricted code within region", Gson().fromJson(restricted.getStringExtra("data"), BarcodeInfo::class.java).country)

        // Five digits get the invalid-code toast, while a 13-digit code with the unknown prefix
        // 999 gets the unsupported one.
        field.setText("12345")
        activity.click(R.id.buttonSubmit)
        assertEquals("Please enter valid bar code", ShadowToast.getTextOfLatestToast())
        field.setText("9991234567890")
        activity.click(R.id.buttonSubmit)
        assertEquals("Sorry, entered barcode could not be supported", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun scanProductBarcodeAfterTheCoachMark() {
        // The permission is granted before start, so the scanner can open as soon as the coach
        // mark is dismissed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()
        activity.click(R.id.buttonScan)
        // The coach mark is shown first, and the camera stays closed until it is dismissed.
        assertTrue(activity.shown(R.id.couch_mark))
        assertNull(activity.camera())

        activity.click(R.id.buttonOk)
        assertTrue(shadowOf(activity.camera()).isPreviewing)
        // ZXing appends the EAN-13 check digit to the 12 given digits. 8+0+2+4+6+8 = 28 plus
        // 3×(9+1+3+5+7+9) = 102 makes 130, so the digit is 0 and 8901234567890 is decoded.
        activity.showToCamera("890123456789", BarcodeFormat.EAN_13)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("8901234567890", started.getStringExtra("code"))
        assertTrue(started.getBooleanExtra("isScan", false))
        assertEquals("India", Gson().fromJson(started.getStringExtra("data"), BarcodeInfo::class.java).country)
        // A decoded code closes the scanner and its camera and shows the main container again.
        assertTrue(activity.shown(R.id.container))
        assertNull(activity.camera())

        // Returning with Scan Again reopens the scanner.
        val result = Intent().putExtra("isScan", true)
        // Mirrors SuccessActivity's Scan Again, which finishes with RESULT_OK and isScan true.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result)
        assertTrue(activity.shown(R.id.frameBarcode))
        assertTrue(shadowOf(activity.camera()).isPreviewing)

        // A decoded code of an unsupported prefix only shows a toast.
        activity.showToCamera("999123456789", BarcodeFormat.EAN_13)
        // 9991234567890 decodes but matches no prefix, so only the toast follows and nothing
        // starts.
        assertEquals("Sorry, entered barcode could not be supported", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun crossOnTheCoachMarkAlsoHidesIt() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()
        activity.click(R.id.buttonScan)
        // The cross dismisses the coach mark just as OK does, and it also opens the camera.
        activity.click(R.id.crossCouch)
        assertFalse(activity.shown(R.id.couch_mark))
        assertTrue(shadowOf(activity.camera()).isPreviewing)
    }

    @Test
    fun scannerWaitsForTheCameraPermission() {
        val activity = start()
        activity.click(R.id.buttonQRSScan)
        // Without the permission, the scan button only asks for CAMERA and leaves the camera
        // closed.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        assertNull(activity.camera())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Replays the system's answer with request code 200 and grant result 0
        // (PERMISSION_GRANTED). The shadow is granted first so that any later permission check
        // agrees.
        activity.onRequestPermissionsResult(200, arrayOf(Manifest.permission.CAMERA), intArrayOf(0))
        assertTrue(shadowOf(activity.camera()).isPreviewing)
    }

    @Test
    fun scanQrCodeActsOnItsText() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()

        // A tel: text goes to ACTION_DIAL, which opens the dialer without placing a call.
        activity.scanQr("tel:12345")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:12345"), dial.data)

        // An SMSTO text is split into number and body. A handler for the smsto intent is
        // registered first.
        resolvable(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:12345")))
        activity.scanQr("SMSTO:12345:hello")
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals(Uri.parse("smsto:12345"), sms.data)
        assertEquals("hello", sms.getStringExtra("sms_body"))

        activity.scanQr("just some text")
        // Plain text opens a dialog whose positive button copies the text to the clipboard.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("just some text", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The EAN formats are not looked for while scanning a QR code.
        activity.click(R.id.buttonQRSScan)
        activity.showToCamera("890123456789", BarcodeFormat.EAN_13)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun scanQrUrlOpensTheInAppBrowser() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()
        // A web address goes to the in-app Webview, not to an outside browser.
        activity.scanQr("https://example.org/a")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Webview::class.java.name, intent.component!!.className)

        // Building Webview from the very intent checks the extras end to end: the title is the
        // address without its scheme, and that page is loaded.
        val browser = Robolectric.buildActivity(Webview::class.java, intent).setup().get()
        assertEquals("example.org/a", browser.supportActionBar!!.title)
        assertEquals("https://example.org/a", shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun backClosesTheScannerBeforeLeaving() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()
        activity.click(R.id.buttonQRSScan)
        // The first back only closes the scanner and its camera, and the activity stays open.
        activity.onBackPressed()
        assertTrue(activity.shown(R.id.container))
        assertFalse(activity.shown(R.id.frameBarcode))
        assertNull(activity.camera())
        assertFalse(activity.isFinishing)
        // With the scanner closed, back finishes the activity as usual.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun optionsMenu() {
        val activity = start()
        shadowOf(activity).clickMenuItem(R.id.action_rate)
        // Rate opens the store page of this package.
        assertEquals(Uri.parse("market://details?id=com.app.madeinindia"), shadowOf(activity).nextStartedActivity.data)

        shadowOf(activity).clickMenuItem(R.id.action_share)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=com.app.madeinindia"))

        // Contact starts nothing while no app handles mailto. Once resolvable registers one, it
        // sends a mail intent with a single address.
        shadowOf(activity).clickMenuItem(R.id.action_contact)
        assertNull(shadowOf(activity).nextStartedActivity)
        resolvable(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")))
        shadowOf(activity).clickMenuItem(R.id.action_contact)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals("support@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        // The language item toggles the labels and also its own title, which names the other
        // language.
        shadowOf(activity).clickMenuItem(R.id.action_language)
        assertEquals("स्कैन करें", activity.text(R.id.buttonScan))
        assertEquals("भाषा को अंग्रेजी में बदलें", activity.menu!!.findItem(R.id.action_language).title)
        shadowOf(activity).clickMenuItem(R.id.action_language)
        assertEquals("SCAN NOW", activity.text(R.id.buttonScan))
        assertEquals("Change Language to Hindi", activity.menu!!.findItem(R.id.action_language).title)
    }

    @Test
    fun codeCheckRules() {
        val activity = start()
        // Calls codeCheck directly and turns a null result into null.
        fun country(code: String) = activity.codeCheck(code)?.country
        // A range matches at both ends; the next prefix does not.
        assertEquals("Japan", country("4501234567890"))
        assertEquals("Japan", country("4591234567890"))
        assertEquals("Russia", country("4601234567890"))
        // A single prefix matches exactly.
        assertEquals("India", country("89012345"))
        // 891 sits next to India's 890, yet it gives null.
        assertNull(country("8911234567890"))
        // Leading zeros, longest first.
        assertEquals("Restricted code within company", country("0000000123456"))
        // Five leading zeros give null, while codes starting 000 or 001 give USA.
        assertNull(country("0000012345678"))
        assertEquals("USA", country("0001234567890"))
        assertEquals("USA", country("0011234567890"))
        // Too short for a prefix.
        assertNull(country("89"))
    }
}
