/*
 * Declares writing a cookie value for a URL and clearing every cookie.
 */
package com.belrelia.sdk.repositories.user.cookies

interface CookieProvider {
    fun setCookie(url: String, value: String)
    fun removeAllCookies()
}
