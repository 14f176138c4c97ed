/*
 * Keeps English and Hindi interface text in two HashMaps keyed by the same string names, plus a
 * helper that sends one Firebase Analytics event. Both maps start empty when the object is first
 * touched, so createEnglishVocab and createHindiVocab must run before any lookup or reads return
 * null. Calling them again just rewrites the same keys with the same values. Many values carry
 * inline HTML tags such as <b> and <u>, so they are marked-up text rather than plain strings.
 */
package com.app.madeinindia

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.HashMap

object Singleton {
    /**
     * The value type is nullable to match HashMap.get, which returns null for any key not yet put.
     */
    val vocabEnglish = HashMap<String, String?>()
    /**
     * Holds one key that English lacks, searchButton, so looking that key up in vocabEnglish gives
     * null.
     */
    val vocabHindi = HashMap<String, String?>()

    /**
     * Runs once, on first access to Singleton, and only prints a line; it does not fill either
     * map.
     */
    init {
        println("init complete")
    }

    fun createEnglishVocab() {
        vocabEnglish["titleMain"] =
            "Scan the <b>Product Barcode</b> to find out the origin country of your product's company"
        vocabEnglish["scanNowButton"] = "SCAN NOW"
        vocabEnglish["orText"] = "OR"
        vocabEnglish["enterText"] = "Enter the product barcode"
        vocabEnglish["enterManully"] = "Or <u>Enter manually</u>"
        vocabEnglish["enterQRText"] = "Scan any <b>QR code</b> to know more details"
        vocabEnglish["rateUS"] = "Rate us"
        vocabEnglish["shareApp"] = "Share app"
        vocabEnglish["contactUs"] = "Contact us"
        vocabEnglish["changeLanguage"] = "Change Language to Hindi"
        vocabEnglish["couchOK"] = "OK"
        vocabEnglish["couchTitle"] =
            "At the backside of your product, there is a barcode, place your camera on it, scan it and know the origin country of your product"
        vocabEnglish["countryOriginatedFrom"] = "Product's Company Originated from:"
        vocabEnglish["shareAppLabel"] = "Share this awesome app"
        vocabEnglish["aatmaNirbharText"] = "Congratulations! You are contributing towards Aatma-Nirbhar initiative"
        vocabEnglish["scanAgain"] = "<u>Scan another barcode</u>"
        vocabEnglish["knowMoreText"] = "KNOW MORE"
        vocabEnglish["gs1Text"] = "Click to know more about your product per <b>Global Standards 1</b>"
    }

    fun createHindiVocab() {
        vocabHindi["titleMain"] =
            "अपने उत्पाद की कंपनी के देश का पता लगाने के लिए <b>उत्पाद बारकोड</b> को स्कैन करें"
        vocabHindi["scanNowButton"] = "स्कैन करें"
        vocabHindi["orText"] = "या"
        vocabHindi["enterText"] = "उत्पाद बारकोड दर्ज करें"
        vocabHindi["searchButton"] = "खोज करें"
        vocabHindi["enterManully"] = "या <u>बारकोड लिखें</u>"
        // Unlike its English counterpart, this value begins with a newline, so the rendered text
        // starts one line lower.
        vocabHindi["enterQRText"] = "\nअधिक विवरण जानने के लिए किसी भी <b>QR कोड</b> को स्कैन करें"
        vocabHindi["rateUS"] = "रेटिंग करें"
        vocabHindi["shareApp"] = "ऐप शेयर करें"
        vocabHindi["contactUs"] = "संपर्क करें"
        vocabHindi["changeLanguage"] = "भाषा को अंग्रेजी में बदलें"
        vocabHindi["couchOK"] = "ठीक है"
        vocabHindi["couchTitle"] =
            "आपके उत्पाद के पीछे एक बारकोड है, उस पर अपना कैमरा रखें, स्कैन करें और अपने उत्पाद के मूल देश को जानें"
        vocabHindi["countryOriginatedFrom"] = "उत्पाद की कंपनी का देश:"
        vocabHindi["shareAppLabel"] = "ऐप शेयर करें"
        vocabHindi["aatmaNirbharText"] =
            "बधाई हो! आप आत्मनिर्भर पहल की ओर योगदान कर रहे हैं"
        vocabHindi["scanAgain"] = "<u>दूसरा बारकोड स्कैन करें</u>"
        vocabHindi["knowMoreText"] = "अधिक जानिए"
        vocabHindi["gs1Text"] =
            "<b>Global Standards 1</b> से अपने उत्पाद के बारे में अधिक जानने के लिए क्लिक करें"
    }

    /**
     * Logs an event whose name is key, with value stored under the item_name parameter;
     * getInstance is called on each click rather than cached.
     */
    fun clickEvent(key: String, value: String, context: Context) {
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("item_name", value)
        firebaseAnalytics.logEvent(key, bundle)
    }
}
