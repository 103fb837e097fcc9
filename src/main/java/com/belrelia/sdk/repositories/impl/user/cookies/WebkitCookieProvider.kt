/*
 * Sets and clears cookies in the process-wide WebView CookieManager, so they are shared by every
 * WebView of the app.
 */
package com.belrelia.sdk.repositories.impl.user.cookies

import android.webkit.CookieManager
import com.belrelia.sdk.repositories.user.cookies.CookieProvider

class WebkitCookieProvider : CookieProvider {
    override fun setCookie(url: String, value: String) {
        CookieManager.getInstance().setCookie(url, value)
    }

    override fun removeAllCookies() {
        CookieManager.getInstance().removeAllCookies(null)
    }
}
