/*
 * Shows the result of a barcode lookup: the country and flag taken from JSON in the starting
 * intent, plus actions to scan again, share the app or learn more about the barcode. Remote config
 * flags decide whether the Know More controls, the banner and the interstitial appear, and whether
 * Know More opens an outside browser or the in-app Webview screen. Shared preferences hold the
 * language choice and a count raised once per onCreate. The interstitial is eligible only on even
 * counts. Labels come from the vocabEnglish or vocabHindi maps and are reapplied on resume, when
 * the menu is created and when the language is switched.
 */
package com.app.madeinindia

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import java.util.HashMap

class SuccessActivity : AppCompatActivity() {
    /**
     * Set only in onCreateOptionsMenu, which runs after onCreate, so the first
     * setTextBasedOnLanguage call leaves menu titles alone until the menu exists.
     */
    var menu: Menu? = null
    private lateinit var mInterstitialAd: InterstitialAd
    val fullScreenId = "ca-app-pub-0000000000000000/0000000000"
    /**
     * Barcode from the starting intent; when absent, no lookup request is made and Know More does
     * nothing.
     */
    var code: String? = null
    var isShowFullScreeAd = true
    private var queue: RequestQueue? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_success)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        findViewById<View>(R.id.toolbar_image).setOnClickListener { finish() }
        // Runs before any showAd() call, so the parity test sees this visit's count: a first visit
        // stores 1 (odd, no interstitial), the second stores 2 (even, interstitial if the flag
        // allows).
        saveKnowMoreCount()
        // The fetch is asynchronous; flags read later in onCreate use whatever values are active
        // at that moment, not necessarily the ones this fetch brings.
        getRemoteConfig()
        val gson = Gson()
        val data = intent.getStringExtra("data")
        code = intent.getStringExtra("code")
        val isScan = intent.getBooleanExtra("isScan", false)
        // Scan Again appears only when the caller says the result came from a scan.
        if (isScan) {
            findViewById<TextView>(R.id.buttonScan).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.buttonScan).visibility = View.GONE
        }
        findViewById<View>(R.id.shareLabel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                shareApp(this@SuccessActivity)
            }

        })
        findViewById<View>(R.id.shareImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                shareApp(this@SuccessActivity)
            }

        })
        findViewById<View>(R.id.buttonScan).setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("isScan", isScan)
            // The caller receives RESULT_OK with the same isScan flag; the click is still reported
            // after finish() because finish() only schedules the close.
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
            Singleton.clickEvent("barcode_another_scan", "", this@SuccessActivity)
        }
        // mInterstitialAd is assigned only when showAd() is true here. The remote config may turn
        // the ad on later, so the Know More handler also checks that it was assigned.
        if (showAd()) full_screen_ad()
        findViewById<View>(R.id.buttonKnowMore).setOnClickListener {
            Singleton.clickEvent("know_more_product", "", this@SuccessActivity)
            if (showAd() && this::mInterstitialAd.isInitialized) {
                // If the ad has not loaded, Know More opens at once; if it is shown, the listener
                // from full_screen_ad opens Know More after the ad closes.
                if (mInterstitialAd.isLoaded) mInterstitialAd.show() else showKnowMore()
            } else showKnowMore()
        }
        // The data extra is mapped to BarcodeInfo; its country becomes the title and its flag
        // names an image resource.
        val status = gson.fromJson(data, BarcodeInfo::class.java)
        findViewById<TextView>(R.id.textTitle).text = status.country
        // The subtitle is kept only for an exact, case-sensitive match on India.
        if (!status.country.equals("India")) {
            findViewById<TextView>(R.id.textSubTitle).visibility = View.GONE
        }
        val imageName = status.flag
        if (imageName != null) {
            // The flag value is looked up by name among this package's mipmap resources, so it
            // must match a resource name exactly.
            var drawableResourceId = resources.getIdentifier(imageName, "mipmap", packageName)
            findViewById<ImageView>(R.id.imageStatus).setImageResource(drawableResourceId)
        }
        // Visibility and banner loading are decided once here, from the flags active now.
        updateDatabasedOnConfig()
        // Must run after the title is set from the JSON, because the India title is translated by
        // comparing the current title text.
        setTextBasedOnLanguage()
        if (code != null) {
            Singleton.clickEvent("barcode", code!!, this@SuccessActivity)
            jsonParse(code!!)
        }
    }

    fun showKnowMore() {
        if (code != null) {
            // Copying first lets the user paste the barcode into the search page, which the toast
            // in openBrowser asks for.
            copyToClipboard(code!!)
            // The remote flag picks the outside browser; otherwise the Webview screen gets the
            // same page plus the barcode.
            if (is_chrome_redirect_product()) openBrowser("https://gepir.gs1.org/index.php/search-by-gtin") else internalBrowser("https://gepir.gs1.org/index.php/search-by-gtin", code!!)
        }
    }

    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.primaryClip = clip
    }

    private fun getRemoteConfig() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // A fetch reaches the server only when cached values are older than 3600 seconds, so at
        // most one network fetch per hour.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Values from the XML resource answer getBoolean for any key the fetched config does not
        // supply.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.firebase_config)
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(object : OnCompleteListener<Boolean?> {
            override fun onComplete(task: Task<Boolean?>) {
                is_ad_show()
            }

        })
    }

    private fun updateDatabasedOnConfig() {
        // The Know More button and its text share one flag, so both are visible or both are GONE.
        if (is_know_more_show()) {
            findViewById<TextView>(R.id.buttonKnowMore).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textKnowMore).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.buttonKnowMore).visibility = View.GONE
            findViewById<TextView>(R.id.textKnowMore).visibility = View.GONE
        }
        // The banner depends only on is_ad_show; the interstitial is governed separately by
        // showAd().
        if (is_ad_show()) {
            MobileAds.initialize(this) { }
            val adRequest = AdRequest.Builder().build()
            findViewById<AdView>(R.id.adView).loadAd(adRequest)
        }
    }

    /**
     * Must run before the Know More handler reads mInterstitialAd; requesting the ad now gives it
     * time to load before the user taps.
     */
    private fun full_screen_ad() {
        MobileAds.initialize(this) { }
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = fullScreenId
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        // Closing the interstitial continues to the Know More page, so the ad sits between the tap
        // and the page.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                showKnowMore()
            }
        }
    }

    private fun internalBrowser(url: String, code: String) {
        // The Webview screen receives url, code and title extras.
        val intent = Intent(this@SuccessActivity, Webview::class.java)
        intent.putExtra("url", url)
        intent.putExtra("code", code)
        intent.putExtra("title", "Global Standards 1")
        startActivity(intent)
    }

    // The interstitial is shown only on every other visit
    private fun showAd(): Boolean {
        var showAd = false
        // Example: with the flag on, a count of 4 gives true and 5 gives false; with the flag off
        // the count does not matter.
        if (show_full_banner_ad() && knowMoreCount % 2 == 0) {
            showAd = true
        }
        return showAd
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW, after a long toast telling the user to
     * paste the copied barcode.
     */
    private fun openBrowser(url: String) {
        Toast.makeText(this, "Please paste barcode in Global trade Item number", Toast.LENGTH_LONG).show()
        val defaultBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(defaultBrowser)
    }

    private fun is_ad_show(): Boolean {
        // Each flag getter reads the active value from the remote config singleton on every call,
        // so results can change once a fetch is activated.
        return FirebaseRemoteConfig.getInstance().getBoolean("is_ad_show")
    }

    private fun is_know_more_show(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_know_more_show")
    }

    private fun show_full_banner_ad(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("show_full_banner_ad")
    }

    private fun is_chrome_redirect_product(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_chrome_redirect_product")
    }

    override fun onResume() {
        super.onResume()
        // Reapplies labels on every return to this screen, so a language change made on another
        // screen shows up here.
        setTextBasedOnLanguage()
    }

    private fun jsonParse(code: String) {
        // The barcode is URI-encoded before it is appended as the query value.
        val url: String = "https://barcode-api.example/prod/barcodes?barcode=" + Uri.encode(code)
        val request = JsonObjectRequest(
                Request.Method.GET, url, null,
                Response.Listener {
                }, Response.ErrorListener { error ->

        })
        // The queue is kept in a field so onDestroy can stop it.
        queue = Volley.newRequestQueue(this)
        queue?.add(request)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each screen starts its own request queue, so its worker threads stop with it.
        queue?.stop()
    }

    fun setTextBasedOnLanguage() {
        // Picks the map for the saved language and writes every label from it; a key missing from
        // the map yields null.
        var vocab = HashMap<String, String?>()
        if (isEnglishLannguagePrefrence) {
            vocab = Singleton.vocabEnglish
        } else {
            vocab = Singleton.vocabHindi
        }
        findViewById<TextView>(R.id.textSubTitle).text = vocab["aatmaNirbharText"]
        findViewById<TextView>(R.id.textResult).text = vocab["countryOriginatedFrom"]
        findViewById<TextView>(R.id.shareLabel).text = vocab["shareAppLabel"]
        // textKnowMore first gets the share label, then the gs1Text HTML overwrites it when that
        // key exists.
        findViewById<TextView>(R.id.textKnowMore).text = vocab["shareAppLabel"]
        findViewById<Button>(R.id.buttonKnowMore).text = vocab["knowMoreText"]
        // HTML keys are applied only when present, so the plain text set above stays otherwise.
        if (vocab["gs1Text"] != null) setHTMLtext(vocab["gs1Text"]!!, findViewById(R.id.textKnowMore))
        if (vocab["scanAgain"] != null) setHTMLtext(vocab["scanAgain"]!!, findViewById(R.id.buttonScan))
        // Each menu item is looked up separately and skipped if the inflated menu lacks it.
        if (menu != null) {
            val menuItem: MenuItem? = menu!!.findItem(R.id.action_rate)
            if (menuItem != null) {
                menuItem.setTitle(vocab["rateUS"])
            }
        }
        if (menu != null) {
            val menuItem: MenuItem? = menu!!.findItem(R.id.action_share)
            if (menuItem != null) {
                menuItem.setTitle(vocab["shareApp"])
            }
        }
        if (menu != null) {
            val menuItem: MenuItem? = menu!!.findItem(R.id.action_contact)
            if (menuItem != null) {
                menuItem.setTitle(vocab["contactUs"])
            }
        }
        if (menu != null) {
            val menuItem: MenuItem? = menu!!.findItem(R.id.action_language)
            if (menuItem != null) {
                menuItem.setTitle(vocab["changeLanguage"])
            }
        }
        // Only an India title, in either language, is rewritten to match the current language;
        // other countries keep the text from the JSON.
        if (findViewById<TextView>(R.id.textTitle).text.equals("India") || findViewById<TextView>(R.id.textTitle).text.equals("भारत")) {
            if (!isEnglishLannguagePrefrence) {
                findViewById<TextView>(R.id.textTitle).text = "भारत"
            } else {
                findViewById<TextView>(R.id.textTitle).text = "India"
            }
        }
    }

    val isEnglishLannguagePrefrence: Boolean
        get() {
            // The preferences file is named after the app_name string and also holds
            // know_more_count.
            val prefs = getSharedPreferences(resources.getString(R.string.app_name), MODE_PRIVATE)
            return prefs.getBoolean("LanguageEnglish", true)
        }

    fun saveLanguagePrefrence(isEnglish: Boolean) {
        val prefs = getSharedPreferences(resources.getString(R.string.app_name), MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("LanguageEnglish", isEnglish)
        // commit() writes synchronously, so the next read of isEnglishLannguagePrefrence sees the
        // new value.
        editor.commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        this.menu = menu
        // Labels the menu items now that they exist.
        setTextBasedOnLanguage()
        return true
    }

    fun composeEmail(addresses: Array<String?>?) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:") // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses)
        // Starts the intent only when some app can handle mailto, so it does nothing when none is
        // installed.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    fun shareApp(context: Context) {
        val appPackageName = context.packageName // package name of the app
        val sendIntent = Intent()
        // Sends a plain-text share with a store link built from the package name, started from the
        // given context.
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(
                Intent.EXTRA_TEXT, "Check out if your products are 'Made in India' on this app https://play.google.com/store/apps/details?id=" + appPackageName
        )
        sendIntent.type = "text/plain"
        context.startActivity(sendIntent)
    }

    private fun setHTMLtext(text: String, v: TextView?) {
        // API 24 and above take the flags argument; older releases only offer the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The caller must pass an existing TextView; the !! throws if it is null.
            v!!.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            v!!.text = Html.fromHtml(text)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.action_contact -> {
                composeEmail(arrayOf<String?>("contact@scanner.example"))
                return true
            }
            R.id.action_language -> {
                // Flips the saved language and relabels the screen and menu at once.
                saveLanguagePrefrence(!isEnglishLannguagePrefrence)
                setTextBasedOnLanguage()
                return true
            }
            R.id.action_rate -> {
                val appPackageName = packageName
                // Opens this app's store page through the market scheme.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                return true
            }
            R.id.action_share -> {
                shareApp(this)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    val knowMoreCount: Int
        get() {
            val prefs = getSharedPreferences(resources.getString(R.string.app_name), MODE_PRIVATE)
            return prefs.getInt("know_more_count", 0)
        }

    fun saveKnowMoreCount() {
        val prefs = getSharedPreferences(resources.getString(R.string.app_name), MODE_PRIVATE)
        val editor = prefs.edit()
        // Reads the current count and stores one more, so on a fresh install the first call stores
        // 1.
        editor.putInt("know_more_count", knowMoreCount + 1)
        editor.commit()
    }
}
