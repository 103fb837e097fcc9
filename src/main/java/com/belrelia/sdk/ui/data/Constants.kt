package com.belrelia.sdk.ui.data

object Constants {
    /** An e-mail address: local part, "@", domain with a dot and a top-level part of 2+ letters. */
    const val VALIDATION_EMAIL_REGEXP = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"
}
