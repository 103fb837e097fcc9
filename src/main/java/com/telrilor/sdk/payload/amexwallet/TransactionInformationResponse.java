package com.telrilor.sdk.payload.amexwallet;

import java.util.List;

/**
 * Error list only; getErrors returns null unless the list was populated.
 */
public class TransactionInformationResponse   {
    private List<com.telrilor.sdk.payload.Error> errors;
    public List<com.telrilor.sdk.payload.Error> getErrors() {
        return errors;
    }

}
