// Stand-in for the Ooyala video SDK (not served): the error a player reports when it can't play a video.
package com.ooyala.android;

public class OoyalaException extends Exception {

    public enum OoyalaErrorCode { ERROR_AUTHORIZATION_FAILED, ERROR_AUTHORIZATION_INVALID }

    private final OoyalaErrorCode code;

    public OoyalaException(OoyalaErrorCode code, String message) {
        super(message);
        this.code = code;
    }

    public OoyalaErrorCode getCode() {
        return code;
    }
}
