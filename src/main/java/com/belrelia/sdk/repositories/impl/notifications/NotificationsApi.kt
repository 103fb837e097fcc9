/*
 * Builds requests for a notification inbox and for push registration on the unified API host. The
 * inbox path is made from the owner's type path and id. Every inbox call goes through request,
 * which adds client_id and the delegate's bearer token, read when the request is built. Push
 * registration instead carries the identity's push token and platform, and gets no bearer token
 * here.
 */
package com.belrelia.sdk.repositories.impl.notifications

import com.belrelia.sdk.core.api.ApiType
import com.belrelia.sdk.core.networking.AXSApiError
import com.belrelia.sdk.core.networking.AXSRequest
import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.models.AXSInboxNotification
import com.belrelia.sdk.repositories.impl.AxsApiDelegate
import com.belrelia.sdk.repositories.impl.token.AuthorizedApi
import com.google.gson.Gson
import com.belrelia.sdk.usecases.notifications.GetNotificationOwner

class NotificationsApi(
    apiDelegate: AxsApiDelegate,
    gson: Gson
) : AuthorizedApi(apiDelegate, gson) {

    /**
     * Page and rows go in as query strings, e.g. page 2 and rows 20 give page=2&rows=20; the
     * answer is the wrapper that the repository unwraps to its list.
     */
    fun getNotifications(owner: GetNotificationOwner.Owner, page: Int, rows: Int) = request(
        inbox(owner), parser = jsonParser(NotificationsResponse::class.java)
    ).apply {
        queryParameters[QUERY_PAGE] = page.toString()
        queryParameters[QUERY_ROWS] = rows.toString()
    }

    /**
     * The id is appended after a slash to the inbox path, and the answer is read as a single
     * AXSInboxNotification.
     */
    fun getNotification(owner: GetNotificationOwner.Owner, id: String) =
        request(inbox(owner) + "/" + id, parser = jsonParser(AXSInboxNotification::class.java))

    /**
     * The trailing empty lambda is the parser, so any success body is ignored and the result is
     * Unit; markAsRead below does the same.
     */
    fun deleteNotification(owner: GetNotificationOwner.Owner, id: String) =
        request(inbox(owner) + "/" + id, AXSRequest.Method.DELETE) { }

    fun markAsRead(owner: GetNotificationOwner.Owner, id: String) =
        request(inbox(owner) + "/" + id + "/read", AXSRequest.Method.PUT) { }

    fun getUnreadCount(owner: GetNotificationOwner.Owner) =
        request(inbox(owner) + "/unread", parser = jsonParser(NotificationsCountResponse::class.java))

    /**
     * The app id fills the %s of ENDPOINT_PUSH_REGISTRATION through buildVersionUrl's args, and
     * the PUT body holds only pushToken and platform.
     */
    fun registerPushToken(identity: AXSIdentity) = AXSRequest<Unit, AXSApiError>(
        url = buildVersionUrl(ApiType.Unified, ENDPOINT_PUSH_REGISTRATION, API_VERSION, identity.axsAppId),
        httpMethod = AXSRequest.Method.PUT,
        body = toJson(mapOf("pushToken" to identity.pushToken, "platform" to identity.platform)),
        parser = { },
        errorParser = errorParser()
    ).addRequiredParameters()

    /**
     * E.g. type path p and id 7 give p/7/notifications, which request turns into
     * v1/p/7/notifications.
     */
    private fun inbox(owner: GetNotificationOwner.Owner) = ENDPOINT_INBOX.format(owner.type.path, owner.id)

    /**
     * Client id comes before the bearer token, and the method defaults to GET for the read calls.
     */
    private fun <T> request(endpoint: String, method: AXSRequest.Method = AXSRequest.Method.GET, parser: (java.io.InputStream) -> T) =
        addAuthorization(
            AXSRequest<T, AXSApiError>(
                url = buildVersionUrl(ApiType.Unified, endpoint, API_VERSION),
                httpMethod = method,
                parser = parser,
                errorParser = errorParser()
            ).addRequiredParameters()
        )

    private companion object {
        const val API_VERSION = "v1"
        const val ENDPOINT_INBOX = "%s/%s/notifications"
        const val ENDPOINT_PUSH_REGISTRATION = "identity/%s/push/registration"
        const val QUERY_PAGE = "page"
        const val QUERY_ROWS = "rows"
    }
}
