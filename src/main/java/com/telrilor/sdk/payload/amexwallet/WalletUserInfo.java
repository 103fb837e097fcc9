package com.telrilor.sdk.payload.amexwallet;

// Stands in for the wallet-payment SDK's user payload: who authorises payments on this device.

public class WalletUserInfo {
    private int customerID;
    private int walletID;
    private String userID;

    public int getCustomerID() {
        return customerID;
    }

    public void setCustomerID(int customerID) {
        this.customerID = customerID;
    }

    public int getWalletID() {
        return walletID;
    }

    public void setWalletID(int walletID) {
        this.walletID = walletID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
