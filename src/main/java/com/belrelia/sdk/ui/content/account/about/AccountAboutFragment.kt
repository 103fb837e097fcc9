/*
 * Shows the About section of the account area: the app's version name, and rows that each open a
 * web page with a localized title. The terms, privacy and opt-out links come from the view model's
 * legalData, whose load state decides whether the progress indicator, the error group with its
 * reload button, or the content group is visible. The about and patent links are read directly
 * from view model properties. Each click navigates to the web page destination through
 * openWebPage().
 */
package com.belrelia.sdk.ui.content.account.about

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.lifecycle.Observer

import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.navController
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.databinding.AxsAccountAboutFragmentBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountAboutFragment : BaseFragment<AxsAccountAboutFragmentBinding>() {

    private val model: AccountAboutViewModel by viewModel()

    init {
        configureFragment {
            layoutId = R.layout.axs_account_about_fragment
        }
    }

    override fun bind(view: View) = AxsAccountAboutFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no attached context the version text is left unset; flag 0 asks for no extra
        // package details.
        context?.let {
            val info = it.packageManager.getPackageInfo(it.packageName, 0)
            binding.axsAccountAboutBuildVersion.setSecondaryText(info.versionName)
        }

        binding.axsAccountAboutAboutAxs.setOnClickListener {
            openWebPage(model.aboutAxsUrl, R.string.axs_account_about_about_axs)
        }
        binding.axsAccountAboutTermsConditions.setOnClickListener {
            // Relies on legalData having loaded; the observer below shows the content group only
            // once data is non-null.
            openWebPage(model.legalData.data!!.termsUrl, R.string.axs_account_about_terms_and_conditions_title)
        }
        binding.axsAccountAboutPrivacyPolicyTitle.setOnClickListener {
            openWebPage(model.legalData.data!!.privacyUrl, R.string.axs_account_about_privacy_policy_title)
        }
        binding.axsAccountAboutPatents.setOnClickListener {
            openWebPage(model.aboutAxsPatentUrl, R.string.axs_account_about_patent_title)
        }
        binding.axsAccountAboutOptOut.setOnClickListener {
            // The opt-out row is made visible only when optOutUrl is non-blank, so it is not shown
            // when that URL is null.
            openWebPage(model.legalData.data!!.optOutUrl!!, R.string.axs_account_about_opt_out_title)
        }
        binding.axsAccountAboutLoader.axsLoadableScreenReloadBtn.setOnClickListener {
            model.reload()
        }

        // Loading shows only the progress indicator; loaded with null data shows the error group;
        // loaded with data shows the content. For example, data with a blank optOutUrl shows the
        // content but hides the opt-out row.
        model.legalData.observe(viewLifecycleOwner, Observer { state ->
            binding.axsAccountAboutLoader.axsLoadableScreenProgress.makeVisibleOrGone(state.isLoading)
            binding.axsAccountAboutLoader.axsLoadableScreenErrorGroup
                .makeVisibleOrGone(!state.isLoading && state.data == null)
            binding.axsAccountAboutContentGroup.makeVisibleOrGone(!state.isLoading && state.data != null)
            binding.axsAccountAboutOptOut.makeVisibleOrGone(state.data?.optOutUrl?.isNotBlank() == true)
        })
    }

    /**
     * The title is resolved from the string resource at click time and passed with the URL to the
     * generated navigation action.
     */
    private fun openWebPage(url: String, @StringRes titleRes: Int) {
        navController.navigate(AccountAboutFragmentDirections.actionAxsAccountAboutToWebPage(
            url = url, title = getString(titleRes)))
    }

}
