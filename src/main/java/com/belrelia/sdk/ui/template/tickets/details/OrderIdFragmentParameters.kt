/*
 * Builds Koin definition parameters containing only the order ID, which is handed to a definition
 * that needs it when resolved.
 */
package com.belrelia.sdk.ui.template.tickets.details

import androidx.fragment.app.Fragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal class OrderIdFragmentParameters(
    private val fragment: Fragment,
    private val orderId: String
) : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters {
        return parametersOf(orderId)
    }
}
