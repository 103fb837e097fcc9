/*
 * Builds a TicketDetailsFaqHelper for Koin. The Android Context must be passed as the first
 * definition parameter. getHelpUrlForOrder and analyticsProvider are resolved from the scope by
 * their declared types.
 */
package com.belrelia.sdk.ui

import android.content.Context
import com.belrelia.sdk.ui.content.tickets.details.base.helpers.TicketDetailsFaqHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TicketDetailsFaqHelperDefinition : (Scope, DefinitionParameters) -> TicketDetailsFaqHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TicketDetailsFaqHelper =
        TicketDetailsFaqHelper(
            context = parameters.elementAt(0, Context::class),
            getHelpUrlForOrder = scope.get(),
            analyticsProvider = scope.get()
        )
}
