/*
 * Collects bank account details from a form, checks them and submits them for the member's user.
 * Every field is registered with one shared InputForm. addAccount runs that form's validation and
 * goes on only when the form is valid. It then builds the attributes from the current field values
 * and hands the add request to loader, which runs it in the view model scope. A result without
 * data becomes an Error response carrying the error message, and any other result becomes Success
 * after a one-second wait.
 */
package com.belrelia.sdk.ui.content.account.bank.add

import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.models.AXSBankAccountAttributes
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.InputForm
import com.belrelia.sdk.ui.base.utils.LoadableLiveData
import com.belrelia.sdk.ui.content.account.Account
import com.belrelia.sdk.usecases.user.bank.AddBankAccount
import com.belrelia.sdk.usecases.user.flash.GetFlashUserByMemberId
import kotlinx.coroutines.delay

class AddBankAccountViewModel(
    memberId: Long,
    getFlashUserByMemberId: GetFlashUserByMemberId,
    private val addBankAccount: AddBankAccount
) : BaseViewModel() {

    companion object {
        const val ACCOUNT_NUMBER_MIN_LENGTH = 4
        const val ACCOUNT_NUMBER_MAX_LENGTH = 17
        const val ROUTING_NUMBER_LENGTH = 9

        //error codes
        const val CODE_EMPTY = 1
        const val CODE_ROUTING_NUMBER_WRONG_FORMAT = 2
        const val CODE_ACCOUNT_NUMBER_WRONG_FORMAT = 3
        const val CODE_ZIP_CODE_WRONG_FORMAT = 4
    }

    val loader = LoadableLiveData<Account.SimpleResponse>(null)
    val inputForm = InputForm()

    val firstName = inputForm.register("").validateBy { if (it.isBlank()) CODE_EMPTY else null }.require {
        it.isNotBlank() }

    val lastName = inputForm.register("").validateBy { if (it.isBlank()) CODE_EMPTY else null }.require {
        it.isNotBlank() }

    val routingNumber = inputForm.register("").validateBy {
        // A routing number must be exactly nine digits, so "12345678" (eight digits) and
        // "12345678a" (nine characters, one a letter) both give the format code.
        if (it.length != ROUTING_NUMBER_LENGTH || !it.all { char -> char.isDigit() }) CODE_ROUTING_NUMBER_WRONG_FORMAT else null
    }.require {
        it.isNotBlank() }

    val accountNumber = inputForm.register("").validateBy {
        // The length must be from 4 to 17 inclusive, with digits only: "1234" passes, while "123"
        // and "1234-5" give the format code.
        if (it.length !in ACCOUNT_NUMBER_MIN_LENGTH..ACCOUNT_NUMBER_MAX_LENGTH || !it.all { char -> char.isDigit() }) CODE_ACCOUNT_NUMBER_WRONG_FORMAT else null
    }.require {
        it.isNotBlank() }

    val address1 = inputForm.register("").validateBy { if (it.isBlank()) CODE_EMPTY else null }.require { it.isNotBlank() }

    val address2 = inputForm.register("")

    val city = inputForm.register("").validateBy { if (it.isBlank()) CODE_EMPTY else null }.require { it.isNotBlank() }

    val zipCode = inputForm.register("").validateBy {
        // Only the characters are checked here, not the length, so any run of digits passes. An
        // empty value also passes this check, because all() is true when there are no characters.
        if (!it.all { char -> char.isDigit() }) CODE_ZIP_CODE_WRONG_FORMAT else null
    }.require { it.isNotBlank() }

    val accountType = inputForm.register(AXSBankAccount.Type.Checking)

    val state = inputForm.register("").validateBy { if (it.isBlank()) CODE_EMPTY else null }

    /**
     * The user is looked up once, when the view model is built, and the !! makes construction
     * throw if the lookup returns no data.
     */
    private val user =
        getFlashUserByMemberId(GetFlashUserByMemberId.Request(memberId)).data!!.user


    fun addAccount() {
        // Validation runs first, and an invalid form returns before any attributes are built or a
        // request is sent.
        inputForm.validate()
        if (!inputForm.isValid()) {
            return
        }

        val attributes = AXSBankAccountAttributes(
            firstName = firstName.value,
            lastName = lastName.value,
            routingNumber = routingNumber.value,
            accountNumber = accountNumber.value,
            accountType = accountType.value,
            address1 = address1.value,
            address2 = address2.value,
            zipCode = zipCode.value,
            state = state.value,
            city = city.value
        )

        loader.load(scope) {
            val result = addBankAccount(
                AddBankAccount.Request(user, attributes)
            )
            // A missing data value counts as failure even if error is also null, in which case the
            // Error carries a null message.
            if (result.data == null) {
                Account.SimpleResponse.Error(result.error?.message)
            } else {
                delay(1000)
                Account.SimpleResponse.Success
            }
        }
    }
}
