package com.belravel.nba.mobile.accounts.data;

import com.belravel.nba.mobile.accounts.api.AuthenticationType;

/** An outside account's id and access token, sent to sign on with it or link it. */
public class AccountCredentials {

    public final AuthenticationType type;
    public final String id;
    public final String token;

    public AccountCredentials(AuthenticationType type, String id, String token) {
        this.type = type;
        this.id = id;
        this.token = token;
    }
}
