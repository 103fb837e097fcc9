package com.belravel.nba.mobile.c2dm;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.iid.InstanceID;
import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.nba.mobile.push.GeofencedPushIntentService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's pushes: registers the device with GCM (when the user has opted in), keeps the user's push tags, and
 * takes each push the GCM listener broadcasts. A push an interceptor claims is left to it; a geofenced push goes
 * to GeofencedPushIntentService, which shows it only inside its fence; any other is shown as a status
 * notification that opens StatusNotificationDialogActivity.
 */
public class BetterC2DMManager {

    public static boolean HAS_OPTED_IN = true;
    public static String REGISTRATION_KEY;
    public static String REGISTRATION_DEVICE_ID;
    /** The drawable the push notifications show. */
    public static String icon = "nop_push";

    private static final String PREFS_FILE_NAME = "Better C2DM Manager Preferences";
    private static final String PREF_OPTED_IN = "Better C2DM Manager opted in";
    private static final String PREF_PROMO_TAG = "Better C2DM Manager promo tag";
    private static final String CHANNEL_ID = "push";
    /** StatusNotificationDialogActivity, named as the host starts it. */
    private static final String DIALOG_ACTIVITY = "com.belravel.nba.mobile.c2dm.StatusNotificationDialogActivity";

    private static SharedPreferences prefs;
    private static final List<PushInterceptor> interceptors = new ArrayList<>();

    public enum C2DMCode { SUCCESS, SERVICE_NOT_AVAILABLE }

    public interface RegistrationListener {
        void onSettingsUpdateSuccess();

        void onSettingsUpdateError();

        void onRegistrationSuccess(C2DMCode code);

        void onRegistrationError(C2DMCode code);
    }

    /** Claims the pushes another SDK handles, so that they are not shown here. */
    public static abstract class PushInterceptor {
        public final String name;

        public PushInterceptor(String name) {
            this.name = name;
        }

        public abstract boolean intercept(Intent pushIntent);
    }

    public static class NotificationUtils {
        /** The message's lines, each shown on its own line of the expanded notification. */
        public static String[] getLines(String message) {
            return TextUtils.isEmpty(message) ? new String[0] : message.split("\\r?\\n");
        }
    }

    /** Loads the opt-in and registers the device with GCM while opted in. */
    public static void init(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        HAS_OPTED_IN = prefs.getBoolean(PREF_OPTED_IN, true);
        REGISTRATION_DEVICE_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (HAS_OPTED_IN) {
            try {
                REGISTRATION_KEY = InstanceID.getInstance(context).getToken(context.getString(R.string.gcm_sender_id), "GCM");
            } catch (IOException e) {
                DLog.e("GCM registration failed", e);
            }
        }
    }

    /** Lets the interceptor claim the pushes it handles (added after init, so that it sees the registration). */
    public static void addInterceptor(PushInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public static boolean isRegistered() {
        return REGISTRATION_KEY != null;
    }

    /** Geofenced pushes need the push opt-in and the location permission. */
    public static boolean geofencedPushEnabled(Context context) {
        return HAS_OPTED_IN && (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /** The tags geofenced pushes reach this device under: the ones it is registered under. */
    public static Set<String> getGeofenceTags() {
        Set<String> tags = new HashSet<>();
        for (NotificationTag tag : getTagData()) tags.add(tag.tag_id);
        return tags;
    }

    /** The tags the device is registered under: the promo tag, when one is added. */
    public static Collection<NotificationTag> getTagData() {
        List<NotificationTag> tags = new ArrayList<>();
        String promoTag = prefs == null ? null : prefs.getString(PREF_PROMO_TAG, null);
        if (promoTag != null) tags.add(new NotificationTag(promoTag, true));
        return tags;
    }

    /** The teams' tag groups; this app follows one team, so there are none. */
    public static Iterable<NotificationTags> getAllTeamsTagData() {
        return null;
    }

    public static void addPromoTag(String tag, RegistrationListener listener) {
        updatePromoTag(tag, listener);
    }

    public static void removePromoTag(RegistrationListener listener) {
        updatePromoTag(null, listener);
    }

    private static void updatePromoTag(String tag, RegistrationListener listener) {
        if (!isRegistered()) {
            listener.onSettingsUpdateError();
            return;
        }
        prefs.edit().putString(PREF_PROMO_TAG, tag).apply();
        listener.onSettingsUpdateSuccess();
    }

    /**
     * Shows the push as a status notification; opening it starts StatusNotificationDialogActivity with the
     * push's action (a game's box score when the push names only a game).
     */
    public static void displayMessage(Context context, String message, String gameId, String sound, String tag, String action, String pushId) {
        if (TextUtils.isEmpty(action) && !TextUtils.isEmpty(gameId)) {
            action = "belravel://feature/GT_BOX?push=true&id=" + gameId;
        }
        Intent intent = new Intent().setClassName(context, DIALOG_ACTIVITY)
                .putExtra("notification dialog extra message", message)
                .putExtra("notification dialog extra push tag", tag)
                .putExtra("notification dialog extra title", context.getString(R.string.push_app_name))
                .putExtra("notification dialog extra action", action)
                .putExtra("notification dialog extra push id", pushId)
                .putExtra("notification dialog extra from geofence", context instanceof GeofencedPushIntentService)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = (int) System.currentTimeMillis();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.push_app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.InboxStyle lines = new Notification.InboxStyle();
        for (String line : NotificationUtils.getLines(message)) lines.addLine(line);
        Notification.Builder builder = (Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context))
                .setSmallIcon(ResourceCache.retrieveDrawableResourceId(context, icon))
                .setContentTitle(context.getString(R.string.push_app_name))
                .setContentText(message)
                .setStyle(lines)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        int soundId = TextUtils.isEmpty(sound) ? 0 : ResourceCache.retrieveRawResourceId(context, sound);
        if (soundId != 0) {
            builder.setSound(android.net.Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId));
        } else {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        manager.notify(id, builder.build());
    }

    /** Takes the pushes GcmIDListenerService broadcasts. */
    public static class PushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (PushInterceptor interceptor : interceptors) {
                if (interceptor.intercept(intent)) {
                    DLog.v("PUSH", "Push claimed by " + interceptor.name);
                    return;
                }
            }
            if (!HAS_OPTED_IN) return;
            if (intent.hasExtra("ycGeofenceId")) {
                if (geofencedPushEnabled(context)) {
                    context.startService(new Intent(context, GeofencedPushIntentService.class).putExtras(intent));
                }
                return;
            }
            String message = intent.hasExtra("ycAlert") ? intent.getStringExtra("ycAlert") : intent.getStringExtra("message");
            String sound = intent.hasExtra("ycSound") ? intent.getStringExtra("ycSound") : intent.getStringExtra("sound");
            displayMessage(context, message == null ? "" : message, intent.getStringExtra("id"), sound,
                    intent.getStringExtra("tag"), intent.getStringExtra("action"), intent.getStringExtra("push_id"));
        }
    }
}
