/*
 * Callback that hands the given URL to the view model's web page navigation.
 */
package com.belrelia.sdk.ui.template.tickets.details

internal class NavigateToWebPageFunction(
    private val model: MobileIdTicketDetailsWidgetViewModel
) : (String) -> Unit {
    override fun invoke(url: String) {
        model.navigateToWebPage(url)
    }
}
