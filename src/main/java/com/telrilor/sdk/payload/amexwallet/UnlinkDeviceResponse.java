package com.telrilor.sdk.payload.amexwallet;

// Stand-in for the wallet-payment SDK payload of the same name: the platform's errors for one call.

import java.util.List;

/**
 * Only state is the error list; callers must handle a null return from getErrors.
 */
public class UnlinkDeviceResponse   {
    private List<com.telrilor.sdk.payload.Error> errors;
    public UnlinkDeviceResponse(List<com.telrilor.sdk.payload.Error> errors) {
        this.errors = errors;
    }
    public List<com.telrilor.sdk.payload.Error> getErrors() {
        return errors;
    }

}
