package com.telrilor.sdk.payload.interfaces;

import java.util.List;

/**
 * Its only member is getErrors; the elements are the payload Error type, not java.lang.Error.
 */
public interface IResponse {
    /*
     * API Error getter
     * @return errors
     */
    List<com.telrilor.sdk.payload.Error> getErrors();

}
