/*
 * Builds the navigation directions for the sign-up screen: a bare action back to sign-in, and a
 * web page action that carries its address and title as bundle arguments. The private constructor
 * leaves the companion functions as the only way to get them.
 */
package com.belrelia.sdk.ui.content.auth.signup

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belrelia.sdk.ui.R

class SignUpFragmentDirections private constructor() {

    /** The web page screen reads its title as "title", like the other screens pass it. */
    private data class ActionAxsSignUpToWebPage(val url: String, val fragmentTitle: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_axs_sign_up_to_web_page

        override fun getArguments(): Bundle = Bundle().apply {
            putString("url", url)
            putString("title", fragmentTitle)
        }
    }

    companion object {
        fun actionAxsSignUpToSignIn(): NavDirections = ActionOnlyNavDirections(R.id.action_axs_sign_up_to_sign_in)

        /**
         * Returned as plain NavDirections, so callers never see the private data class.
         */
        fun actionAxsSignUpToWebPage(url: String, fragmentTitle: String): NavDirections = ActionAxsSignUpToWebPage(url, fragmentTitle)
    }
}
