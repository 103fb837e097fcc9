package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.xml.Node;

/** The sign-on server's error answer: an Error node with a Title, a Message and an optional Code, and the HTTP status. */
public class SSOErrorResponse {

    /** The Codes the sign-on server gives a failed sign-on or link. */
    public enum APIErrorCode { NO_YC_ACCOUNT, INVALID_CREDS, LOOKUP_FAILED }

    public final int responseCode;
    public final String errorTitle;
    public final String errorMessage;
    public final APIErrorCode errorCode;

    public SSOErrorResponse(Node node, int responseCode) {
        this.responseCode = responseCode;
        Node error = node.hasChildWithName("Error") ? node.getChildWithName("Error") : node;
        errorTitle = error.getTextForChild("Title");
        errorMessage = error.getTextForChild("Message");
        String code = error.getTextForChild("Code");
        errorCode = parseCode(code);
    }

    private static APIErrorCode parseCode(String code) {
        if (code == null || code.isEmpty()) return null;
        try {
            return APIErrorCode.valueOf(code);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
