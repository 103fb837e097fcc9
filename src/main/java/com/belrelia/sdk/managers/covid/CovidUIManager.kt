package com.belrelia.sdk.managers.covid

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.R
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.usecases.user.covid.save.SaveCovidAgreementForOrder
import com.belrelia.sdk.usecases.user.covid.shouldshow.ShouldShowCovidAgreementForOrder

/**
 * The COVID agreement an order's barcodes wait for: whether it is still due and the alert in which the user agrees.
 */
class CovidUIManager(
    private val shouldShowCovidAgreementForOrder: ShouldShowCovidAgreementForOrder,
    private val saveCovidAgreementForOrder: SaveCovidAgreementForOrder,
    private val config: AXSSDK.Config,
) {

    fun shouldShowCovidAgreement(order: AXSOrder): Boolean =
        shouldShowCovidAgreementForOrder(ShouldShowCovidAgreementForOrder.Request(order)).data.show

    /** Agreeing saves the agreement for the order, then runs [onAgreed]; the link hands over the health and safety page. */
    fun showAlert(
        context: Context,
        order: AXSOrder,
        style: Int,
        onAgreed: () -> Unit,
        onLink: (DialogInterface, String) -> Unit,
    ) {
        AlertDialog.Builder(context, style)
            .setTitle(R.string.axs_covid_agreement_title)
            .setMessage(R.string.axs_covid_agreement_message)
            .setCancelable(false)
            .setPositiveButton(R.string.axs_covid_agreement_agree) { _, _ ->
                saveCovidAgreementForOrder(SaveCovidAgreementForOrder.Request(order))
                onAgreed()
            }
            .setNeutralButton(R.string.axs_covid_agreement_more) { dialog, _ ->
                onLink(dialog, config.webUrl.trimEnd('/') + "/" + context.getString(R.string.axs_covid_agreement_page))
            }
            .show()
    }
}
