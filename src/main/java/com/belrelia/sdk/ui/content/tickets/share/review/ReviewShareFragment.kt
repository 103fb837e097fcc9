/*
 * Reviews a share of picked tickets and sends it. The view model is built from the fragment's
 * arguments, and its tickets and recipient fill a plural summary line. Share calls share(); the
 * observer of shareProgress then locks the button and shows the spinner while loading, and
 * afterwards either shows the error or navigates up.
 */
package com.belrelia.sdk.ui.content.tickets.share.review

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows whom the picked tickets go to; Share sends them and goes back to the tickets.
 */
internal class ReviewShareFragment : BaseFragment<ViewBinding>() {

    init {
        configureFragment { layout = R.layout.axs_tickets_review_share_fragment }
    }

    /**
     * Arguments are read on first use of the model, so a fragment without arguments fails there,
     * in requireArguments.
     */
    private val model by viewModel<ReviewShareViewModel> {
        requireArguments().run {
            parametersOf(getString("orderId"), getStringArray("ticketIds"), getString("firstName"), getString("lastName"), getString("email"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val error = view.findViewById<View>(R.id.axsReviewShareError)
        val button = view.findViewById<View>(R.id.axsReviewShareBtn)
        // The ticket count picks the plural form and is also the first format argument, e.g. 3
        // tickets fill the chosen form with 3, then first name, last name and e-mail.
        view.findViewById<TextView>(R.id.axsReviewShareSummary).text = resources.getQuantityString(
            R.plurals.axs_review_share_summary_format, model.tickets.size,
            model.tickets.size, model.firstName, model.lastName, model.email
        )
        button.setOnClickListener { model.share() }
        model.shareProgress.observeLater(viewLifecycleOwner) {
            button.isEnabled = !it.isLoading
            view.findViewById<View>(R.id.axsReviewShareProgress).makeVisibleOrGone(it.isLoading)
            error.makeVisibleOrGone(!it.isLoading && it.data == null)
            if (!it.isLoading && it.data != null) getNavController().navigateUp(R.id.axs_share_e_tickets, true, true)
        }
    }
}
