/*
 * Gson maps the sign-in response, with snake_case keys bound through SerializedName; the getters
 * derive the email count, consent, migration status and names from the raw private fields.
 */
package com.belrelia.sdk.api.models.user.auth

import com.google.gson.annotations.SerializedName

data class AXSSignInResponse(
    val email: String?,
    val userId: String?,
    private val name: Name?,
    val oauth: Oauth,
    @SerializedName("login_hash")
    val loginHash: String?,
    private val code: Int = 0,
    private var flashSeats: FlashSeats?,
    @SerializedName("marketing_consent")
    private val isConsent: String?,
    @SerializedName("email_verified")
    val emailVerified: Boolean?,
    @SerializedName("stale_password")
    val stalePassword: Boolean?,
    val validations: AXSAccountValidationResponse?,
    @SerializedName("email_verification")
    private val emailVerification: EmailVerification?,
) {
    /**
     * Zero when no email_verification object was sent.
     */
    val emailsSent get() = emailVerification?.emailsCount ?: 0
    /**
     * Gives true only for "true" in any case and false for other text; a missing value stays null.
     */
    val consent get() = isConsent?.toBoolean()
    /**
     * The !! throws a NullPointerException when fromInt returns null for code, which defaults to
     * 0.
     */
    val migrationStatus get() = AXSMigrationStatus.fromInt(code)!!
    /**
     * Uses the top-level name first, then the FlashSeats name, and otherwise an empty string;
     * lastName follows the same order.
     */
    val firstName get() = name?.first ?: flashSeats?.name?.first ?: ""
    val lastName get() = name?.last ?: flashSeats?.name?.last ?: ""

    data class EmailVerification(
        @SerializedName("emails_sent")
        val emailsCount: Int,
    )

    data class FlashSeats(
        val email: String?,
        val name: Name?,
        val mobileId: String?,
        val memberId: String?,
        val token: String?,
    )
}
