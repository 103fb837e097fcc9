/*
 * Loads the signed-in user's profile, picks the linked flash user whose member id and region both
 * match the constructor values, then fetches that user's bank accounts and balance concurrently
 * and publishes them as Data. loadUserProfile must run before anything else: until the profile is
 * set, flashUser is null, so reload and deleteSelectedAccount do nothing. For US users, Data
 * carries an AccountManager that tracks edit mode and the selected account, and deleting that
 * account runs the delete inside the same load that refetches. One-off events go out through
 * notificationData, separate from the loaded data.
 */
package com.belrelia.sdk.ui.content.account.bank

import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.base.utils.UI
import com.belrelia.sdk.ui.base.utils.postNotifyObservers
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.bank.DeleteBankAccount
import com.belrelia.sdk.usecases.user.bank.GetAccountBalance
import com.belrelia.sdk.usecases.user.bank.GetBankAccounts
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class SalesBalanceViewModel(
    private val flashUserMemberId: Long,
    private val region: AXSRegionData,
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val getAccountBalance: GetAccountBalance,
    private val getBankAccounts: GetBankAccounts,
    private val deleteBankAccount: DeleteBankAccount,
    getCurrentRegion: GetCurrentRegion
): BaseViewModel() {

    /**
     * ViewModel's data
     */
    inner class Data(
        val user: AXSFlashUser,
        val balance: Float,
        bankAccounts: List<AXSBankAccount>
    ) {
        /**
         * Only US users are manageable; for any other region manager stays null, which also
         * disables deletion.
         */
        val isManageable = when (user.region) {
            AXSRegionData.US -> true
            else -> false
        }
        val manager: AccountManager? = if (isManageable) {
            AccountManager(user, balance, bankAccounts)
        } else {
            null
        }
    }

    val data = LoadableLiveData<Data>(null)

    /**
     * Read once at construction from the current region, not refreshed on later reloads.
     */
    val axsUrl = getCurrentRegion(GetCurrentRegion.Request()).data.region.axsWebUrl

    /**
     * Helper class that will manage logic for OTP flow
     */
    internal abstract class OtpState private constructor(val flashUser: AXSFlashUser?, val balance: Float?) {
        /**
         * None carries no user or balance; every other state carries both.
         */
        object None: OtpState(null, null)
        class OtpRequired(flashUser: AXSFlashUser, balance: Float): OtpState(flashUser, balance)
        class WaitingForTransferOtp(flashUser: AXSFlashUser, balance: Float): OtpState(flashUser, balance)
        class TransferOtpConfirmed(flashUser: AXSFlashUser, balance: Float): OtpState(flashUser, balance)
    }

    val otpState = AppLiveData<OtpState>(OtpState.None)

    enum class Notification {
        AccountAdded,
        AccountRemovalError,
        MoneyTransferred
    }

    val notificationData = AppLiveData<Notification>(null)

    fun notify(notification: Notification) {
        notificationData.postValue(notification)
    }

    fun clearNotification() {
        notificationData.postValue(null)
    }

    private var _userProfile: AXSUserProfile? = null

    /**
     * A profile that is not loaded yet gives false here, not true.
     */
    val otpRequired get() = _userProfile?.otpSetUp == false

    /**
     * The preload block runs inside the load before both fetches start, so a deletion finishes
     * before accounts are fetched again. Accounts and balance are requested concurrently. If
     * either response is not the expected type or lacks its list or balance, the block yields null
     * instead of a Data.
     */
    private fun reload(preload: (suspend CoroutineScope.() -> Unit)?) {
        flashUser?.let { flashUser ->
            data.load(scope) {
                preload?.invoke(this)
                val dfdBankAccounts = async { getBankAccounts(GetBankAccounts.Request(flashUser)) }
                val dfdBalance = async { getAccountBalance(GetAccountBalance.Request(flashUser)) }
                val bankAccounts = dfdBankAccounts.await().data as? GetBankAccounts.Response
                bankAccounts?.bankAccounts?.let { bankAccounts ->
                    (dfdBalance.await().data as? GetAccountBalance.Response)?.balance?.let { balance ->
                        withContext(UI) {
                            // Data, and its AccountManager with its live data, is built on the UI
                            // context.
                            Data(flashUser, balance, bankAccounts)
                        }
                    }
                }
            }
        }
    }

    fun reload() {
        reload(null)
    }

    fun loadUserProfile(): Boolean {
        // Once a profile is cached, this returns true with no fetch and no reload.
        _userProfile?.let { return true }
        _userProfile = (getCurrentUserProfile(GetCurrentUserProfile.Request()).data as? GetCurrentUserProfile.Response)?.profile
        // Runs even when no profile came back; flashUser is then null, so nothing loads and this
        // returns false.
        reload()
        return _userProfile != null
    }

    /**
     * Recomputed on every access; null when there is no profile, no linked users, or no user
     * matching both member id and region.
     */
    private val flashUser get() =
        _userProfile?.run {
            this.linkedFlashUsers?.let { flashUsers ->
                flashUsers.find { flashUser -> flashUser.memberId == flashUserMemberId && flashUser.region == region }
            }
        }

    /**
     * Does nothing unless data is loaded, the user is manageable, an account is selected and a
     * flash user is found.
     */
    fun deleteSelectedAccount() {
        val data = data.data
        val manager = data?.manager
        val account = manager?.selectedAccount
        flashUser?.let { flashUser ->
            account?.let { reload {
                val response = deleteBankAccount(DeleteBankAccount.Request(flashUser, account))
                // A failed delete posts an error, but the reload still runs and replaces Data.
                if (!response.success) {
                    notify(Notification.AccountRemovalError)
                }
            } }
        }
    }

    inner class AccountManager(val user: AXSFlashUser, val balance: Float, val bankAccounts: List<AXSBankAccount>) {

        private var _selectedAccount: AXSBankAccount? = null
        private var _isEditMode = false

        val selectedAccount get() = _selectedAccount

        val isEditMode get() = _isEditMode

        /**
         * Carries only Unit; observers use it as a change signal and then read the manager's
         * fields.
         */
        val state = AppLiveData(Unit)

        /**
         * Leaving edit mode also clears the selection, so canDeleteSelected becomes false.
         */
        fun stopEdit() {
            _selectedAccount = null
            _isEditMode = false
            state.postNotifyObservers()
        }

        fun startEdit() {
            _isEditMode = true
            state.postNotifyObservers()
        }

        fun selectAccount(account: AXSBankAccount) {
            _selectedAccount = account
            state.postNotifyObservers()
        }

        fun isAccountSelected(account: AXSBankAccount) = _selectedAccount == account

        /**
         * Fixed at construction, since balance and bankAccounts never change for this manager; a
         * reload builds a new one.
         */
        val canTransfer = balance > 0

        val canDeleteSelected get() = _selectedAccount != null

        val hasBankAccounts = bankAccounts.isNotEmpty()
    }
}
