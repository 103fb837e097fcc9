/*
 * Base screen for an order's ticket listing: seat fields are filled straight from the view model,
 * and the price breakdown appears once the listing data has loaded. Subclasses supply the view
 * model and the title resource. onViewCreated sets the title, fills section, row and seats, then
 * observes model.data. Each update switches between the progress, error and content views, and
 * initWithData runs only when loading has finished with non-null data. initWithData formats
 * amounts with the region's currency format and shows or hides tax and note rows by order region.
 * Home and back presses share one handler.
 */
package com.belrelia.sdk.ui.content.tickets.details.listed

import android.os.Bundle
import android.view.View
import com.belrelia.sdk.core.base.CurrencyFormat
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSRegionData
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.data.Services
import com.belrelia.sdk.ui.base.data.models.AppViewModel
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.data.DateFormatStyle
import com.belrelia.sdk.ui.data.dateFormatter
import com.belrelia.sdk.ui.data.getLocalTimeZone
import com.belrelia.sdk.ui.data.timeFormatter
import com.belrelia.sdk.ui.databinding.AxsTicketsListingDetailsFragmentBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.DateFormat

abstract class ListingDetailsFragment<Model: ListingDetailsViewModel>: BaseFragment<AxsTicketsListingDetailsFragmentBinding>() {

    init {
        configureFragment { }
    }

    override fun onHomePressed(): Boolean {
        // Home (toolbar up) takes the same path as back, including the Veritix jump to order
        // details.
        return onBackPressed()
    }


    override fun onBackPressed(): Boolean {
        // Veritix orders go straight back to the order details screen
        return if (model.order.system == AXSOrder.System.Veritix) {
            getNavController().navigateUp(R.id.axs_order_details, true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Date and time are formatted separately and then joined with the local time zone in the
     * expiration text.
     */
    protected val eventDateFormat: DateFormat = Services.dateFormatter(DateFormatStyle.Medium, true)
    protected val eventTimeFormat: DateFormat = Services.timeFormatter(DateFormatStyle.Short, true)

    abstract val model: Model
    protected val appModel by sharedViewModel<AppViewModel>()

    override fun bind(view: View) = AxsTicketsListingDetailsFragmentBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Configured before the base applies it to the toolbar in onViewCreated.
        configureFragment { setTitle(this@ListingDetailsFragment.getTitle()) }
        super.onViewCreated(view, savedInstanceState)

        // A null section or row falls back to the multiple-sections or multiple-rows string
        // instead of leaving the field empty.
        binding.axsListingDetailsSection.text = model.section
            ?: getString(R.string.axs_mixed_tickets_multiple_sections)
        binding.axsListingDetailsRow.text = model.row
            ?: getString(R.string.axs_mixed_tickets_multiple_rows)
        binding.axsListingDetailsSeat.text = model.seats

        binding.axsListingDetailsEventInfo.setupWithEvent(model.order.event)

        binding.axsListingDetailsLoader.axsLoadableScreenReloadBtn.setOnClickListener { model.reload() }
        // Three visible states: while loading, only progress shows. Finished with null data shows
        // the error group, whose reload button calls model.reload(). Finished with data shows
        // content. initWithData runs again on every data emission, so it must fully overwrite each
        // field it sets.
        model.data.observe(viewLifecycleOwner) { ds ->
            binding.axsListingDetailsLoader.axsLoadableScreenProgress.makeVisibleOrGone(ds.isLoading)
            binding.axsListingDetailsLoader.axsLoadableScreenErrorGroup.makeVisibleOrGone(!ds.isLoading && ds.data == null)
            binding.axsListingDetailsContent.makeVisibleOrGone(!ds.isLoading && ds.data != null)
            if (!ds.isLoading && ds.data != null) {
                initWithData(ds.data!!)
            }
        }

    }

    /**
     * Open so subclasses can add fields, while this base fills the shared price breakdown.
     */
    protected open fun initWithData(data: ListingDetailsViewModel.ListingInfo) {
        val currency: CurrencyFormat = model.region.getCurrencyFormat(model.order.currencyCode)
        binding.axsListingDetailsExpiration.text = getString(
            R.string.axs_listing_details_expiration_date_format,
            data.expires.format(eventDateFormat),
            data.expires.format(eventTimeFormat),
            Services.getLocalTimeZone()
        )
        binding.axsListingDetailsMyPrice.text = currency.format(data.pricePerTicket)
        // Quantity is the count of model.tickets, not a value taken from the loaded listing data.
        binding.axsListingDetailsQuantity.text = model.tickets.size.toString()
        binding.axsListingDetailsSubtotal.text = currency.format(data.purchasePrice)

        // For UK orders both the tax-on-fee label and its value are hidden; the connection fee row
        // is shown for every region.
        binding.axsListingDetailsTaxOnFeeLabel.makeVisibleOrGone(model.order.region != AXSRegionData.UK)
        // Deductions are negated before formatting, so a connectionFee of 2.5 is shown as the
        // formatted -2.5, marking it as taken off the subtotal.
        binding.axsListingDetailsConnectionFee.text = currency.format(data.connectionFee * -1f)
        binding.axsListingDetailsTaxOnFee.makeVisibleOrGone(model.order.region != AXSRegionData.UK)
        binding.axsListingDetailsTaxOnFee.text = currency.format(data.taxOnFee * -1f)

        binding.axsListingDetailsAdmissionTaxLabel.makeVisibleOrGone(model.order.region != AXSRegionData.UK)
        binding.axsListingDetailsAdmissionTax.makeVisibleOrGone(model.order.region != AXSRegionData.UK)
        binding.axsListingDetailsAdmissionTax.text = currency.format(data.admissionTax * -1f)
        binding.axsListingDetailsTotalPrice.text = currency.format(data.totalPrice)
        binding.axsListingDetailsNotes.text = data.notes
        // The transferring note is shown only for UK and SE orders.
        binding.axsListingDetailsTransferringNote.makeVisibleOrGone(
            listOf(
                AXSRegionData.UK,
                AXSRegionData.SE
            ).contains(model.order.region)
        )
    }

    /**
     * String resource id that onViewCreated applies as the toolbar title.
     */
    abstract fun getTitle(): Int
}
