/*
 * Koin definition lambda that builds the predicate-based ticket patcher from a FindOrderById use
 * case resolved in the calling scope.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.FindOrderById
import com.belrelia.sdk.usecases.user.tickets.PatchTicketsByPredicate
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val mobileIdPatchTicketsByPredicate: Scope.(DefinitionParameters) -> PatchTicketsByPredicate = {
  PatchTicketsByPredicate(get<FindOrderById>())
}
