/*
 * Holds the state behind the transfer-balance form. On construction it looks up the user by member
 * id and the current region, formats the balance with the user's regional currency format, and
 * starts loading that user's bank accounts. Two fields registered on the InputForm, amount and
 * destination, carry the validation rules. The account-list observer fills in destination when
 * loading finishes, and reload can be called again to refetch.
 */
package com.belrelia.sdk.ui.content.account.bank.transfer

import com.belrelia.sdk.core.base.CurrencyFormat
import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.base.utils.observeLoaded
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.bank.GetBankAccounts
import com.belrelia.sdk.usecases.user.flash.GetFlashUserByMemberId

class TransferBalanceViewModel(
  memberId: Long,
  val balance: Float,
  private val getBankAccounts: GetBankAccounts,
  getFlashUserByMemberId: GetFlashUserByMemberId,
  getCurrentRegion: GetCurrentRegion,
) : BaseViewModel() {
    /**
     * The non-null assertion throws if the lookup returns no data, so construction fails outright.
     */
    val user: AXSFlashUser = getFlashUserByMemberId(GetFlashUserByMemberId.Request(memberId)).data!!.user
    val inputForm = InputForm()
    val currentRegion: AXSRegionData =
        getCurrentRegion(GetCurrentRegion.Request()).data.region

    // Currency
    val currencyFormat: CurrencyFormat = user.region.getCurrencyFormat()
    val formattedBalance = currencyFormat.format(balance)

    // Destination
    val bankAccounts = LoadableLiveData<List<AXSBankAccount>>(null)

    // Review
    val amount = inputForm.register<Float>(null).require { it != null && it > 0f && it <= balance }
    /**
     * Besides this non-null rule, amount above accepts only values above zero and up to balance.
     * With a balance of 50f, it accepts 50f and rejects 0f and 50.01f.
     */
    val destination = inputForm.register<AXSBankAccount>(null).require { it != null }

    /**
     * The observer is attached before reload so the first loaded list reaches it. On each load,
     * singleOrNull returns null for zero or several checking accounts, which also clears any
     * earlier selection.
     */
    init {
        // Preselect the checking account only when there is exactly one
        bankAccounts.observeLoaded(this) { accounts ->
            destination.setValue(accounts?.singleOrNull { it.accountType == AXSBankAccount.Type.Checking })
        }
        // Initial fetch
        reload()
    }

    // Fetch data
    fun reload() {
        bankAccounts.load(scope) {
            // If the result has no data, the loaded list is null.
            getBankAccounts(GetBankAccounts.Request(user)).data?.bankAccounts
        }
    }

    /**
     * Compares the current selection with dst using equals, so a null selection never matches.
     */
    fun isDestinationSelected(dst: AXSBankAccount) = destination.value == dst
}
