package com.belrelia.sdk.ui.base.utils.ext

import com.belrelia.sdk.models.AXSEvent

/** The event's id as analytics reports it (the box office's event id); none for an event the history only named. */
fun AXSEvent.getAnalyticsVeritixEventId(): String? = id.takeUnless { isStub() }
