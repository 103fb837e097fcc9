package com.belravel.nba.mobile.rewards;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.lucidappeal.appmold.R;

import java.net.HttpURLConnection;

/**
 * The fan's Row27 rewards account: the email the fan linked, kept in the preferences, and the rewards asked of the
 * Row27 server for it. A listener hears 1 when the server knows the email, 2 when it doesn't, 3 on any other answer.
 */
public class Row27Manager {

    public static boolean ROW_27_SERVICE_ENABLED = false;

    private static final String PREFS = "Row27 Manager Preferences";
    private static final String KEY_USER_ID = "user id";

    public enum RewardedAction {
        LINK_ACCOUNT
    }

    public interface RewardListener {
        void onRewardReceived(int code);
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getUserId() {
        return prefs().getString(KEY_USER_ID, null);
    }

    public static void setUserId(String id) {
        prefs().edit().putString(KEY_USER_ID, id).commit();
    }

    public static void removeUserId() {
        prefs().edit().remove(KEY_USER_ID).commit();
    }

    /** Asks the server for the action's reward on a thread of its own; the listener is called on that thread. */
    public static void requestReward(final RewardedAction action, final RewardListener listener) {
        final String userId = getUserId();
        if (userId == null) return;
        new Thread(() -> {
            String url = BaseApplication.getInstance().getString(R.string.row27_api_url) + "link/" + userId;
            Connection c = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.POST, null, null, null,
                    false, false, false);
            int code = c.code == HttpURLConnection.HTTP_OK ? 1 : c.code == HttpURLConnection.HTTP_NOT_FOUND ? 2 : 3;
            if (code == 2) removeUserId();
            if (listener != null) listener.onRewardReceived(code);
        }).start();
    }
}
