package com.belrelia.sdk.core.api

/**
 * The hosts the SDK talks to: the unified ticketing API and the web pages.
 */
enum class ApiType {
    Unified,
    Web
}
