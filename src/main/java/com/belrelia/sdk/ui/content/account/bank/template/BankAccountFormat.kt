package com.belrelia.sdk.ui.content.account.bank.template

import android.content.Context
import com.belrelia.sdk.models.AXSBankAccount
import com.belrelia.sdk.ui.R

/**
 * A bank account as a line: its type and the last digits of its number.
 */
fun AXSBankAccount.format(context: Context): String = context.getString(
    R.string.axs_account_bank_account_format,
    context.getString(if (accountType == AXSBankAccount.Type.Checking) R.string.axs_account_bank_type_checking else R.string.axs_account_bank_type_savings),
    accountNumber.takeLast(4)
)
