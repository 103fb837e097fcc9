package com.telrilor.sdk;

import android.content.Context;

import com.telrilor.sdk.modules.Payment;

public class WalletSDK {
    private static WalletSDK instance;

    /**
     * Returns the shared static instance, which is null until something assigns it.
     */
    public static WalletSDK getInstance() {
        return instance;
    }

    /**
     * Returns null for every feature key, so check the result before calling Payment methods.
     */
    public Payment getModule(Object PlatformFeature) {
        return null;
    }
    public void resetSDK(){

    }
    public static void initializeWalletSDK(Context context, SDKConfiguration platformConfig) {

    }



    public void cancelScan() {

    }
}
