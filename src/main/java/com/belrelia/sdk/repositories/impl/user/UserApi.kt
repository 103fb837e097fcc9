/*
 * Builds the signed-in user's requests on the unified host: profile load and save, password change
 * or set, recent contacts and a COVID agreement. Each goes through the private request helper,
 * which sends the payload as JSON when present, adds client_id and a bearer token, and parses the
 * answer with Gson into the given class, or returns Unit when no class is given. The error type of
 * each call is chosen by its reified type argument.
 */
package com.belrelia.sdk.repositories.impl.user

import com.belrelia.sdk.api.models.token.AXSAuthorizationApiError
import com.belrelia.sdk.api.models.user.AXSChangePasswordError
import com.belrelia.sdk.api.models.user.AXSRecentContact
import com.belrelia.sdk.api.models.user.AXSSaveUserProfileError
import com.belrelia.sdk.api.models.user.ProfileUpdateInfo
import com.belrelia.sdk.api.models.user.UserPreferenceResponse
import com.belrelia.sdk.core.api.ApiType
import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.core.networking.AXSRequest
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.belrelia.sdk.repositories.impl.token.AuthorizedApi
import com.google.gson.Gson

class UserApi(
    apiDelegate: AxsApiDelegate,
    gson: Gson
) : AuthorizedApi(apiDelegate, gson) {

    /**
     * No body is sent; the token is passed in rather than read from the delegate, so this works
     * with a token the delegate does not hold yet.
     */
    fun loadUserProfile(token: AXSAccessToken) = request<UserPreferenceResponse, AXSAuthorizationApiError>(
        ENDPOINT_PROFILE, AXSRequest.Method.GET, null, token, UserPreferenceResponse::class.java
    )

    /**
     * protectWithOtp wraps the built request and adds the OTP cookie header only if otpCookie is
     * non-empty; otherwise the PUT goes without it.
     */
    fun saveUserProfile(profile: ProfileUpdateInfo, token: AXSAccessToken, otpCookie: String) = protectWithOtp(
        request<UserPreferenceResponse, AXSSaveUserProfileError>(
            ENDPOINT_PROFILE, AXSRequest.Method.PUT, profile, token, UserPreferenceResponse::class.java
        ),
        otpCookie
    )

    /**
     * Same path and body as setNewPassword; only the method differs, PUT here and POST there. The
     * null type makes the parser skip the body and return Unit.
     */
    fun changePassword(userId: String, newPassword: String, token: AXSAccessToken) =
        request<Unit, AXSChangePasswordError>(
            ENDPOINT_PASSWORD.format(userId), AXSRequest.Method.PUT, mapOf("password" to newPassword), token, null
        )

    fun setNewPassword(userId: String, newPassword: String, token: AXSAccessToken) =
        request<Unit, AXSChangePasswordError>(
            ENDPOINT_PASSWORD.format(userId), AXSRequest.Method.POST, mapOf("password" to newPassword), token, null
        )

    /**
     * The array type lets Gson read a JSON array directly, and UserApiRepository turns it into a
     * List.
     */
    fun getRecentTransferredContactList(email: String, token: AXSAccessToken, memberId: Long, regionId: String) =
        request<Array<AXSRecentContact>, AXSAuthorizationApiError>(
            ENDPOINT_CONTACTS, AXSRequest.Method.GET, null, token, Array<AXSRecentContact>::class.java
        ).apply {
            // Email, memberId and region go in the query string, not in a body, since this is a
            // GET with no payload.
            queryParameters["email"] = email
            queryParameters["memberId"] = memberId.toString()
            queryParameters[QUERY_REGION] = regionId
        }

    /**
     * Unlike the other calls, the token here is the delegate's current one, read when the request
     * is built; a null token means no Authorization header.
     */
    fun saveCovidAgreement(email: String, key: String, regionId: String, timestamp: Long) =
        request<Unit, AXSAuthorizationApiError>(
            ENDPOINT_COVID_AGREEMENT,
            AXSRequest.Method.POST,
            mapOf("email" to email, "key" to key, "regionId" to regionId, "timestamp" to timestamp),
            apiDelegate.accessToken,
            null
        )

    /**
     * Inline with a reified E so errorParser can create the right error type at each call site.
     * The unchecked cast of Unit to T holds only when a null type is paired with T = Unit, as in
     * every call here.
     */
    private inline fun <T, reified E : AXSApiError> request(
        endpoint: String,
        method: AXSRequest.Method,
        payload: Any?,
        token: AXSAccessToken?,
        type: Class<T>?
    ): AXSRequest<T, E> = addAuthorization(
        AXSRequest<T, E>(
            url = buildVersionUrl(ApiType.Unified, endpoint, API_VERSION),
            httpMethod = method,
            body = payload?.let { toJson(it) },
            parser = { stream ->
                @Suppress("UNCHECKED_CAST")
                if (type == null) Unit as T else jsonParser(type)(stream)
            },
            errorParser = errorParser()
        ).addRequiredParameters(),
        token
    )

    companion object {
        private const val API_VERSION = "v1"
        private const val ENDPOINT_PROFILE = "users/me/profile"
        private const val ENDPOINT_PASSWORD = "users/%s/password"
        private const val ENDPOINT_CONTACTS = "users/me/contacts"
        private const val ENDPOINT_COVID_AGREEMENT = "users/covid-agreements"
    }
}
