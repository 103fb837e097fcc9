/*
 * Builds the sign-up, sign-in, email, OTP and Flash account requests on the unified host. Every
 * call goes through the private request helper, which chooses the method from the payload alone: a
 * payload means POST with a JSON body, no payload means GET. Sign-up, both sign-ins, password
 * reset and the Flash account lookup carry no bearer token. The email, validation and OTP calls
 * authorize with a token the caller passes in, never the delegate's.
 */
package com.belrelia.sdk.repositories.impl.user.auth

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.api.models.user.auth.AXSAccountValidationResponse
import com.belrelia.sdk.api.models.user.auth.AXSFlashUserInfo
import com.belrelia.sdk.api.models.user.auth.AXSRequestOtpError
import com.belrelia.sdk.api.models.user.auth.AXSRequestVerificationCodeResponse
import com.belrelia.sdk.api.models.user.auth.AXSResetPasswordResponse
import com.belrelia.sdk.api.models.user.auth.AXSSignInError
import com.belrelia.sdk.api.models.user.auth.AXSSignInResponse
import com.belrelia.sdk.api.models.user.auth.AXSTempToken
import com.belrelia.sdk.api.models.user.auth.AXSVerificationCodeResponse
import com.belrelia.sdk.core.api.ApiType
import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.core.networking.AXSRequest
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSLegalData
import com.belrelia.sdk.models.AXSLocation
import com.belrelia.sdk.models.AXSOtpMode
import com.belrelia.sdk.models.AXSOtpType
import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.belrelia.sdk.repositories.impl.token.AuthorizedApi
import com.google.gson.Gson

internal class AuthApi(
    apiDelegate: AxsApiDelegate,
    gson: Gson
) : AuthorizedApi(apiDelegate, gson) {

    /**
     * location may be null and is still put in the map; acceptedLegalData contributes only its two
     * URLs.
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
    ) = signInRequest(
        ENDPOINT_SIGN_UP,
        mapOf(
            "firstName" to firstName,
            "lastName" to lastName,
            "email" to email,
            "password" to password,
            "marketingConsent" to isMarketingConsentAccepted,
            "privacyPolicyUrl" to acceptedLegalData.privacyPolicyUrl,
            "termsUrl" to acceptedLegalData.termsUrl,
            "location" to location
        )
    )

    /**
     * Email and password go as JSON in the POST body, not in the query.
     */
    fun signIn(email: String, password: String) =
        signInRequest(ENDPOINT_SIGN_IN, mapOf("email" to email, "password" to password))

    /**
     * provider fills the %s of ENDPOINT_SIGN_IN_SOCIAL, so provider p posts to v1/auth/signin/p;
     * credentials become the body as given.
     */
    fun signInWithSocial(provider: String, credentials: Map<String, String>) =
        signInRequest(ENDPOINT_SIGN_IN_SOCIAL.format(provider), credentials)

    /**
     * Sent with no Authorization header; the answer is read as AXSResetPasswordResponse.
     */
    fun resetPassword(email: String) = request<AXSResetPasswordResponse, AXSApiError>(
        ENDPOINT_RESET_PASSWORD, AXSResetPasswordResponse::class.java, mapOf("email" to email)
    )

    /**
     * The temp token's token string is the bearer, and the null type means the answer body is not
     * read.
     */
    fun sendMigrateEmail(email: String, userToken: AXSTempToken) = request<Unit, AXSAuthorizationApiError>(
        ENDPOINT_MIGRATE_EMAIL, null, mapOf("email" to email), userToken.token
    )

    /**
     * The empty map keeps this a POST with {} as its body; passing null instead would turn it into
     * a GET.
     */
    fun sendVerificationEmail(userToken: AXSTempToken) = request<Unit, AXSAuthorizationApiError>(
        ENDPOINT_VERIFY_EMAIL, null, emptyMap<String, String>(), userToken.token
    )

    /**
     * The null payload makes this the only GET in the class; the answer is read as
     * AXSAccountValidationResponse.
     */
    fun getEmailVerificationStatus(userToken: AXSTempToken) = request<AXSAccountValidationResponse, AXSAuthorizationApiError>(
        ENDPOINT_VALIDATIONS, AXSAccountValidationResponse::class.java, null, userToken.token
    )

    /**
     * mode is sent as its value string and countryCode stays a number in the JSON; the bearer is
     * userToken's accessToken, not a temp token as in the email calls.
     */
    @Suppress("LongParameterList")
    fun requestOtp(
        phoneNumber: String,
        mode: AXSOtpMode,
        countryCode: Int,
        phoneId: String,
        loginHash: String,
        userToken: AXSAccessToken
    ) = request<AXSRequestVerificationCodeResponse, AXSRequestOtpError>(
        ENDPOINT_OTP,
        AXSRequestVerificationCodeResponse::class.java,
        mapOf(
            "phoneNumber" to phoneNumber,
            "mode" to mode.value,
            "countryCode" to countryCode,
            "phoneId" to phoneId,
            "loginHash" to loginHash
        ),
        userToken.accessToken
    )

    /**
     * Uses the same bearer source as requestOtp; code, the type's value, mfaToken and loginHash
     * form the body.
     */
    fun submitOtpVerificationCode(
        code: String,
        type: AXSOtpType,
        mfaToken: String,
        loginHash: String,
        userToken: AXSAccessToken
    ) = request<AXSVerificationCodeResponse, AXSAuthorizationApiError>(
        ENDPOINT_OTP_VERIFY,
        AXSVerificationCodeResponse::class.java,
        mapOf("code" to code, "type" to type.value, "mfaToken" to mfaToken, "loginHash" to loginHash),
        userToken.accessToken
    )

    /**
     * The list is wrapped under users in the body, and the answer is read as
     * FlashSeatsPreferencesResponse.
     */
    fun getFlashAccounts(users: List<AXSFlashUserInfo>) = request<FlashSeatsPreferencesResponse, AXSAuthorizationApiError>(
        ENDPOINT_FLASH_ACCOUNTS, FlashSeatsPreferencesResponse::class.java, mapOf("users" to users)
    )

    /**
     * All three sign-in style calls share AXSSignInResponse and AXSSignInError, so they give the
     * same result and error types.
     */
    private fun signInRequest(endpoint: String, payload: Any) =
        request<AXSSignInResponse, AXSSignInError>(endpoint, AXSSignInResponse::class.java, payload)

    /**
     * A POST with [payload] as JSON, or a GET without one; [type] null reads no answer. [token]
     * authorizes the request in place of the signed-in user's.
     */
    private inline fun <T, reified E : AXSApiError> request(
        endpoint: String,
        type: Class<T>?,
        payload: Any?,
        token: String? = null
    ): AXSRequest<T, E> {
        // The method follows payload != null, so a call that needs a POST with no data must pass
        // an empty payload.
        val request = AXSRequest<T, E>(
            url = buildVersionUrl(ApiType.Unified, endpoint, API_VERSION),
            httpMethod = if (payload != null) AXSRequest.Method.POST else AXSRequest.Method.GET,
            body = payload?.let { toJson(it) },
            parser = { stream ->
                @Suppress("UNCHECKED_CAST")
                if (type == null) Unit as T else jsonParser(type)(stream)
            },
            errorParser = errorParser()
        ).addRequiredParameters()
        // Set directly rather than through addAuthorization, so a null token leaves the request
        // without the header instead of falling back to the delegate's token.
        token?.let { request.headers[HEADER_AUTHORIZATION] = "Bearer $it" }
        return request
    }

    companion object {
        private const val API_VERSION = "v1"
        private const val ENDPOINT_SIGN_UP = "auth/signup"
        private const val ENDPOINT_SIGN_IN = "auth/signin"
        private const val ENDPOINT_SIGN_IN_SOCIAL = "auth/signin/%s"
        private const val ENDPOINT_RESET_PASSWORD = "auth/password/reset"
        private const val ENDPOINT_MIGRATE_EMAIL = "auth/email/migrate"
        private const val ENDPOINT_VERIFY_EMAIL = "auth/email/verify"
        private const val ENDPOINT_VALIDATIONS = "auth/validations"
        private const val ENDPOINT_OTP = "auth/otp"
        private const val ENDPOINT_OTP_VERIFY = "auth/otp/verify"
        private const val ENDPOINT_FLASH_ACCOUNTS = "auth/flash/accounts"
    }
}
