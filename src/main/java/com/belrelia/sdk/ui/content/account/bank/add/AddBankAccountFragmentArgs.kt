/*
 * Converts the single required memberId argument between a Bundle and a typed object: toBundle
 * writes it under the "memberId" key, and fromBundle reads it back from that same key.
 */
package com.belrelia.sdk.ui.content.account.bank.add

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddBankAccountFragmentArgs(val memberId: Long) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putLong("memberId", memberId)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddBankAccountFragmentArgs {
            bundle.classLoader = AddBankAccountFragmentArgs::class.java.classLoader
            // A bundle without the key throws here, instead of being read as getLong's default of
            // 0.
            if (!bundle.containsKey("memberId")) {
                throw IllegalArgumentException("Required argument \"memberId\" is missing and does not have an android:defaultValue")
            }
            return AddBankAccountFragmentArgs(bundle.getLong("memberId"))
        }
    }
}
