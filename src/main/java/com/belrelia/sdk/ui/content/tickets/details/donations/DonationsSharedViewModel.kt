package com.belrelia.sdk.ui.content.tickets.details.donations

import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.base.utils.AppLiveData

/**
 * Shared with the host activity: the charity the user donated to, once the donation went through.
 */
class DonationsSharedViewModel : BaseViewModel() {

    val donatedCharity = AppLiveData<String?>(null)
}
