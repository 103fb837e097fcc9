package com.telrilor.sdk.payload.interfaces;

/**
 * Implementers receive the API key only through setAPIKey.
 */
public interface IRequest {
    /**
     * API Key setter
     */


    void setAPIKey(String amexAPIKey);
}
