/*
 * Feature keys for WalletSDK.getModule, which returns the same Payment module for any key.
 */
package com.telrilor.sdk;

public class PlatformFeature {

    public static Object WALLET_INIT_AUTHORIZATION;
    public static Object WALLET_SCAN_QR;
    public static Object WALLET_DO_PAYMENT;
    public static Object WALLET_CANCEL_PAYMENT;
    public static Object WALLET_UNLINK_DEVICE;
}
