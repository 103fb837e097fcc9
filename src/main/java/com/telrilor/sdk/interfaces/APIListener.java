package com.telrilor.sdk.interfaces;

import com.telrilor.sdk.APIResponse;

/**
 * Callback base with do-nothing defaults, so subclasses override only the events they need. T is
 * not used by any method here.
 */
public class APIListener<T> {

    /**
     * Method invoked to notify that the client API operation started execution.
     */
    public void onPreExecute() {
    }

    /**
     * Method invoked to notify that the client API operation successfully executed. Method contains the response
     * from server.
     * @param apiResponse APIResponse containing server response.
     */
    public void onPostSuccess(APIResponse apiResponse) {
    }

    /**
     * Method invoked to notify that the client API operation completed with error. Method contains error details.
     * @param apiResponse APIResponse containing error details.
     */
    public void onFailure(APIResponse apiResponse) {
    }
}
