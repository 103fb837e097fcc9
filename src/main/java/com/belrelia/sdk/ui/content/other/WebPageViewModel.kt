package com.belrelia.sdk.ui.content.other

import com.belrelia.sdk.ui.base.template.BaseViewModel

/**
 * A web page the SDK screens open: its address and the titles shown above it.
 */
class WebPageViewModel(val url: String, val title: String, val subtitle: String) : BaseViewModel()
