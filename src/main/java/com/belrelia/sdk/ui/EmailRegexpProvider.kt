package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.data.Constants

/**
 * Exposes the email validation pattern from Constants as a no-argument function that is passed to
 * view models.
 */
internal object EmailRegexpProvider : () -> String {
    override fun invoke(): String {
        return Constants.VALIDATION_EMAIL_REGEXP
    }
}
