package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.network.Connection;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;

import java.util.HashMap;
import java.util.Map;

/** A call to the sign-on service that answers with a T: each method builds its request and reads a successful answer. */
public abstract class AbstractSSORestMethod<T> {

    protected AccountRequestType mRequestType;

    protected abstract Request buildRequest();

    protected abstract T handleSuccessfulResponse(SSOResponse resp);

    /** The fan's ticket and an XML body. */
    protected Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket());
        headers.put("Content-Type", "application/xml");
        return headers;
    }

    /** Makes the call on this thread and tells the listener its result, or the service's error. */
    public void execute(BelravelAccountManager.AccountRequestListener listener) {
        Connection connection = buildRequest().execute();
        SSOResponse resp = new SSOResponse(connection);
        if (connection.successfulResponse()) {
            listener.onSuccess(mRequestType, handleSuccessfulResponse(resp));
        } else {
            listener.onFailure(mRequestType, connection.code, new SSOErrorResponse(resp.getResponseNode(), connection.code));
        }
    }
}
