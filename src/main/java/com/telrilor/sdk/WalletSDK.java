package com.telrilor.sdk;

// Stand-in for the wallet-payment SDK's entry point: it keeps the configuration it is given and hands
// out one payment module, which talks to the payment platform at the configured URL (on this machine,
// stubs/servers/WalletServer).

import android.content.Context;

import com.telrilor.sdk.modules.Payment;

public class WalletSDK {
    private static WalletSDK instance;
    private SDKConfiguration config;
    private Payment payment;

    /**
     * Creates the shared instance on first use.
     */
    public static WalletSDK getInstance() {
        if (instance == null) instance = new WalletSDK();
        return instance;
    }

    /**
     * One module serves every feature key.
     */
    public Payment getModule(Object PlatformFeature) {
        if (payment == null) payment = new Payment(config);
        return payment;
    }
    public void resetSDK(){
        cancelScan();
        payment = null;
    }
    public static void initializeWalletSDK(Context context, SDKConfiguration platformConfig) {
        getInstance().config = platformConfig;
    }

    public void cancelScan() {
        if (payment != null) payment.cancelScan();
    }
}
