package com.telrilor.sdk.payload.amexwallet;

// Stand-in for the wallet-payment SDK payload of the same name: a merchant's payment request as the
// platform describes it (after a scan or a payment), with the platform's errors.

import java.util.List;

/**
 * getErrors returns null unless the list was populated.
 */
public class TransactionInformationResponse   {
    private List<com.telrilor.sdk.payload.Error> errors;
    public String transactionId, merchantName, addressLine1, cityName, regionCode, postalCode;
    public double amount;

    public TransactionInformationResponse(List<com.telrilor.sdk.payload.Error> errors) {
        this.errors = errors;
    }
    public List<com.telrilor.sdk.payload.Error> getErrors() {
        return errors;
    }

}
