/*
 * Shows a bottom sheet of social sign-in providers and reports the tapped one back as a fragment
 * result. Callers build its arguments with getBundle, which stores the provider enum names as a
 * string list. onViewCreated turns these back into enums with valueOf and shows only the buttons
 * for listed providers. On a tap, it sets a result under KEY_RESULT that holds the provider name
 * under KEY_SELECTED, then dismisses the sheet.
 */
package com.belrelia.sdk.ui.content.auth.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.belrelia.sdk.models.AXSSocialLoginOption
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.databinding.AxsAuthSignInWaysDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SignInWaysDialog : BottomSheetDialogFragment() {

    companion object {
        const val KEY_RESULT = "com.belrelia.sdk.auth.signin.more_ways"

        const val KEY_SELECTED = "com.belrelia.sdk.auth.signin.more_ways.selected"

        private const val ARG_PROVIDERS = "com.belrelia.sdk.auth.signin.more_ways.providers"

        fun getBundle(supportedProviders: List<AXSSocialLoginOption>): Bundle = bundleOf(
            ARG_PROVIDERS to supportedProviders.map(AXSSocialLoginOption::name)
        )
    }

    private lateinit var binding: AxsAuthSignInWaysDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflater.inflate(R.layout.axs_auth_sign_in_ways_dialog, container, true).also {
            // The binding is assigned here so that onViewCreated can reach the provider buttons.
            binding = AxsAuthSignInWaysDialogBinding.bind(it)
            return it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments give an empty list, which hides all three buttons. A stored name that
        // is not an AXSSocialLoginOption makes valueOf throw.
        val supportedProviders: List<AXSSocialLoginOption> =
            arguments?.getStringArrayList(ARG_PROVIDERS)
                ?.map(AXSSocialLoginOption::valueOf)
                ?: listOf()
        mapOf(
            AXSSocialLoginOption.FACEBOOK to binding.axsSignInWayFB,
            AXSSocialLoginOption.APPLE to binding.axsSignInWayApple,
            AXSSocialLoginOption.BLIZZARD to binding.axsSignInWayBlizzard,
        ).forEach { (provider, view) ->
            view.makeVisibleOrGone(supportedProviders.contains(provider))

            view.setOnClickListener {
                // The result is sent, and the sheet dismissed, only when the sheet has a parent
                // fragment; otherwise a tap does nothing.
                if (parentFragment != null) {
                    setFragmentResult(
                        KEY_RESULT, bundleOf(KEY_SELECTED to provider.name)
                    )
                    dismiss()
                }
            }
        }
    }
}
