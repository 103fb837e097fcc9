/*
 * Puts a push token on the app's current identity and registers that identity with the repository.
 * Only after the call succeeds is the identity stored locally and returned.
 */
package com.belrelia.sdk.usecases.notifications

import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.repositories.notifications.NotificationsRepository
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.identity.GetCurrentIdentity
import com.belrelia.sdk.usecases.identity.StoreIdentity

/**
 * Registers the device's push token under the app's identity, which keeps it once registered.
 */
class SetPushNotificationsToken(
    private val getCurrentIdentity: GetCurrentIdentity,
    private val storeIdentity: StoreIdentity,
    private val repository: NotificationsRepository
) : AsyncUseCase<SetPushNotificationsToken.Request, SetPushNotificationsToken.Response>() {

    override suspend fun execute(request: Request): Result<Response> {
        // This copy is not stored yet, so the local identity keeps its old token until
        // registration succeeds.
        val identity = getCurrentIdentity(GetCurrentIdentity.Request()).data.identity.copy(pushToken = request.token)
        val response = repository.registerPushToken(identity).executeAsync()
        // Null data counts as failure even when the error is also null, giving a result with
        // neither. Nothing is stored in that case.
        if (response.data == null) return Result(error = response.error?.let { Error(it) })
        // Because storing comes after the call, a failed registration leaves the stored identity
        // as it was for the next attempt.
        storeIdentity(StoreIdentity.Request(identity))
        return Result(Response(identity))
    }

    data class Request(val token: String)
    data class Response(val identity: AXSIdentity)
}
