/*
 * Carries the member id and balance for the transfer screen and converts them to and from a Bundle
 * under the keys "memberId" and "balance". toBundle writes both, and fromBundle requires both, so
 * a bundle from toBundle always reads back into equal arguments.
 */
package com.belrelia.sdk.ui.content.account.bank.transfer

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class TransferBalanceFragmentArgs(
    val memberId: Long,
    val balance: Float
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("memberId", this.memberId)
        result.putFloat("balance", this.balance)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): TransferBalanceFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = TransferBalanceFragmentArgs::class.java.classLoader

            val __memberId: Long
            // containsKey is checked because getLong returns 0 for a missing key, which could not
            // be told apart from a real id of 0; a missing key throws IllegalArgumentException
            // instead.
            if (bundle.containsKey("memberId")) {
                __memberId = bundle.getLong("memberId")
            } else {
                throw IllegalArgumentException("Required argument \"memberId\" is missing and does not have an android:defaultValue")
            }

            val __balance: Float
            // The same check applies to balance, since getFloat would otherwise yield 0.0
            // silently.
            if (bundle.containsKey("balance")) {
                __balance = bundle.getFloat("balance")
            } else {
                throw IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue")
            }

            return TransferBalanceFragmentArgs(__memberId, __balance)
        }
    }
}
