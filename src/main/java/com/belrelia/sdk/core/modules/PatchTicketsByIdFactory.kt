/*
 * Koin definition lambda that wraps a PatchTicketsByPredicate resolved from the calling scope into
 * a PatchTicketsById; the definition parameters go unused.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.PatchTicketsById
import com.belrelia.sdk.usecases.user.tickets.PatchTicketsByPredicate
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val mobileIdPatchTicketsById: Scope.(DefinitionParameters) -> PatchTicketsById = {
  PatchTicketsById(get<PatchTicketsByPredicate>())
}
