package com.app.madeinindia

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * The in-app browser: loads "url" under a toolbar titled with "title". With a "code", the user is
 * told to paste that barcode (already on the clipboard) into the GTIN search field.
 */
class Webview : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = intent.getStringExtra("title")
        val webView = findViewById<WebView>(R.id.webView)
        // Links open inside this WebView, not in another browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
        val code = intent.getStringExtra("code")
        if (code != null) {
            Toast.makeText(this, "Please paste barcode $code in Global trade Item number", Toast.LENGTH_LONG).show()
        }
    }
}
