package com.belrelia.sdk.ui.content.account

import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.integration.AXSIntegrationActivity

/** Hosts the account screens. */
internal class AXSMyAccountActivity : AXSIntegrationActivity(R.navigation.axs_my_account)
