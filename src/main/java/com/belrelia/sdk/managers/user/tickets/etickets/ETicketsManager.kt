/*
 * Groups four e-ticket use cases, supplied at construction, into one public holder with no logic
 * of its own.
 */
package com.belrelia.sdk.managers.user.tickets.etickets

import com.belrelia.sdk.usecases.user.tickets.etickets.RevokeETicket
import com.belrelia.sdk.usecases.user.tickets.etickets.ShareETickets
import com.belrelia.sdk.usecases.user.tickets.etickets.conversion.CheckConversionStatus
import com.belrelia.sdk.usecases.user.tickets.etickets.conversion.ConvertToDigital

class ETicketsManager(
    val shareETickets: ShareETickets,
    val revokeETicket: RevokeETicket,
    val convertTicketsToDigital: ConvertToDigital,
    val checkConversionStatus: CheckConversionStatus,
)
