package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.xml.Node;

/** The sign-on server's error answer: an Error node with a Title and a Message, and the HTTP status. */
public class SSOErrorResponse {

    public final int responseCode;
    public final String errorTitle;
    public final String errorMessage;

    public SSOErrorResponse(Node node, int responseCode) {
        this.responseCode = responseCode;
        Node error = node.hasChildWithName("Error") ? node.getChildWithName("Error") : node;
        errorTitle = error.getTextForChild("Title");
        errorMessage = error.getTextForChild("Message");
    }
}
