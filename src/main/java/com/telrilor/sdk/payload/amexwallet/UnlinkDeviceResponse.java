package com.telrilor.sdk.payload.amexwallet;

import java.util.List;

/**
 * Only state is the error list; callers must handle a null return from getErrors.
 */
public class UnlinkDeviceResponse   {
    private List<com.telrilor.sdk.payload.Error> errors;
    public List<com.telrilor.sdk.payload.Error> getErrors() {
        return errors;
    }

}
