package com.telrilor.sdk.payload.amexwallet;

import java.util.List;

/**
 * Holds only an error list; getErrors returns the stored list itself, or null if none was set.
 */
public class AuthorizationInitResponse   {

    private List<com.telrilor.sdk.payload.Error> errors;
    public List<com.telrilor.sdk.payload.Error> getErrors() {
        return errors;
    }
}
