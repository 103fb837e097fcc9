/*
 * Loads the order history, the user profile and the account verification status in the background,
 * and exposes each one as a LoadableLiveData task. Each reload runs its use case inside the load
 * of the matching task, on a scope that no lifecycle controls. The verification result is also
 * kept in a field, which blocks further checks until signOut clears it. The cached history and the
 * upcoming event are read directly from their use cases and do not touch the tasks.
 */
package com.belrelia.sdk.ui.base.data

import com.belrelia.sdk.api.models.user.auth.AXSTempToken
import com.belrelia.sdk.models.AXSOrderHistory
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.usecases.user.auth.GetAccountValidationStatus
import com.belrelia.sdk.usecases.user.auth.SignOut
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile
import com.belrelia.sdk.usecases.user.tickets.GetCachedOrderHistory
import com.belrelia.sdk.usecases.user.tickets.ReloadOrderHistory
import com.belrelia.sdk.usecases.user.tickets.upcoming.GetMostActualEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

internal class SDKDataLoader(
    private val reloadOrderHistory: ReloadOrderHistory,
    private val getCachedOrderHistory: GetCachedOrderHistory,
    private val getMostActualEvent: GetMostActualEvent,
    private val reloadUserProfile: ReloadUserProfile,
    private val getAccountValidationStatus: GetAccountValidationStatus,
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val signOut: SignOut
) : DataLoader {

    /**
     * This scope is passed to every load call. GlobalScope is bound to no lifecycle, so stopping
     * the work depends on cancelAll.
     */
    private val scope: CoroutineScope = GlobalScope
    private val orderHistoryTask: LoadableLiveData<AXSOrderHistory> = LoadableLiveData(null)
    private val userProfileTask: LoadableLiveData<Unit> = LoadableLiveData(null)
    private val userVerificationStatusTask: LoadableLiveData<Unit> = LoadableLiveData(null)
    /**
     * Null means no status is known. The field also stays null when the validation response has no
     * data, which lets a later check run again.
     */
    private var verificationStatus: Boolean? = null

    override fun getVerificationStatus() = verificationStatus

    override fun getOrderHistoryTask() = orderHistoryTask

    override fun getUserProfileTask() = userProfileTask

    override fun getUserVerificationStatusTask() = userVerificationStatusTask

    override fun isOrderHistoryLoading() = reloadOrderHistory.isOrderHistoryLoading()

    override fun reloadOrderHistory(
        allowCache: Boolean,
        forceReload: Boolean,
        ignoreCache: Boolean
    ) {
        orderHistoryTask.load(scope, forceReload) {
            // With allowCache the cached history shows while the orders are fetched anew; it stays
            // when the reload gives nothing.
            val history = if (allowCache)
                getCachedOrderHistory(GetCachedOrderHistory.Request()).data.orderHistory else null
            // The cache is published at once, before the reload below runs.
            history?.let { orderHistoryTask.setValue(it, true) }
            // With allowCache false and a reload that returns no history, the result of the task
            // is null.
            reloadOrderHistory.invoke(ReloadOrderHistory.Request(ignoreCache = ignoreCache)).data?.history ?: history
        }
    }

    override fun reloadUserProfile() {
        // Always forced, the same argument position that forceReload fills for the order history.
        // The task carries only Unit, so observers learn that the reload finished, not what
        // profile it loaded.
        userProfileTask.load(scope, true) {
            reloadUserProfile.invoke(ReloadUserProfile.Request())
            Unit
        }
    }

    override fun getOrderHistory() =
        getCachedOrderHistory(GetCachedOrderHistory.Request()).data.orderHistory

    override fun getUpcomingEvent() =
        getMostActualEvent(GetMostActualEvent.Request()).data.order

    // Starts a verification check unless a status is already known; returns whether one was started.
    override fun checkUserVerificationStatus(): Boolean {
        // A known status, whether true or false, stops the call here. Only null allows a new
        // check.
        if (verificationStatus != null) return false
        val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data?.profile
        // With no profile or no token, nothing starts and the method returns false. The status
        // stays null, so the next call tries again.
        return profile?.token?.let { token ->
            userVerificationStatusTask.load(scope, true) {
                verificationStatus =
                    getAccountValidationStatus(GetAccountValidationStatus.Request(AXSTempToken.AccessToken(token)))
                        .data?.allVerificationPassed
                Unit
            }
            true
        } ?: false
    }

    override fun signOut() {
        signOut.invoke(SignOut.Request())
        // Clearing the status lets the next checkUserVerificationStatus call start a fresh check.
        verificationStatus = null
    }

    override fun cancelAll() {
        // Cancels all three tasks. verificationStatus keeps whatever value it had.
        orderHistoryTask.cancel()
        userProfileTask.cancel()
        userVerificationStatusTask.cancel()
    }
}
