package com.belrelia.sdk.ui.template.mobileid

import android.graphics.Bitmap
import com.belrelia.sdk.core.utils.barcode.BarcodeGenerator
import com.belrelia.sdk.managers.covid.CovidUIManager
import com.belrelia.sdk.models.AXSFlashUser
import com.belrelia.sdk.models.AXSTime
import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData
import com.belrelia.sdk.usecases.locales.GetCurrentRegion
import com.belrelia.sdk.usecases.user.flash.GenerateMobileIdUserQR
import com.belrelia.sdk.usecases.user.flash.ReloadFlashAccounts
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile

/**
 * The Mobile ID codes of the user's flash accounts in the current region, or of the one account an order belongs
 * to; without either, the code of the default account.
 */
class MobileIdWidgetViewModel(
    private val covidManager: CovidUIManager,
    private val generateMobileIdUserQR: GenerateMobileIdUserQR,
    private val barcodeGenerator: BarcodeGenerator,
    private val getCurrentRegion: GetCurrentRegion,
    private val getCurrentUserProfile: GetCurrentUserProfile,
    private val reloadFlashAccounts: ReloadFlashAccounts,
) : BaseViewModel() {

    /** The account asked for by [showOnly]: member id, mobile id and region id. */
    private var only: Triple<Long, Long, String>? = null

    val barcodes = AppLiveData<List<Bitmap>>(emptyList())

    fun showOnly(memberId: Long, mobileId: Long, regionId: String) {
        only = Triple(memberId, mobileId, regionId)
    }

    private val users: List<AXSFlashUser>
        get() {
            val linked = getCurrentUserProfile(GetCurrentUserProfile.Request()).data?.profile?.linkedFlashUsers.orEmpty()
            val region = getCurrentRegion(GetCurrentRegion.Request()).data.region
            return only?.let { (memberId, mobileId, regionId) ->
                linked.filter { it.memberId == memberId && it.mobileId == mobileId && it.region.regionId == regionId }
            } ?: linked.filter { it.region == region }
        }

    /** Codes are made for this moment, so they are made again on every refresh. */
    fun refresh(size: Int) {
        val now = AXSTime.now.date!!.time
        barcodes.value = users.map { barcodeGenerator.generateMobileIdQR(it, now, size) }.ifEmpty {
            if (only == null) listOfNotNull(generateMobileIdUserQR(GenerateMobileIdUserQR.Request(size)).data?.qr) else emptyList()
        }
    }

    /** The covid agreement is still due before the user's code shows. */
    fun shouldShowCovidNotice() = getCurrentUserProfile(GetCurrentUserProfile.Request()).data?.profile
        ?.let { covidManager.shouldShowCovidAgreement(it) } == true

    /** Asks for the agreement; agreeing runs [onAgreed]. */
    fun showCovidNotice(context: android.content.Context, style: Int, onAgreed: () -> Unit, onLink: (android.content.DialogInterface, String) -> Unit) =
        covidManager.showAlert(context, getCurrentUserProfile(GetCurrentUserProfile.Request()).data!!.profile!!, style, onAgreed, onLink)

    /** Reloads the user's flash accounts; true when that worked. */
    suspend fun reload(): Boolean = reloadFlashAccounts(ReloadFlashAccounts.Request()).success
}
