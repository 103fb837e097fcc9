/*
 * A purchase of tickets for one event, made in one ticketing system, with its refund state.
 * availableTickets keeps only the tickets whose status says they are available.
 */
package com.belrelia.sdk.models

data class AXSOrder(
    val id: String,
    val orderNumber: String,
    val system: System,
    val rawSystem: String,
    val contextId: String?,
    val veritixContextId: String?,
    val region: AXSRegionData,
    val eventCode: String?,
    val event: AXSEvent,
    val tickets: List<AXSTicket>,
    val memberId: Long?,
    val mobileId: Long?,
    val refund: AXSRefund?,
    val currencyCode: String?,
    val orderStateCode: String? = null,
) {
    val totalTicketsCount get() = tickets.size

    val availableTickets get() = tickets.filter { it.status.isAvailable }

    enum class System {
        Unknown,
        Veritix,
        Flash;

        companion object {
            /**
             * Matching ignores case, so "flash" gives Flash, while null or an unknown name gives
             * Unknown.
             */
            fun parse(raw: String?): System = values().find { it.name.equals(raw, true) } ?: Unknown
        }
    }
}
