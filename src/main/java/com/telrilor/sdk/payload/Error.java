package com.telrilor.sdk.payload;

// Stands in for the wallet-payment SDK's error payload: one error of a platform reply.

public class Error {
    private int code;
    private String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
