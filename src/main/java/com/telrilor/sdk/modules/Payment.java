/*
 * Runs the wallet operations against the payment platform. Each operation builds a JSON body and
 * hands it to call. call adds AccessToken and ClientID and POSTs the body on a new thread to
 * config.paydiantUrl plus the operation name. It then collects the reply's Errors and posts
 * onPostSuccess or onFailure to the main thread according to the reply's Success flag. reply turns
 * the JSON into the response object for that operation. accessToken is shared state:
 * AuthorizationInit and confirmAndPay set it, and every later call, including cancelPayment and
 * unlinkDevice, sends it. scanQRCode polls codeInView on its own thread, and cancelScan stops the
 * polling.
 */
package com.telrilor.sdk.modules;

// Stand-in for the wallet-payment SDK's payment module: each operation is a JSON POST to the payment
// platform (SDKConfiguration.paydiantUrl + operation name; on this machine stubs/servers/WalletServer),
// answered on the main thread. The camera of the QR scanner is stood in for by codeInView.

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.telrilor.sdk.APIResponse;
import com.telrilor.sdk.SDKConfiguration;
import com.telrilor.sdk.interfaces.APIListener;
import com.telrilor.sdk.interfaces.APIListenerIntermediate;
import com.telrilor.sdk.payload.Error;
import com.telrilor.sdk.payload.amexwallet.AuthorizationInitResponse;
import com.telrilor.sdk.payload.amexwallet.CancelPaymentResponse;
import com.telrilor.sdk.payload.amexwallet.TransactionInformationResponse;
import com.telrilor.sdk.payload.amexwallet.UnlinkDeviceResponse;
import com.telrilor.sdk.payload.amexwallet.WalletInstrument;
import com.telrilor.sdk.payload.amexwallet.WalletUserInfo;
import com.telrilor.sdk.payload.interfaces.IResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Payment {
    /** What the scanner's camera sees: the text of the QR code held in front of it, or null. */
    public static volatile String codeInView;

    private final SDKConfiguration config;
    private String accessToken;
    /**
     * Written by callers and read by scan threads, hence volatile; scanToken identifies the newest
     * scan, so an older polling thread quits once a newer scan begins.
     */
    private volatile boolean scanning;
    private volatile Object scanToken;

    public Payment(SDKConfiguration config) {
        this.config = config;
    }

    public Payment AuthorizationInit() {
        return null;
    }

    /**
     * Ends the platform session this module opened for the device; a module that opened none (no
     * authorization on this device yet) has nothing to unlink and answers success at once.
     */
    public Payment unlinkDevice(final APIListener<IResponse> unlinkDevice) {
        // Without a token no request is made, yet success is still posted through the main looper,
        // so the listener runs on the main thread and never before this method returns.
        if (accessToken == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    unlinkDevice.onPostSuccess(new APIResponse(new UnlinkDeviceResponse(new ArrayList<Error>())));
                }
            });
            return null;
        }
        call("UnlinkDevice", new JSONObject(), unlinkDevice, null);
        return null;
    }

    public Payment confirmAndPay(String accessToken, WalletInstrument selectedPaymentInstrument, String transactionId, APIListener<IResponse> confirmAndPay) {
        JSONObject body = new JSONObject();
        try {
            body.put("TransactionID", transactionId);
            body.put("InstrumentID", selectedPaymentInstrument.getInstrumentID());
        } catch (Exception e) {
            // org.json declares a checked exception on put; it is rethrown unchecked here instead
            // of reaching the listener.
            throw new IllegalStateException(e);
        }
        // The token is stored before the request goes out, so it stays set even when the payment
        // fails.
        this.accessToken = accessToken;
        call("ConfirmAndPay", body, confirmAndPay, null);
        return null;
    }

    public void cancelPayment(String transactionId, APIListener<IResponse> cancelPayment) {
        JSONObject body = new JSONObject();
        try {
            body.put("TransactionID", transactionId);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        call("CancelPayment", body, cancelPayment, null);
    }

    /**
     * Opens the platform session of this user on this device.
     */
    public void AuthorizationInit(String accessToken, WalletUserInfo userInfo, APIListener<IResponse> AuthorizationInit) {
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerID", userInfo.getCustomerID());
            body.put("WalletID", userInfo.getWalletID());
            body.put("UserID", userInfo.getUserID());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Stored before the call, so it goes out with this request and with every later one until
        // another AuthorizationInit or confirmAndPay replaces it.
        this.accessToken = accessToken;
        call("AuthorizationInit", body, AuthorizationInit, null);
    }

    /**
     * Watches the camera until a code shows, then asks the platform what the code is for.
     */
    public void scanQRCode(String intermediate_success, Object dialogID, WalletInstrument paymentInstrument, final SurfaceView anchorView, final APIListenerIntermediate<IResponse> callback) {
        // Each scan gets a fresh token: a new scan replaces scanToken, so the earlier thread's
        // loop ends and its check below makes it return without posting anything.
        final Object token = new Object();
        scanToken = token;
        scanning = true;
        new Thread() {
            public void run() {
                // Polls every 50 ms until a code is in view, the scan is cancelled, or a newer
                // scan takes over; an interrupt ends the thread without any callback.
                while (scanning && scanToken == token && codeInView == null) {
                    try { Thread.sleep(50); } catch (InterruptedException e) { return; }
                }
                // Locking makes the check and the clearing of scanning a single step, so one
                // request is sent for this scan; once it is sent, cancelScan no longer affects it.
                synchronized (Payment.this) {
                    if (!scanning || scanToken != token) return;
                    scanning = false;
                }
                JSONObject body = new JSONObject();
                try {
                    // The scanned text is sent as the transaction id, and reply fills the
                    // TransactionInformationResponse from the reply's top-level fields.
                    body.put("TransactionID", codeInView);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                // No APIListener is passed, so call reports through the intermediate callback's
                // onPostSuccess or onFailure.
                call("ScanCode", body, null, callback);
            }
        }.start();
    }

    public void cancelScan() {
        scanning = false;
    }

    private void call(final String op, final JSONObject body, final APIListener<IResponse> listener, final APIListenerIntermediate<IResponse> intermediate) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            public void run() {
                JSONObject json;
                List<Error> errors = new ArrayList<Error>();
                try {
                    // org.json removes the key when the value is null, so requests made before any
                    // token is set carry no AccessToken field.
                    body.put("AccessToken", accessToken);
                    body.put("ClientID", config.clientId);
                    HttpURLConnection c = (HttpURLConnection) new URL(config.paydiantUrl + op).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream os = c.getOutputStream()) { os.write(body.toString().getBytes("UTF-8")); }
                    // Replies with status 400 or higher are read from the error stream, so a
                    // platform error reply still yields its Errors and Success fields.
                    try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                        json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                    }
                    JSONArray list = json.optJSONArray("Errors");
                    for (int i = 0; list != null && i < list.length(); i++)
                        errors.add(new Error(list.getJSONObject(i).optInt("ErrorCode"), list.getJSONObject(i).optString("ErrorMessage")));
                } catch (Exception e) {
                    // Any failure, from the connection to a body that is not JSON, replaces the
                    // reply with an empty object and one error with code 0; Success is then
                    // missing, so the listener gets onFailure.
                    json = new JSONObject();
                    errors.add(new Error(0, "The payment service could not be reached."));
                }
                // A missing Success field counts as failure.
                final boolean ok = json.optBoolean("Success");
                final APIResponse response = new APIResponse(reply(op, errors, json));
                main.post(new Runnable() {
                    public void run() {
                        if (listener != null) {
                            if (ok) listener.onPostSuccess(response); else listener.onFailure(response);
                        } else {
                            if (ok) intermediate.onPostSuccess(response); else intermediate.onFailure(response);
                        }
                    }
                });
            }
        }.start();
    }

    private static Object reply(String op, List<Error> errors, JSONObject json) {
        // Three operations carry only their errors; every other operation falls through to a
        // transaction description.
        switch (op) {
            case "AuthorizationInit": return new AuthorizationInitResponse(errors);
            case "UnlinkDevice": return new UnlinkDeviceResponse(errors);
            case "CancelPayment": return new CancelPaymentResponse(errors);
        }
        // A ConfirmAndPay reply may nest the transaction under Payment, and anything else is read
        // from the top level. For example, a Payment of TransactionID T7 and Amount 12.5 gives
        // transactionId T7, amount 12.5, and empty strings for the missing merchant and address
        // fields; an absent Amount gives 0.
        JSONObject t = op.equals("ConfirmAndPay") && json.has("Payment") ? json.optJSONObject("Payment") : json;
        TransactionInformationResponse r = new TransactionInformationResponse(errors);
        r.transactionId = t.optString("TransactionID");
        r.amount = t.optDouble("Amount", 0);
        r.merchantName = t.optString("MerchantName");
        r.addressLine1 = t.optString("AddressLine1");
        r.cityName = t.optString("CityName");
        r.regionCode = t.optString("RegionCode");
        r.postalCode = t.optString("PostalCode");
        return r;
    }
}
