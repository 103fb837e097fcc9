/*
 * Builds Koin definition parameters that hold only the order ID, so a definition needing the order
 * receives it when it is resolved.
 */
package com.belrelia.sdk.ui.template.tickets.details

import androidx.appcompat.app.AppCompatActivity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal class OrderIdActivityParameters(
    private val activity: AppCompatActivity,
    private val orderId: String
) : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters {
        return parametersOf(orderId)
    }
}
