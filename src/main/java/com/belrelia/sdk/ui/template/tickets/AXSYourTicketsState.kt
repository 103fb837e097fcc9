package com.belrelia.sdk.ui.template.tickets

/**
 * State the your-tickets widgets share: one instance per Koin container.
 */
class AXSYourTicketsState
