package com.belrelia.sdk.ui.content.tickets.details.base

import com.belrelia.sdk.ui.template.AXSBanner

/**
 * Where the ticket screens put their messages (order status, refund, reload errors).
 */
interface SdkMessageHandler {

    fun show(message: MessageConfig)

    fun hide()

    /** [action], when given, is offered next to the message (e.g. the order's help page). */
    class MessageConfig(
        val type: MessageType,
        val message: CharSequence,
        val isCancelable: Boolean = false,
        val action: (() -> Unit)? = null,
    )

    enum class MessageType(val bannerType: AXSBanner.Type) {
        Info(AXSBanner.Type.Info),
        Warning(AXSBanner.Type.Warning),
        Error(AXSBanner.Type.Error),
        Success(AXSBanner.Type.Success);

        companion object {
            fun fromBannerType(type: AXSBanner.Type) = values().first { it.bannerType == type }
        }
    }
}
