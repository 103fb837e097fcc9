package com.telrilor.sdk.payload.amexwallet;

// Stand-in for the wallet-payment SDK payload of the same name: the platform's errors for one call.

import java.util.List;

/**
 * Holds only an error list; getErrors returns the stored list itself, or null if none was set.
 */
public class AuthorizationInitResponse   {

    private List<com.telrilor.sdk.payload.Error> errors;
    public AuthorizationInitResponse(List<com.telrilor.sdk.payload.Error> errors) {
        this.errors = errors;
    }
    public List<com.telrilor.sdk.payload.Error> getErrors() {
        return errors;
    }
}
