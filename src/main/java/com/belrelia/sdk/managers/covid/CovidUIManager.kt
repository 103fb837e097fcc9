package com.belrelia.sdk.managers.covid

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.R
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.user.covid.save.SaveCovidAgreementForOrder
import com.belrelia.sdk.usecases.user.covid.save.SaveCovidAgreementForUser
import com.belrelia.sdk.usecases.user.covid.shouldshow.ShouldShowCovidAgreementForOrder
import com.belrelia.sdk.usecases.user.covid.shouldshow.ShouldShowCovidAgreementForUser

/**
 * The COVID agreement an order's barcodes (or the user's Mobile ID code) wait for: whether it is still due and the alert in which the user agrees.
 */
class CovidUIManager(
    private val shouldShowCovidAgreementForOrder: ShouldShowCovidAgreementForOrder,
    private val saveCovidAgreementForOrder: SaveCovidAgreementForOrder,
    private val shouldShowCovidAgreementForUser: ShouldShowCovidAgreementForUser,
    private val saveCovidAgreementForUser: SaveCovidAgreementForUser,
    private val config: AXSSDK.Config,
) {

    fun shouldShowCovidAgreement(order: AXSOrder): Boolean =
        shouldShowCovidAgreementForOrder(ShouldShowCovidAgreementForOrder.Request(order)).data.show

    /** The same for the user's own Mobile ID code. */
    fun shouldShowCovidAgreement(profile: AXSUserProfile): Boolean =
        shouldShowCovidAgreementForUser(ShouldShowCovidAgreementForUser.Request(profile)).data.show

    /** Agreeing saves the agreement for the order, then runs [onAgreed]; the link hands over the health and safety page. */
    fun showAlert(context: Context, order: AXSOrder, style: Int, onAgreed: () -> Unit, onLink: (DialogInterface, String) -> Unit) =
        showAlert(context, style, { saveCovidAgreementForOrder(SaveCovidAgreementForOrder.Request(order)) }, onAgreed, onLink)

    fun showAlert(context: Context, profile: AXSUserProfile, style: Int, onAgreed: () -> Unit, onLink: (DialogInterface, String) -> Unit) =
        showAlert(context, style, { saveCovidAgreementForUser(SaveCovidAgreementForUser.Request(profile)) }, onAgreed, onLink)

    private fun showAlert(
        context: Context,
        style: Int,
        save: () -> Unit,
        onAgreed: () -> Unit,
        onLink: (DialogInterface, String) -> Unit,
    ) {
        AlertDialog.Builder(context, style)
            .setTitle(R.string.axs_covid_agreement_title)
            .setMessage(R.string.axs_covid_agreement_message)
            .setCancelable(false)
            .setPositiveButton(R.string.axs_covid_agreement_agree) { _, _ ->
                save()
                onAgreed()
            }
            .setNeutralButton(R.string.axs_covid_agreement_more) { dialog, _ ->
                onLink(dialog, config.webUrl.trimEnd('/') + "/" + context.getString(R.string.axs_covid_agreement_page))
            }
            .show()
    }
}
