package com.telrilor.sdk.payload.amexwallet;

import java.util.List;

/**
 * Carries just the error list, returned as the same reference, or null when absent.
 */
public class CancelPaymentResponse   {

    private List<com.telrilor.sdk.payload.Error> errors;
    public List<com.telrilor.sdk.payload.Error> getErrors() {
        return errors;
    }


}
