/*
 * Resolves the AnalyticsProvider from Koin's root scope on each call and returns it untyped, so
 * callers must cast the result.
 */
package com.belrelia.sdk.ui.template.tickets.details

import com.belrelia.sdk.analytics.AnalyticsProvider
import org.koin.core.annotation.KoinInternal
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternal::class)
internal class AnalyticsProviderInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> Any? {
    /**
     * The qualifier and parameter factory are passed on unchanged, and a null qualifier selects
     * the unqualified definition; Koin throws if no matching definition exists.
     */
    override fun invoke(): Any? {
        return component.getKoin().scopeRegistry.rootScope.get(
            AnalyticsProvider::class,
            qualifier,
            parameters
        )
    }
}
