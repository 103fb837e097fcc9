/*
 * Koin definition lambda that builds PatchTickets around a PatchTicketsById resolved from the
 * calling scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.PatchTickets
import com.belrelia.sdk.usecases.user.tickets.PatchTicketsById
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val mobileIdPatchTickets: Scope.(DefinitionParameters) -> PatchTickets = {
  PatchTickets(get<PatchTicketsById>())
}
