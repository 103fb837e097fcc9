package com.belravel.nba.mobile.accounts.api;

/** The sign-on service's requests, as a listener is told which one answered. */
public enum AccountRequestType {
    AUTHENTICATE,
    LINK_ACCOUNT,
    GET_COMBINED_PROFILE
}
