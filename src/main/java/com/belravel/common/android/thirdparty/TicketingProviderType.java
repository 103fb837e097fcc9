package com.belravel.common.android.thirdparty;

/**
 * Ticketing providers a user can sign in with.
 */
public enum TicketingProviderType {
    AXS, SEATGEEK, TICKETMASTER_ARCHTICS
}
