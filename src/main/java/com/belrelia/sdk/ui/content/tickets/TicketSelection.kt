package com.belrelia.sdk.ui.content.tickets

import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.base.utils.AppLiveData

/** The tickets picked on a screen; read as a set, never null (live data marks its value nullable). */
class TicketSelection : AppLiveData<HashSet<AXSTicket>>(hashSetOf()) {
    override fun getValue(): HashSet<AXSTicket> = super.getValue()!!
}
