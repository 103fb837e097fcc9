/*
 * Account validation answer that Gson maps from snake_case keys.
 */
package com.belrelia.sdk.api.models.user.auth

import com.google.gson.annotations.SerializedName

data class AXSAccountValidationResponse(
    @SerializedName("email_verified")
    val emailVerified: Boolean,
    @SerializedName("migration_required")
    val migrationRequired: Boolean,
) {
    /**
     * True only when the email is verified and no migration is required; verified but needing
     * migration gives false.
     */
    val allVerificationPassed get() = emailVerified && !migrationRequired
}
