/*
 * Builds a new IsRefundDeadlineSupported with no dependencies. ticketsModule registers it as a
 * factory, so every lookup creates one.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.refund.IsRefundDeadlineSupported
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsRefundDeadlineSupportedFactory : Function2<Scope, DefinitionParameters, IsRefundDeadlineSupported> {

    override fun invoke(scope: Scope, params: DefinitionParameters): IsRefundDeadlineSupported {
        return IsRefundDeadlineSupported()
    }
}
