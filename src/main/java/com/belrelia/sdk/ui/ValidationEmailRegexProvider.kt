/*
 * Supplies the shared email-validation pattern string as an injectable no-argument function.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.ui.data.Constants

internal object ValidationEmailRegexProvider : () -> String {
    override fun invoke() = Constants.VALIDATION_EMAIL_REGEXP
}
