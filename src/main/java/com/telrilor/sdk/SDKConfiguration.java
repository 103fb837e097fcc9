package com.telrilor.sdk;

import com.telrilor.sdk.payload.EnvironmentInfo;

public class SDKConfiguration {

    /**
     * The constructor stores none of its arguments; the object keeps no configuration state.
     */
    public SDKConfiguration(String amexUrl, String paydiantUrl,Object walletAppConfig,String client_id, String clientSecret, EnvironmentInfo wallet_appContext) {


    }
}
