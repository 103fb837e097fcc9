/*
 * Fetches orders through GetOrderHistory, merges them into the cached history by order id, stores
 * the result and schedules in-app notifications. It also exposes a loading flag to other callers.
 * When no cached history is used, the since date is the epoch.
 */
package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.usecases.base.AsyncUseCase
import com.belrelia.sdk.usecases.notifications.manager.InAppNotificationScheduler
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import java.util.Date

/**
 * Loads the user's orders and keeps them. Without [Request.ignoreCache] only what changed since the
 * cached history is asked, and merged into it.
 */
class ReloadOrderHistory(
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val getOrderHistory: GetOrderHistory,
    private val getCachedOrderHistory: GetCachedOrderHistory,
    private val getOrderHistoryUpdateDate: GetOrderHistoryUpdateDate,
    private val storeOrderHistory: StoreOrderHistory,
    private val inAppNotificationScheduler: InAppNotificationScheduler,
) : AsyncUseCase<ReloadOrderHistory.Request, ReloadOrderHistory.Response>() {

    /**
     * Volatile, so that isOrderHistoryLoading called from another thread sees the latest write.
     */
    @Volatile
    private var loading = false

    fun isOrderHistoryLoading() = loading

    /**
     * The finally block clears the flag whether load returns normally, returns early or throws.
     */
    override suspend fun execute(request: Request): Result<Response> = try {
        loading = true
        load(request)
    } finally {
        loading = false
    }

    private suspend fun load(request: Request): Result<Response> {
        // Without a signed-in profile, nothing is loaded or stored and an empty Result is
        // returned.
        getCurrentUserProfile(GetCurrentUserProfile.Request()).data.profile ?: return Result()
        // ignoreCache drops the cached history, which also forces since to Date(0) and skips the
        // merge.
        val cached = getCachedOrderHistory(GetCachedOrderHistory.Request()).data.orderHistory.takeUnless { request.ignoreCache }
        // The cached update date counts only when a cached history is used. A null date or no
        // cache falls back to Date(0).
        val since = getOrderHistoryUpdateDate(GetOrderHistoryUpdateDate.Request()).data.updatedDate?.date
            .takeIf { cached != null } ?: Date(0)
        val loaded = getOrderHistory(GetOrderHistory.Request(since = since, ignoreCache = request.ignoreCache))
        // If the load fails, the cache is left as it was and the error is passed on.
        val history = loaded.data ?: return Result(error = loaded.error)
        val changedIds = history.orders.map { it.id }.toSet()
        // Loaded orders replace cached ones with the same id and are placed after the untouched
        // ones. For example, cached A, B, C plus loaded B', D gives A, C, B', D. The other fields
        // come from the loaded history.
        val merged = cached?.let { old ->
            history.copy(orders = old.orders.filter { it.id !in changedIds } + history.orders)
        } ?: history
        val stored = storeOrderHistory(StoreOrderHistory.Request(merged)).data
        // Runs only after the merged history has been stored, on each successful load.
        inAppNotificationScheduler.scheduleUpcomingNotification()
        return Result(Response(stored))
    }

    data class Request(val ignoreCache: Boolean = false)
    data class Response(val history: AXSOrderHistory)
}
