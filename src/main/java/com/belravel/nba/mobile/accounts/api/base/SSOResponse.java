package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

/** The sign-on service's answer to a call: its status and its XML. */
public class SSOResponse {

    public final int responseCode;
    private final Node responseNode;

    public SSOResponse(Connection connection) {
        responseCode = connection.code;
        responseNode = NodeFactory.nodeFromBytes(connection.data);
    }

    public Node getResponseNode() {
        return responseNode;
    }
}
