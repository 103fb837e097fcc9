/*
 * Shows the donation web page for one order and lets the user confirm a charity. A selected
 * charity enables the confirm button, which calls donate, and donationProgress drives the loading
 * and result display. On success the charity is written to the activity-scoped shared model, which
 * the hosting activity observes to return its result and close. The page can call back into the
 * app through DonationsJavascriptInterface, registered under the name Android.
 */
package com.belrelia.sdk.ui.content.tickets.details.donations

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.databinding.AxsTicketsDonationsFragmentBinding
import com.belrelia.sdk.ui.template.AXSBanner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DonationsFragment : BaseFragment<AxsTicketsDonationsFragmentBinding>() {

    init {
        configureFragment(DonationsFragmentConfiguration)
    }

    companion object {
        private const val JS_INTERFACE = "Android"
    }

    override fun bind(view: View) = AxsTicketsDonationsFragmentBinding.bind(view)

    private val args by navArgs<DonationsFragmentArgs>()

    /**
     * The order id comes from the navigation arguments built in AXSDonationsActivity.getIntent and
     * is passed through Koin to the view model's constructor.
     */
    internal val model by viewModel<DonationsViewModel> { parametersOf(args.orderId) }
    private val sharedModel by sharedViewModel<DonationsSharedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.selectedCharity.observe(viewLifecycleOwner, Observer { charity ->
            binding.axsDonationsConfirmBtn.isEnabled = (charity != null)
        })

        // Each update first hides any earlier error banner; while loading, the progress indicator
        // takes the place of the confirm button.
        model.donationProgress.observeLater(viewLifecycleOwner) {
            binding.axsDonationsBanner.hide()
            binding.axsDonationsConfirmBtn.makeVisibleOrInvisible(!it.isLoading)
            binding.axsDonationsProgress.makeVisibleOrInvisible(it.isLoading)
            if (!it.isLoading) {
                // A finished update with data counts as success; one without data counts as
                // failure and shows a self-hiding warning banner.
                it.data?.let {
                    sharedModel.donatedCharity.value = it
                    getNavController().navigateUp(R.id.axs_order_details, false, true)
                } ?: run {
                    binding.axsDonationsBanner.reset()
                            .message(AXSBanner.Type.Warning, R.string.axs_app_unknown_error_action_close)
                            .icon(R.drawable.axs_ic_toolbar_close)
                            .autoHide()
                            .show()
                }
            }
        }

        binding.axsDonationsConfirmBtn.setOnClickListener {
            model.donate()
        }

        // JavaScript must be on for the page to reach the interface, and the interface is added
        // before loadUrl so the loaded page can see it.
        binding.axsDonationsWebView.settings.javaScriptEnabled = true
        binding.axsDonationsWebView.addJavascriptInterface(DonationsJavascriptInterface(this), JS_INTERFACE)
        binding.axsDonationsWebView.loadUrl(model.url)
    }

}
