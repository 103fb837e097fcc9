/*
 * Prepares and runs a balance transfer for the review screen. During construction it synchronously
 * looks up the user by member id and the current profile. It derives a currency format from the
 * user's region to produce the displayed amount and remaining balance. transfer builds a request
 * and runs it inside state.load, then passes the result to handleProtectedOperationResult, which
 * turns it into the state the fragment observes.
 */
package com.belrelia.sdk.ui.content.account.bank.transfer.review

import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.ui.content.auth.base.otp.OtpProtectedActionBaseViewModel
import com.belrelia.sdk.usecases.user.bank.TransferAccountBalance
import com.belrelia.sdk.usecases.user.flash.GetFlashUserByMemberId
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

internal class ReviewTransferBalanceViewModel(
    memberId: Long,
    balance: Float,
    private val amount: Float,
    val account: AXSBankAccount,
    private val transferAccountBalance: TransferAccountBalance,
    getFlashUserByMemberId: GetFlashUserByMemberId,
    getCurrentUserProfile: GetCurrentUserProfile
): OtpProtectedActionBaseViewModel() {

    /**
     * Runs in the initializer, so a null data makes the !! throw while the view model is being
     * created.
     */
    val user = getFlashUserByMemberId(GetFlashUserByMemberId.Request(memberId)).data!!.user

    val profile = getCurrentUserProfile(GetCurrentUserProfile.Request()).data!!.profile

    private val currencyFormat = user.region.getCurrencyFormat()

    val formattedAmount = currencyFormat.format(amount)

    /**
     * The remaining balance is balance minus amount; for example, 100.0 and 25.5 give 74.5 before
     * formatting.
     */
    val formattedRemainingBalance: String = currencyFormat.format(balance - amount)

    fun transfer(otpCookie: String? = null) {
        state.load(scope) {
            val request = TransferAccountBalance.Request(
                user = user,
                account = account,
                balance = amount,
                otpCookie = otpCookie
            )
            val result = transferAccountBalance(request)
            handleProtectedOperationResult(result)
        }
    }
}
