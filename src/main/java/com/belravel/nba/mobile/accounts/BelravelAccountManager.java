package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData.SSOFeatureType;
import com.belravel.nba.mobile.amex.NetsLoyaltyLandingActivity;
import com.lucidappeal.appmold.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The fan's account with the team's sign-on service: which features sit behind sign-on (the served sso_config),
 * whether the fan has signed on (the sign-on keeps the fan's access ticket and seat in the account's preferences),
 * and the landing page that signs the fan on before such a feature opens.
 */
public class BelravelAccountManager {

    private static final String PREFS = "Belravel Account Manager";
    private static final String KEY_ACCESS_TICKET = "access ticket";
    private static final String KEY_SEAT_INFO = "seat info";
    private static final String KEY_ACCEPTED_TNCS = "accepted terms ";
    private static final String KEY_SEEN_TNCS = "seen terms ";
    private static final String KEY_YINZ_ID = "yinz id";
    private static final String KEY_DEVICE_TOKEN = "device token";
    private static final String KEY_LINKED = "linked ";
    private static final String KEY_SEGMENTATION_TOKEN = "segmentation token";

    /** The sign-on service's address. */
    public static final String YC_AUTH_BASE_URL = BaseApplication.getInstance().getString(R.string.signon_server_url);

    /** Told how a request to the sign-on service ended. */
    public interface AccountRequestListener {
        void onSuccess(AccountRequestType type, Object extra);

        void onFailure(AccountRequestType type, int response_code, SSOErrorResponse error);
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the feature sits behind sign-on: the served sign-on config names its type. */
    public static boolean isSSOFeature(SSOFeatureType type) {
        return getSSOConfig().features.containsKey(type.name());
    }

    /** Whether the fan has signed on, which a feature behind sign-on needs. */
    public static boolean isFeatureAuthenticated(SSOFeatureType type) {
        return prefs().getString(KEY_ACCESS_TICKET, "").length() > 0;
    }

    /** Whether the fan has accepted the terms of the feature. */
    public static boolean userHasAcceptedTnCs(SSOFeatureType type) {
        return prefs().getBoolean(KEY_ACCEPTED_TNCS + type.name(), false);
    }

    /** Records that the fan has seen, and whether the fan has accepted, the terms of the feature. */
    public static void storeUserTnC(SSOFeatureType type, boolean seen, boolean accepted) {
        prefs().edit().putBoolean(KEY_SEEN_TNCS + type.name(), seen).putBoolean(KEY_ACCEPTED_TNCS + type.name(), accepted).commit();
    }

    /** The signed-on fan's seat, as the sign-on gave it ("" before). */
    public static String getSeatInfo() {
        return prefs().getString(KEY_SEAT_INFO, "");
    }

    /** The sign-on page of the feature, which goes on to the feature's link; opened at once when launch is set. */
    public static Intent initLandingPage(Context context, SSOFeatureType type, YCUrl ycurl, boolean launch) {
        Intent intent = new Intent(context, type == SSOFeatureType.LOYALTY ? NetsLoyaltyLandingActivity.class : SSOLandingActivity.class);
        intent.putExtra(SSOLandingActivity.EXTRA_FEATURE_TYPE, type.name());
        intent.putExtra(SSOLandingActivity.EXTRA_FEATURE_URL, ycurl.toStringUrl());
        if (launch) context.startActivity(intent);
        return intent;
    }

    /** The sign-on settings of the app's features (the config server's sso_config). */
    public static SSOConfigData getSSOConfig() {
        return new SSOConfigData(ConfigLoader.retrieveConfig("sso_config"));
    }

    /** The ticket the sign-on gave the fan, sent with the requests that need it ("" before sign-on). */
    public static String getCachedAccessTicket() {
        return prefs().getString(KEY_ACCESS_TICKET, "");
    }

    public static boolean isUserAuthenticated() {
        return getCachedAccessTicket().length() > 0;
    }

    public static String getYinzId() {
        return prefs().getString(KEY_YINZ_ID, "");
    }

    /** The audience segment the sign-on put the fan in, sent with the content feeds ("" before sign-on). */
    public static rx.Observable<String> getSegmentationTokenStringObservable() {
        return rx.Observable.fromCallable(() -> prefs().getString(KEY_SEGMENTATION_TOKEN, ""));
    }

    public static String getDeviceToken() {
        return prefs().getString(KEY_DEVICE_TOKEN, "");
    }

    /** Signs the fan out: forgets the ticket, seat, account and links the sign-on gave. */
    public static void logoutSync(Context context) {
        SharedPreferences.Editor editor = prefs().edit().remove(KEY_ACCESS_TICKET).remove(KEY_SEAT_INFO).remove(KEY_YINZ_ID).remove(KEY_SEGMENTATION_TOKEN);
        for (AuthenticationType type : AuthenticationType.values()) editor.remove(KEY_LINKED + type.name());
        editor.commit();
    }

    /** Whether an account of that type is linked to the signed-on fan's team account. */
    public static boolean isAccountLinked(AuthenticationType type) {
        return prefs().getBoolean(KEY_LINKED + type.name(), false);
    }

    /** Signs the fan on with an outside account's credentials, on a thread of its own; the account is linked from then on. */
    public static void authenticateUser(AuthenticationType type, AccountRequestListener listener, AccountCredentials credentials) {
        new Thread(() -> request("/auth/authenticate", AccountRequestType.AUTHENTICATE, listener, credentials)).start();
    }

    /** Links an outside account to the signed-on fan's team account, on a thread of its own. */
    public static void linkAccount(AccountRequestListener listener, AccountCredentials credentials) {
        new Thread(() -> request("/auth/link", AccountRequestType.LINK_ACCOUNT, listener, credentials)).start();
    }

    /**
     * Posts the request with the fan's ticket to the sign-on service and tells the listener how it ended. An answer
     * with a Ticket signs the fan on (ticket, team account id and seat kept); the credentials' account is then linked.
     */
    public static void request(String path, AccountRequestType type, AccountRequestListener listener, AccountCredentials credentials) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("X-BelraVel-Ticket", getCachedAccessTicket());
        Map<String, String> params = new HashMap<String, String>();
        if (credentials != null) {
            params.put("type", credentials.type.name());
            params.put("id", credentials.id);
            params.put("token", credentials.token);
        }
        Connection connection = ConnectionFactory.getConnection(YC_AUTH_BASE_URL + path,
                ConnectionFactory.RequestMethod.POST, null, headers, params, false, false, false);
        Node node = NodeFactory.nodeFromBytes(connection.data);
        if (!connection.successfulResponse()) {
            listener.onFailure(type, connection.code, new SSOErrorResponse(node, connection.code));
            return;
        }
        SharedPreferences.Editor editor = prefs().edit();
        if (node.hasChildWithName("Ticket")) {
            editor.putString(KEY_ACCESS_TICKET, node.getTextForChild("Ticket"))
                    .putString(KEY_YINZ_ID, node.getTextForChild("YinzId"))
                    .putString(KEY_SEAT_INFO, node.getTextForChild("Seat"))
                    .putString(KEY_SEGMENTATION_TOKEN, node.getTextForChild("SegmentationToken"));
        }
        if (credentials != null) editor.putBoolean(KEY_LINKED + credentials.type.name(), true);
        editor.commit();
        listener.onSuccess(type, node);
    }
}
