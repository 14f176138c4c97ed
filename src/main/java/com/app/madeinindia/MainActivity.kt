/*
 * Runs the main screen of an app that reads a product barcode, from the camera or typed in, and
 * finds the table entry whose range covers its first three characters, or acts on a scanned QR
 * code. One ZXingScannerView lives in frameBarcode, and whether frameBarcode or container is
 * visible tells the back key, pause and scan handlers which state the screen is in. A barcode
 * result goes through codeCheck against the table parsed into barCodeArray. On a match it is sent
 * to SuccessActivity as JSON, while a QR result goes through handleQR. Language choice, the
 * one-time coach mark and the one-time language popup are flags in one SharedPreferences file, and
 * setTextBasedOnLanguage refreshes every visible label from the chosen vocabulary.
 */
package com.app.madeinindia

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

import kotlinx.android.synthetic.main.activity_main.*

import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * The activity is its own scanner result handler, so handleResult receives every decoded code from
 * mScannerView.
 */
class MainActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {
    private var mScannerView: ZXingScannerView? = null
    /**
     * Parsed once in onCreate by readJSONfromFile. While it is null, codeCheck can match only the
     * zero-prefix cases.
     */
    private var barCodeArray: Array<BarcodeInfo>? = null;
    private val PERMISSION_REQUEST_CODE = 200
    /**
     * Chooses the formats openScreen enables: true limits decoding to QR, false to EAN-13 and
     * EAN-8. handleResult sets it back to false after a QR result.
     */
    var isScanQR = false
    /**
     * Kept so setTextBasedOnLanguage can retitle the items. It is null until onCreateOptionsMenu
     * runs, and retitling is skipped until then.
     */
    var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)
        // Built before setTextBasedOnLanguage reads Singleton.vocabEnglish and vocabHindi further
        // down.
        Singleton.createEnglishVocab()
        Singleton.createHindiVocab()
        // The scanner view must be attached before any click handler can reach openScreen.
        intilize()
        readJSONfromFile();
        setTextBasedOnLanguage()
        buttonScan.setOnClickListener{
            // The first tap only shows the coach mark and stores the flag; the scan itself then
            // starts from buttonOk or crossCouch. Every later tap finds the flag set and scans at
            // once.
            if (!getPrefrence()){
                couch_mark.visibility = View.VISIBLE
                container.visibility = View.GONE
                frameBarcode.visibility = View.VISIBLE
                savePrefrence()
            }
            else {
                isScanQR = false
                Singleton.clickEvent("bacode_scan_start","",this)
                openBarCode()
            }
        }

        buttonQRSScan.setOnClickListener{
            isScanQR = true
            openBarCode()
            Singleton.clickEvent("qr_scan_start","",this)
        }

        // Dismissing the coach mark, by either button, starts the scan it introduced.
        buttonOk.setOnClickListener{
            couch_mark.visibility = View.GONE
            openBarCode()
        }

        crossCouch.setOnClickListener{
            couch_mark.visibility = View.GONE
            openBarCode()
        }
        buttonSubmit.setOnClickListener{
            keyboard()
        }
        // Reveals the text field and submit button, hides this button, and puts focus and the soft
        // keyboard on the field.
        buttonManulay.setOnClickListener {
            buttonSubmit.visibility  = View.VISIBLE
            editTextBarcode.visibility  = View.VISIBLE
            editTextBarcode.isFocusable  = true
            buttonManulay.visibility  = View.GONE
            editTextBarcode.requestFocus()
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editTextBarcode, InputMethodManager.SHOW_IMPLICIT)
        }
        // Done on the soft keyboard submits the same way as buttonSubmit. Other actions return
        // false, so default handling continues.
        editTextBarcode.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                keyboard()
                return@OnEditorActionListener true
            }
            false
        })
        // Shows the language popup only until it has been opened once.
        checkLanguagePopup()
        getRemoteConfig()
        // This reads is_ad_show before fetchAndActivate in getRemoteConfig completes. It therefore
        // sees the values active at this moment, not the ones being fetched.
        if(is_ad_show()) {
            MobileAds.initialize(this) {}
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }

    private fun getRemoteConfig(){
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Remote values are fetched at most once every 6 * 3600 = 21600 seconds, that is six
        // hours.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(6 * 3600)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Defaults from firebase_config apply to any key the server has not supplied.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.firebase_config)
        is_ad_show()
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener{
            is_ad_show()
        }
    }

    private fun is_chome_redirect_scan(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_chome_redirect_scan")
    }

    private fun is_ad_show(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_ad_show")
    }

    fun checkLanguagePopup(){
        // The shown flag is written as soon as the popup opens, so closing it by any route still
        // keeps it from reappearing.
        if (!isLanguagePopShow()){
            continue_language.visibility = View.VISIBLE
            container.visibility = View.GONE
            frameBarcode.visibility = View.VISIBLE
            languagePopUp()
            setupLanguage()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the one that keyboard and handleResult use for SuccessActivity. The
        // scanner reopens only when the returned intent carries isScan true.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data!=null){
                    if (data.getBooleanExtra("isScan", false)) {
                        openBarCode()
                    }
                }
            }
        }
    }

    fun setupLanguage(){
        // English is preselected, matching the default of isEnglishLannguagePrefrence.
        english_radio.isChecked = true
        english_radio.setOnClickListener(View.OnClickListener {
            english_radio.isChecked = true
            hindi_radio.isChecked = false
            buttonLanguageOk.text = "CONTINUE"

        })
        hindi_radio.setOnClickListener(View.OnClickListener {
            english_radio.isChecked = false
            hindi_radio.isChecked = true
            buttonLanguageOk.text = "\u0906\u0917\u0947 \u092c\u0922\u093c\u0947\u0902"
        })
        // Saves whichever language is checked, then hides the popup and relabels the screen.
        buttonLanguageOk.setOnClickListener (View.OnClickListener {
            if(english_radio.isChecked){
                saveLanguagePrefrence(true)
            }
            else{
                saveLanguagePrefrence(false)
            }
            continue_language.visibility = View.GONE
            container.visibility = View.VISIBLE
            frameBarcode.visibility = View.GONE
            setTextBasedOnLanguage()
        })
        // Closing keeps the stored language, which is English while no choice has been saved.
        cross_language.setOnClickListener(View.OnClickListener {
            setTextBasedOnLanguage()
            continue_language.visibility = View.GONE
            container.visibility = View.VISIBLE
            frameBarcode.visibility = View.GONE
        })
    }

    /**
     * Called from onCreate, onResume, onCreateOptionsMenu and the language popup. A key missing
     * from the map leaves the three HTML views unchanged, but it sets plain texts and hints to
     * null, which shows as empty.
     */
    fun setTextBasedOnLanguage(){
        var strings: java.util.HashMap<String, String?> = hashMapOf()
        if(isEnglishLannguagePrefrence())
            strings = Singleton.vocabEnglish
        else
            strings = Singleton.vocabHindi
        strings.get("titleMain")?.let { setHTMLtext(it, textSubTitle) }
        strings.get("enterManully")?.let { setHTMLtext(it, buttonManulay) }
        strings.get("enterQRText")?.let { setHTMLtext(it, textQRSubTitle) }
        buttonScan.text = strings.get("scanNowButton")
        buttonQRSScan.text = strings.get("scanNowButton")
        editTextBarcode.hint = strings.get("enterText")
        menu?.let{
            it.findItem(R.id.action_rate)?.title = strings.get("rateUS")
        }
        menu?.let{
            it.findItem(R.id.action_share)?.title = strings.get("shareApp")
        }
        menu?.let{
            it.findItem(R.id.action_contact)?.title = strings.get("contactUs")
        }
        menu?.let{
            it.findItem(R.id.action_language)?.title = strings.get("changeLanguage")
        }
        buttonOk.text = strings.get("couchOK")
        couchTitle.text = strings.get("couchTitle")
    }

    /**
     * The flags overload of Html.fromHtml needs API 24 (N), so older versions use the
     * single-argument form.
     */
    fun setHTMLtext(text: String, v: TextView){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            v.text = Html.fromHtml(text , Html.FROM_HTML_MODE_COMPACT)
        } else {
            v.text = Html.fromHtml(text)
        }
    }

    /**
     * Stores isFirstScan as true after the first tap on buttonScan. Until then getPrefrence
     * returns false, and that tap shows the coach mark. commit writes synchronously.
     */
    fun savePrefrence(){
        // All flags share one private file named after the app_name string.
        val sharedPreference =  getSharedPreferences(resources.getString(R.string.app_name), Context.MODE_PRIVATE)
        var editor = sharedPreference.edit()
        editor.putBoolean("isFirstScan", true)
        editor.commit()
    }

    fun getPrefrence():Boolean{
        val sharedPreference =  getSharedPreferences(resources.getString(R.string.app_name), Context.MODE_PRIVATE)
        return sharedPreference.getBoolean("isFirstScan", false)
    }

    fun isEnglishLannguagePrefrence():Boolean{
        val sharedPreference =  getSharedPreferences(resources.getString(R.string.app_name), Context.MODE_PRIVATE)
        // Reports English until a choice is saved.
        return sharedPreference.getBoolean("LanguageEnglish", true)
    }

    fun saveLanguagePrefrence(isEnglish: Boolean){
        val sharedPreference =  getSharedPreferences(resources.getString(R.string.app_name), Context.MODE_PRIVATE)
        var editor = sharedPreference.edit()
        editor.putBoolean("LanguageEnglish", isEnglish)
        editor.commit()
    }

    fun isLanguagePopShow():Boolean{
        val sharedPreference =  getSharedPreferences(resources.getString(R.string.app_name), Context.MODE_PRIVATE)
        return sharedPreference.getBoolean("isLanguagePopShow", false)
    }

    fun languagePopUp(){
        val sharedPreference =  getSharedPreferences(resources.getString(R.string.app_name), Context.MODE_PRIVATE)
        var editor = sharedPreference.edit()
        editor.putBoolean("isLanguagePopShow", true)
        editor.commit()
    }

    /**
     * Hides the keyboard, then accepts only 8 or 13 characters, the EAN-8 and EAN-13 lengths. For
     * example, "12345" gets the invalid toast without any lookup. Characters are not checked here,
     * so codeCheck's prefix test decides support, and a match goes to SuccessActivity as JSON
     * together with the typed code.
     */
    fun keyboard(){
        val view: View? = this.currentFocus
        if (view != null) {
            val imm =
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        editTextBarcode.clearFocus()
        var code = editTextBarcode.text.toString()
        if (code.length == 8 || code.length ==13) {
            var data = codeCheck(code)
            if (data != null) {
                val gson =  Gson()
                var intent = Intent(this,SuccessActivity::class.java)
                intent.putExtra("data", gson.toJson(data))
                intent.putExtra("code", code)
                startActivityForResult(intent,1)
            } else {
                Toast.makeText(this,"Sorry, entered barcode could not be supported",Toast.LENGTH_SHORT).show()
            }
        }
        else{
            Toast.makeText(this,"Please enter valid bar code",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Creates the only scanner view, which openScreen and removeView reuse.
     */
    fun intilize(){
        mScannerView = ZXingScannerView(this)
        mScannerView?.setResultHandler(this) // Register me as the result handler
        frameBarcode.addView(mScannerView)
    }

    /**
     * Without camera permission it asks for it, and onRequestPermissionsResult opens the scanner
     * once the permission is granted.
     */
    fun openBarCode(){
        if (checkPermission()) {
            openScreen()
        } else {
            requestPermission()
        }
    }

    fun openScreen(){
        // The formats are set before the camera starts, so only the chosen kind of code is
        // decoded.
        if (isScanQR){
            var array =  listOf(
                BarcodeFormat.QR_CODE
            )
            mScannerView?.setFormats(array);
        }
        else{
            var array =  listOf(
                BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8
            )
            mScannerView?.setFormats(array);
        }

        container.visibility = View.GONE
        mScannerView?.startCamera()
        frameBarcode.visibility = View.VISIBLE
        // Hands this activity to resumeCameraPreview as handler, so results keep arriving after an
        // earlier decode.
        mScannerView?.resumeCameraPreview(this)
    }

    override fun onResume() {
        super.onResume()
        setTextBasedOnLanguage()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen clears typed input and stops the camera.
        editTextBarcode.text.clear()
        removeView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        this.menu = menu
        setTextBasedOnLanguage()
        return true
    }

    /**
     * frameBarcode is shown for scanning and also behind the coach mark and language popup. When
     * it is visible, the camera stops and the main container returns.
     */
    fun removeView(){

        if (frameBarcode.visibility == View.VISIBLE){
            mScannerView?.stopCamera()
            frameBarcode.visibility = View.GONE
            container.visibility = View.VISIBLE
        }
    }

    /**
     * Starts only when some app resolves the mailto intent; otherwise nothing happens.
     */
    fun composeEmail(addresses: Array<String?>) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // only email apps should handle this
            putExtra(Intent.EXTRA_EMAIL, addresses)
        }
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    fun shareApp(context: Context) {
        val appPackageName: String = context.getPackageName()
        val sendIntent: Intent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        // The store link carries this app's own package name.
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Check out if your products are 'Made in India' on this app https://play.google.com/store/apps/details?id=$appPackageName"
        )
        sendIntent.setType("text/plain")
        context.startActivity(sendIntent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.action_rate -> {
                val appPackageName: String = packageName
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // No app store client: the store page opens in a browser instead.
                    openBrowser("https://play.google.com/store/apps/details?id=$appPackageName")
                }
                return true
            }
            R.id.action_share ->{
                shareApp(this)
                return true
            }
            R.id.action_contact -> {
                var array = arrayOfNulls<String>(1)
                array[0] = "support@app.example"
                composeEmail(array)
                return true
            }
            R.id.action_language -> {
               // Toggles between the two languages and relabels the screen at once.
               saveLanguagePrefrence(!isEnglishLannguagePrefrence())
                setTextBasedOnLanguage()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun handleResult(rawResult: Result?) {
        // A result without text is ignored, and the scanner is left as it is.
        if (rawResult?.text == null) {
            return
        }

        // The camera stops before either kind of result is handled.
        removeView()
        if (isScanQR) {
            isScanQR = false
            Log.d("test", "testQR")
            rawResult?.text?.let { handleQR(it) }
            return
        }
        // This is the same lookup as manual entry, but the outgoing intent also gets isScan true.
        var data = codeCheck(rawResult.text)
        if (data != null) {
            val gson =  Gson()
            var intent = Intent(this, SuccessActivity::class.java)
            intent.putExtra("data", gson.toJson(data))
            intent.putExtra("code", rawResult.text)
            intent.putExtra("isScan", true)
            startActivityForResult(intent,1)
        } else {
            Toast.makeText(this,"Sorry, entered barcode could not be supported",Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleQR(it: String) {
        // Checks run in the order URL, SMSTO:, tel:, so text passing more than one test goes to
        // the first handler. Anything else is shown with an offer to copy it.
        if (checkValidURL(it)) {
            // The remote flag is_chome_redirect_scan picks an outside browser over the in-app
            // Webview.
            if (is_chome_redirect_scan())
                openBrowser(it);
            else
                internalBrowser(it)
            Singleton.clickEvent("qr_code_success","url",this)
        } else if (checkSMSQR(it)) {
            composeSmsMessage(it)
            Singleton.clickEvent("qr_code_success","sms",this)
        } else if (checkNumberQR(it)) {
            openDialPhone(it)
            Singleton.clickEvent("qr_code_success","phone",this)
        } else {
            Singleton.clickEvent("qr_code_success","text",this)
            showMessageOKCancel(it,
                DialogInterface.OnClickListener { dialog, which ->
                    copyToClipboard(it)
                })
        }
    }

    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun readJSONfromFile () {
        val gson = Gson()
        // Gson maps the JSON text in globalData onto an array of BarcodeInfo.
        barCodeArray =  gson.fromJson(globalData, Array<BarcodeInfo>::class.java)
    }

    /**
     * Looks a code up by its first three characters. Prefixes that parse to 0 are split by leading
     * zeros: "0000000123456" gives the restricted-company entry, "0000012345678" gives null, and
     * "0001234567890" gives USA. For a plain "000" prefix one of these always returns. Any other
     * code tries table entries in order, and the first match wins.
     */
    fun codeCheck(code: String):BarcodeInfo? {
        // Shorter codes cannot supply a three-character prefix, so they are rejected before
        // substring is called.
        if (code.length  < 3){
            return null
        }
        var codeValue: String = code.substring(0,3)


        if (codeValue.toIntOrNull() == 0){
            // The longest zero run is tested first, since a code with seven leading zeros also
            // starts with five and with three.
            if (code.startsWith("0000000")){
                return BarcodeInfo("000","Restricted code within company","")
            }
            else if (code.startsWith("00000")){
                return null
            }
            else if (code.startsWith("000")){
                return BarcodeInfo("000","USA","us")
            }
        }
        barCodeArray?.let {
            for ( value in  it){
                // A range such as "300-379" matches prefix "345" numerically, since 300 <= 345 <=
                // 379. A single value such as "471" must equal the prefix as a string. A range
                // whose parts are not numbers never matches.
                var array =  value.range.split("-")
                if (array.count() > 1){
                    var value1 = array[0].toIntOrNull()
                    var value2 = array[1].toIntOrNull()
                    var codeInt = codeValue.toIntOrNull()
                    if (value1 != null && value2 != null  && codeInt != null) {
                        if (codeInt >= value1) {
                            if (codeInt <= value2){
                                return value
                            }
                        }
                    }
                }
                else if (array.count() == 1){
                    var stringValue = array[0]
                    if (codeValue.equals(stringValue)){
                        return value
                    }
                }

            }
        }

        return  null
    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(Manifest.permission.CAMERA),
            PERMISSION_REQUEST_CODE
        )
    }

    /**
     * A hidden container means the scanner or an overlay is up, so back closes that instead of
     * leaving the activity.
     */
    override fun onBackPressed() {
        if (container.visibility == View.GONE) {
            removeView()
        }
        else{
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {

            // Permission is checked again rather than read from grantResults. If it was denied,
            // nothing opens.
            PERMISSION_REQUEST_CODE ->
                if (checkPermission()) {
                    openScreen()
                }

        }
    }

    private fun showMessageOKCancel(
        message: String,
        okListener: DialogInterface.OnClickListener
    ) {
        // Copy runs the given listener, while Cancel only closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("Copy", okListener)
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    private fun checkValidURL(url: String): Boolean {
        return URLUtil.isValidUrl(url);
    }

    private fun openBrowser(url:String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    private fun internalBrowser(url:String) {
        val intent = Intent(this, Webview::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", url.removePrefix("https://"))
        startActivity(intent)
    }

    private fun copyToClipboard(text:String) {
        var clipboardManager: ClipboardManager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var clip: ClipData = ClipData.newPlainText("label",text)
        clipboardManager.setPrimaryClip(clip)
    }

    private fun composeSmsMessage(data: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // Splitting on ':' turns "SMSTO:12345:hello" into a number of "12345" and a body of
        // "hello". Colons after the second stay in the body. Without a second colon, no body is
        // added.
        val array = data.split(":", limit = 3)
        if (array.count() > 1)
            intent.data = Uri.parse("smsto:" + array[1])
        if (array.count() > 2)
            intent.putExtra("sms_body", array[2])
        // Starts only if some app handles smsto; otherwise nothing happens.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun checkSMSQR(text: String): Boolean {
        // Case is ignored, so "smsto:" counts too.
        return text.startsWith("SMSTO:",true)
    }

    private fun openDialPhone(data:String){
        val callIntent = Intent(Intent.ACTION_DIAL)
        // The whole scanned text, such as "tel:12345", becomes the dial URI, so the dialer opens
        // with the number filled in but not called.
        callIntent.data = Uri.parse(data)
        startActivity(callIntent)
    }

    private fun checkNumberQR(text: String): Boolean {
        // Case is ignored here as well, so "TEL:" also counts.
        return text.startsWith("tel:",true)
    }
}
