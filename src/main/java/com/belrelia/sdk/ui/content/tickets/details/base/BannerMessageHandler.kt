package com.belrelia.sdk.ui.content.tickets.details.base

import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.template.AXSBanner

/** Shows the ticket screens' messages in a banner; a cancelable one gets a close icon. */
class BannerMessageHandler(private val banner: AXSBanner) : SdkMessageHandler {

    override fun show(message: SdkMessageHandler.MessageConfig) {
        banner.reset().message(message.type.bannerType, message.message.toString())
        if (message.isCancelable) banner.icon(R.drawable.axs_ic_close) { banner.hide() }
        message.action?.let { banner.button(R.string.axs_ticket_detail_learn_more, it) }
        banner.show()
    }

    override fun hide() = banner.hide()
}
