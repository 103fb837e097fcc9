package com.belrelia.sdk.ui.base.data

/**
 * Namespace of the shared services the screens reach through extensions (formatters, time zone).
 */
object Services
