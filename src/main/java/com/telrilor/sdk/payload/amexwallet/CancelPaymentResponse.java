package com.telrilor.sdk.payload.amexwallet;

// Stand-in for the wallet-payment SDK payload of the same name: the platform's errors for one call.

import java.util.List;

/**
 * Carries just the error list, returned as the same reference, or null when absent.
 */
public class CancelPaymentResponse   {

    private List<com.telrilor.sdk.payload.Error> errors;
    public CancelPaymentResponse(List<com.telrilor.sdk.payload.Error> errors) {
        this.errors = errors;
    }
    public List<com.telrilor.sdk.payload.Error> getErrors() {
        return errors;
    }


}
