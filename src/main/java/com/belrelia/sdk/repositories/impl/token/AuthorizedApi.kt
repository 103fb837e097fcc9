/*
 * Subclasses build each AXSRequest with these helpers in a set pattern: buildVersionUrl for the
 * URL, toJson for the body, jsonParser and errorParser for the two outcomes, then
 * addRequiredParameters and, where a user is involved, addAuthorization or protectWithOtp. Every
 * helper changes the given request in place and returns it, so calls can be chained.
 */
package com.belrelia.sdk.repositories.impl.token

import com.belrelia.sdk.core.api.ApiType
import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.core.networking.AXSRequest
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.google.gson.Gson
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Base of the SDK's APIs: URLs of the hosts, the client id every request carries and the user's
 * token.
 */
open class AuthorizedApi(
    protected val apiDelegate: AxsApiDelegate,
    protected val gson: Gson
) {
    /**
     * trimEnd drops any trailing slashes of the base, so a base of host/ or host with endpoint
     * v1/x both give host/v1/x.
     */
    protected fun buildUrl(type: ApiType, endpoint: String): String =
        apiDelegate.getBaseUrl(type).trimEnd('/') + "/" + endpoint

    /**
     * args fill the %s slots of endpoint before the version is prefixed, e.g.
     * identity/%s/push/registration with app7 becomes v1/identity/app7/push/registration; format
     * runs even with no args.
     */
    protected fun buildVersionUrl(type: ApiType, endpoint: String, version: String, vararg args: Any): String =
        buildUrl(type, version + "/" + endpoint.format(*args))

    protected fun toJson(payload: Any): String = gson.toJson(payload)

    /**
     * Sets client_id in place, so a second call only overwrites the same key.
     */
    protected fun <T, E> AXSRequest<T, E>.addRequiredParameters(): AXSRequest<T, E> = apply {
        queryParameters[QUERY_CLIENT_ID] = apiDelegate.clientId
    }

    /**
     * token defaults to the delegate's token at call time: the user profile's token, else the last
     * used one. A null token adds no header.
     */
    protected fun <T, E> addAuthorization(
        request: AXSRequest<T, E>,
        token: AXSAccessToken? = apiDelegate.accessToken
    ): AXSRequest<T, E> = request.apply {
        token?.let { headers[HEADER_AUTHORIZATION] = "Bearer " + it.accessToken }
    }

    protected fun <T, E> protectWithOtp(request: AXSRequest<T, E>, otpCookie: String?): AXSRequest<T, E> =
        request.apply {
            // A null or empty cookie leaves the request as it was.
            if (!otpCookie.isNullOrEmpty()) headers[HEADER_COOKIE] = otpCookie
        }

    /**
     * Returns a lambda; nothing is parsed until the request runs and hands it the response stream.
     */
    protected fun <T> jsonParser(type: Class<T>): (InputStream) -> T =
        { gson.fromJson(InputStreamReader(it), type) }

    /**
     * E must be reified and have a no-arg constructor, since newInstance builds a fresh E for each
     * error before parse fills it with the body and status code.
     */
    protected inline fun <reified E : AXSApiError> errorParser(): (String?, Int) -> E =
        { body, code -> E::class.java.newInstance().apply { parse(body, code) } }

    companion object {
        const val QUERY_REGION = "regionId"
        const val QUERY_CLIENT_ID = "client_id"
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_COOKIE = "Cookie"
    }
}
