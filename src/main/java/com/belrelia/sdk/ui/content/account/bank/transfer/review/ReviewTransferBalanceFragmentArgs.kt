/*
 * Holds the four required navigation arguments for the review screen and converts them to and from
 * a Bundle. toBundle writes memberId as a Long and balance and amount as Floats under fixed keys.
 * It stores the account as Parcelable or Serializable, whichever AXSBankAccount implements.
 * fromBundle reads the same keys and throws for any missing one, so the key strings in both
 * methods must stay identical.
 */
package com.belrelia.sdk.ui.content.account.bank.transfer.review

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.belrelia.sdk.models.AXSBankAccount

import java.io.Serializable

import kotlin.jvm.JvmStatic

internal data class ReviewTransferBalanceFragmentArgs(
    val memberId: Long,
    val balance: Float,
    val amount: Float,
    val account: AXSBankAccount
): NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("memberId", this.memberId)
        result.putFloat("balance", this.balance)
        result.putFloat("amount", this.amount)
        // Parcelable is checked first, so a type implementing both is stored as Parcelable. A type
        // implementing neither makes every call throw, whatever the values.
        if (Parcelable::class.java.isAssignableFrom(AXSBankAccount::class.java)) {
            result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AXSBankAccount::class.java)) {
            result.putSerializable("account", this.account as Serializable)
        } else {
            throw UnsupportedOperationException(AXSBankAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewTransferBalanceFragmentArgs {
            // Sets the class loader so a Parcelable account can be unmarshalled with this module's
            // classes.
            bundle.setClassLoader(ReviewTransferBalanceFragmentArgs::class.java.classLoader)
            val memberId: kotlin.Long
            // The containsKey check matters because getLong returns 0 for an absent key, which
            // would look like a real memberId of 0.
            if (bundle.containsKey("memberId")) {
                memberId = bundle.getLong("memberId")
            } else {
                throw IllegalArgumentException("Required argument \"memberId\" is missing and does not have an android:defaultValue")
            }
            val balance: kotlin.Float
            if (bundle.containsKey("balance")) {
                balance = bundle.getFloat("balance")
            } else {
                throw IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue")
            }
            val amount: kotlin.Float
            if (bundle.containsKey("amount")) {
                amount = bundle.getFloat("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            val account: AXSBankAccount
            if (!bundle.containsKey("account")) {
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(AXSBankAccount::class.java) || Serializable::class.java.isAssignableFrom(AXSBankAccount::class.java)) {
                    // The key may exist with a null value. For example, putParcelable("account",
                    // null) reaches the elvis and throws IllegalArgumentException rather than
                    // building args with a null account.
                    account = bundle.get("account") as AXSBankAccount?
                        ?: throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(AXSBankAccount::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // The order memberId, balance, amount, account matches the constructor.
            return ReviewTransferBalanceFragmentArgs(memberId, balance, amount, account)
        }
    }
}
