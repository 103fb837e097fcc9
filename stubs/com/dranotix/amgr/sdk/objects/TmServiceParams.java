// Stand-in for the ticket provider's account manager SDK (not served): the service settings the app hands it.
package com.dranotix.amgr.sdk.objects;

public class TmServiceParams {

    public String apiUrl;
    public String xClient;
    public String apiKey;
    public String helpUrl;
    public int timeout;

    public TmServiceParams(String apiUrl, String xClient, String apiKey, String helpUrl, int timeout) {
        this.apiUrl = apiUrl;
        this.xClient = xClient;
        this.apiKey = apiKey;
        this.helpUrl = helpUrl;
        this.timeout = timeout;
    }
}
