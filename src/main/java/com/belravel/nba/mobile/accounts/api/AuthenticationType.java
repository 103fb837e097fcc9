package com.belravel.nba.mobile.accounts.api;

/** The outside accounts a fan signs on with or links to the team account. */
public enum AuthenticationType {
    AMEX,
    TICKETMASTER
}
