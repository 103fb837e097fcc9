package com.belrelia.sdk.ui.base.utils.ext

import com.belrelia.sdk.models.AXSEvent

/** The box office's id of the event as analytics reports it ("a:b" for "a-b"), empty when unknown. */
fun AXSEvent.getAnalyticsVeritixEventId(): String = ticketingVeritixEventId?.replace("-", ":") ?: ""
