package com.telrilor.sdk;

// Stand-in for the wallet-payment SDK's configuration: where the platform is and who the app is.

import com.telrilor.sdk.payload.EnvironmentInfo;

public class SDKConfiguration {
    public final String amexUrl, paydiantUrl, clientId, sdkVersion;
    public final Object walletAppConfig;
    public final EnvironmentInfo environment;

    public SDKConfiguration(String amexUrl, String paydiantUrl,Object walletAppConfig,String client_id, String sdkVersion, EnvironmentInfo wallet_appContext) {
        this.amexUrl = amexUrl;
        this.paydiantUrl = paydiantUrl;
        this.walletAppConfig = walletAppConfig;
        this.clientId = client_id;
        this.sdkVersion = sdkVersion;
        this.environment = wallet_appContext;
    }
}
