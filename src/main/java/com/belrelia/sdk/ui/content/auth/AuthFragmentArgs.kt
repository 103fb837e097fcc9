/*
 * Carries the auth screen's [AuthMode] through a navigation Bundle under the key "mode":
 * [toBundle] writes it as a Serializable, and [fromBundle] reads it back and throws when it is
 * absent or not an AuthMode.
 */
package com.belrelia.sdk.ui.content.auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class AuthFragmentArgs(
    val mode: AuthMode,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFragmentArgs {
            // Sets the class loader so that the Serializable enum can be resolved when it is read
            // back.
            bundle.classLoader = AuthFragmentArgs::class.java.classLoader
            val mode = bundle.getSerializable("mode") as? AuthMode
                ?: throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            return AuthFragmentArgs(mode)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("mode", this.mode)
        return result
    }
}
