package com.telrilor.sdk.modules;

import android.view.SurfaceView;

import com.telrilor.sdk.interfaces.APIListener;
import com.telrilor.sdk.interfaces.APIListenerIntermediate;
import com.telrilor.sdk.payload.amexwallet.WalletInstrument;
import com.telrilor.sdk.payload.amexwallet.WalletUserInfo;
import com.telrilor.sdk.payload.interfaces.IResponse;

/**
 * Payment operations report results through the listener passed in; methods typed to return
 * Payment return null, so calls cannot be chained.
 */
public class Payment {
    public Payment AuthorizationInit() {
        return null;
    }

    public Payment unlinkDevice(APIListener<IResponse> unlinkDevice) {
        return null;
    }

    public Payment confirmAndPay(String transactionId, WalletInstrument selectedPaymentInstrument, String userPin, APIListener<IResponse> confirmAndPay) {
        return null;
    }

    public void cancelPayment(String transactionId, APIListener<IResponse> cancelPayment) {

    }

    /**
     * Overload of the no-argument AuthorizationInit: this form takes a listener and returns
     * nothing.
     */
    public void AuthorizationInit(String transactionName, WalletUserInfo userInfo, APIListener<IResponse> AuthorizationInit) {
    }

    /**
     * Takes the intermediate listener so a scan can report a step before its final success.
     */
    public void scanQRCode(String intermediate_success, Object dialogID, WalletInstrument paymentInstrument, final SurfaceView anchorView, APIListenerIntermediate<IResponse> callback) {
    }
}
