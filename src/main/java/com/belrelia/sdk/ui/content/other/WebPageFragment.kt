/*
 * Shows a URL from its arguments in a full-screen WebView and puts the title in the activity's
 * action bar. The view model is built from the url and title arguments with an empty subtitle, so
 * the subtitle line is cleared.
 */
package com.belrelia.sdk.ui.content.other

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.ui.base.template.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A web page the SDK screens open (arguments "url" and "title"), with its title in the toolbar.
 */
internal class WebPageFragment : BaseFragment<ViewBinding>() {

    private val model: WebPageViewModel by viewModel {
        // Missing url or title become empty strings. requireArguments still throws if the fragment
        // has no arguments bundle at all.
        parametersOf(requireArguments().getString("url").orEmpty(), requireArguments().getString("title").orEmpty(), "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            title = model.title
            // An empty subtitle is set as null, which drops the subtitle line.
            subtitle = model.subtitle.ifEmpty { null }
        }
        (view as WebView).apply {
            settings.javaScriptEnabled = true
            // Links open in this view, not in a browser.
            webViewClient = WebViewClient()
            loadUrl(model.url)
        }
    }
}
