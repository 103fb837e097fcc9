/*
 * Declares the authentication operations: account creation, sign-in by email and password or
 * through Facebook, Blizzard or Apple, password reset, email verification, one-time-password
 * exchange and flash-account lookup. Every sign-in path, including signUp, returns
 * AXSSignInResponse with AXSSignInError, so callers handle all of them the same way. Email
 * migration and verification take an AXSTempToken, while the OTP calls take a full AXSAccessToken.
 * requestOtp returns AXSRequestVerificationCodeResponse, whose outcome then feeds
 * submitOtpVerificationCode together with the same loginHash and token.
 */
package com.belrelia.sdk.repositories.user.auth

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.api.models.user.auth.AXSAccountValidationResponse
import com.belrelia.sdk.api.models.user.auth.AXSFlashUserInfo
import com.belrelia.sdk.api.models.user.auth.AXSFlashUserProfileInfo
import com.belrelia.sdk.api.models.user.auth.AXSRequestOtpError
import com.belrelia.sdk.api.models.user.auth.AXSRequestVerificationCodeResponse
import com.belrelia.sdk.api.models.user.auth.AXSResetPasswordResponse
import com.belrelia.sdk.api.models.user.auth.AXSSignInError
import com.belrelia.sdk.api.models.user.auth.AXSSignInResponse
import com.belrelia.sdk.api.models.user.auth.AXSTempToken
import com.belrelia.sdk.api.models.user.auth.AXSVerificationCodeResponse
import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.core.networking.AXSCall
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSLegalData
import com.belrelia.sdk.models.AXSLocation
import com.belrelia.sdk.models.AXSOtpMode
import com.belrelia.sdk.models.AXSOtpType

interface AuthRepository {
    /**
     * The caller passes the legal data the user accepted; location is optional and may be null.
     */
    @Suppress("LongParameterList")
    fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        isMarketingConsentAccepted: Boolean,
        acceptedLegalData: AXSLegalData,
        location: AXSLocation?
    ): AXSCall<AXSSignInResponse, AXSSignInError>

    fun signIn(email: String, password: String): AXSCall<AXSSignInResponse, AXSSignInError>

    /**
     * Needs both the provider's user id and its access token, unlike the Blizzard and Apple
     * variants, which pair a token or code with a redirect URL.
     */
    fun signInWithFacebook(
        facebookUserId: String,
        facebookAccessToken: String
    ): AXSCall<AXSSignInResponse, AXSSignInError>

    fun signInWithBlizzard(
        blizzardAccessToken: String,
        redirectUrl: String,
    ): AXSCall<AXSSignInResponse, AXSSignInError>

    fun signInWithApple(code: String, redirectUrl: String): AXSCall<AXSSignInResponse, AXSSignInError>

    /**
     * Fails with the generic AXSApiError rather than a sign-in error.
     */
    fun resetPassword(email: String): AXSCall<AXSResetPasswordResponse, AXSApiError>

    /**
     * Email and verification calls here authenticate with a temporary token, so they can run
     * before a full access token exists.
     */
    fun sendMigrateEmail(
        email: String,
        userToken: AXSTempToken
    ): AXSCall<Unit, AXSAuthorizationApiError>

    fun sendVerificationEmail(userToken: AXSTempToken): AXSCall<Unit, AXSAuthorizationApiError>

    fun getEmailVerificationStatus(
        userToken: AXSTempToken
    ): AXSCall<AXSAccountValidationResponse, AXSAuthorizationApiError>

    /**
     * Takes the phone number and numeric country code separately, plus a phoneId and loginHash,
     * and fails with AXSRequestOtpError.
     */
    @Suppress("LongParameterList")
    fun requestOtp(
        phoneNumber: String,
        mode: AXSOtpMode,
        countryCode: Int,
        phoneId: String,
        loginHash: String,
        userToken: AXSAccessToken
    ): AXSCall<AXSRequestVerificationCodeResponse, AXSRequestOtpError>

    /**
     * The code is sent with an mfaToken and the same loginHash that accompanied requestOtp.
     */
    @Suppress("LongParameterList")
    fun submitOtpVerificationCode(
        code: String,
        type: AXSOtpType,
        mfaToken: String,
        loginHash: String,
        userToken: AXSAccessToken
    ): AXSCall<AXSVerificationCodeResponse, AXSAuthorizationApiError>

    /**
     * Maps a list of flash user infos to their profile infos in one call.
     */
    fun getFlashAccounts(
        users: List<AXSFlashUserInfo>
    ): AXSCall<List<AXSFlashUserProfileInfo>, AXSAuthorizationApiError>
}
