package com.telrilor.sdk.interfaces;

import com.telrilor.sdk.APIResponse;

/**
 * Variant of APIListener for multi-step operations: onIntermediateSuccess reports a finished step,
 * onPostSuccess the last one. All defaults do nothing.
 */
public class APIListenerIntermediate<T> {

    /**
     * Method invoked to notify that the client API operation started execution.
     */
    public void onPreExecute() {
    }

    /**
     * Method invoked to notify that the last client API operation successfully executed.
     * Method contains the response
     * from server.
     * @param response APIResponse containing server response.
     */
    public void onPostSuccess(APIResponse response) {
    }

    /**
     * Method invoked to notify that some client API operation successfully executed.
     * Method contains the response
     * from server.
     * @param response APIResponse containing server response.
     */
    public void onIntermediateSuccess(APIResponse response) {
    }


    /**
     * Method invoked to notify that the client API operation completed with error. Method contains error details.
     * @param response APIResponse containing error details.
     */
    public void onFailure(APIResponse response) {
    }
}
