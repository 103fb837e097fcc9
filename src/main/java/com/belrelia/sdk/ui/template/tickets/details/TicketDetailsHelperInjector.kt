/*
 * Resolves the TicketDetailsHelper from Koin's root scope on every call and returns it untyped, so
 * callers must cast it.
 */
package com.belrelia.sdk.ui.template.tickets.details

import com.belrelia.sdk.ui.content.tickets.details.base.helpers.TicketDetailsHelper
import org.koin.core.annotation.KoinInternal
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternal::class)
internal class TicketDetailsHelperInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> Any? {
    /**
     * The qualifier and parameter factory are passed through as given, and a null qualifier picks
     * the unqualified definition; Koin throws when nothing matches.
     */
    override fun invoke(): Any? {
        return component.getKoin().scopeRegistry.rootScope.get(
            TicketDetailsHelper::class,
            qualifier,
            parameters
        )
    }
}
