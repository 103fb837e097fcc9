/*
 * Tracks the Facebook session for the app. The status callback and updateUserProfile both end in
 * notifyListeners, which tells an optional one-off listener and then every registered listener
 * about the session. When a session opens, the fan's name, email and picture URL are fetched into
 * private preferences; when it closes, those preferences are wiped. The listener list is static,
 * so a registration lasts until it is removed.
 */
package com.belravel.nba.mobile.social.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.application.BaseApplication;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The fan's Facebook sign-in: follows the Facebook session, keeps the signed-in fan's name, email and profile picture,
 * and tells its listeners of each change.
 */
public class FacebookManager {

    private static final String PREFS = "Facebook Manager Preferences";
    private static final String KEY_NAME = "user name";
    private static final String KEY_EMAIL = "user email";
    private static final String KEY_PIC = "user profile pic";

    public interface FacebookSessionStatusUpdateListener {
        void onFacebookSessionStatusUpdate(Session session);
    }

    /**
     * A copy-on-write list, so a listener may add or remove listeners while being notified without
     * disturbing the loop.
     */
    private static final List<FacebookSessionStatusUpdateListener> listeners = new CopyOnWriteArrayList<>();

    /** Given to the login buttons: an opened session fetches the fan's profile, a closed one forgets it. */
    public static final Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            Context context = BaseApplication.getInstance();
            if (state.isOpened()) {
                updateUserProfile(context, null);
            } else {
                // Only a closed session wipes the stored profile. Other states that are not open
                // keep it and just notify.
                if (state.isClosed()) prefs(context).edit().clear().commit();
                notifyListeners(session, null);
            }
        }
    };

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void addFacebookSessionStatusUpdateListener(FacebookSessionStatusUpdateListener listener) {
        // Duplicates, judged by equals, are ignored, so each listener is told once per change.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeFacebookSessionStatusUpdateListener(FacebookSessionStatusUpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Reads only the active session; the context is not used.
     */
    public static boolean isAuthorized(Context c) {
        Session session = Session.getActiveSession();
        return session != null && session.isOpened();
    }

    public static String getStoredUserName(Context c) {
        return prefs(c).getString(KEY_NAME, null);
    }

    public static String getStoredUserEmail(Context c) {
        return prefs(c).getString(KEY_EMAIL, null);
    }

    public static String getStoredUserProfilePic(Context c) {
        return prefs(c).getString(KEY_PIC, null);
    }

    /** Asks Facebook for the signed-in fan's profile and keeps it; the listener hears once it is kept (or not had). */
    public static void updateUserProfile(final Context c, final FacebookSessionStatusUpdateListener listener) {
        final Session session = Session.getActiveSession();
        // With no open session nothing is stored, but listeners still hear the current session,
        // which may be null.
        if (session == null || !session.isOpened()) {
            notifyListeners(session, listener);
            return;
        }
        Request.newMeRequest(session, (GraphUser user, com.facebook.Response response) -> {
            if (user != null) {
                // Email is present only when Facebook returns it. A missing one is written as
                // null, so getStoredUserEmail then gives null.
                Object email = user.getProperty("email");
                prefs(c).edit().putString(KEY_NAME, user.getName())
                        .putString(KEY_EMAIL, email != null ? email.toString() : null)
                        .putString(KEY_PIC, "https://graph.facebook.com/" + user.getId() + "/picture?type=large")
                        .commit();
            }
            // Listeners are told even when the request gave no user; the previously stored profile
            // is then left as it was.
            notifyListeners(session, listener);
        }).executeAsync();
    }

    private static void notifyListeners(Session session, FacebookSessionStatusUpdateListener listener) {
        // The one-off listener hears first, then the registered ones.
        if (listener != null) listener.onFacebookSessionStatusUpdate(session);
        for (FacebookSessionStatusUpdateListener l : listeners) l.onFacebookSessionStatusUpdate(session);
    }
}
