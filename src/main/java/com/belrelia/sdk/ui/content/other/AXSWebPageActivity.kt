package com.belrelia.sdk.ui.content.other

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.belrelia.sdk.core.AXSSDK
import org.koin.android.ext.android.inject

/**
 * The ticketing site (the SDK's web URL) in a web view, where the user finds tickets to buy.
 */
class AXSWebPageActivity : AppCompatActivity() {

    private val config by inject<AXSSDK.Config>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        // Links open in this view, not in a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(config.webUrl)
    }
}
