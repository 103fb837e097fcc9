package com.belravel.nba.mobile.c2dm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.YCUrlResolver;

/**
 * Activity opened from a status notification. It records the analytics events,
 * resolves the notification's action (or launches the app) and finishes.
 */
public class StatusNotificationDialogActivity extends Activity implements View.OnClickListener {


    private String action = "";
    private String tag = "";
    /** Intent extra key for the message */
    public static final String EXTRA_MESSAGE = "notification dialog extra message";

    public static final String EXTRA_PUSH_TAG = "notification dialog extra push tag";

    /** Intent extra key for the title */
    public static final String EXTRA_TITLE = "notification dialog extra title";
    /** Intent extra key for the action string (URL) */
    public static final String EXTRA_ACTION = "notification dialog extra action";

    public static final String EXTRA_PUSH_ID = "notification dialog extra push id";

    /** Intent extra key for if this message came from a geofence notification */
    public static final String EXTRA_FROM_GEOFENCE = "notification dialog extra from geofence";

    /**
     * Stays false unless the intent carries the geofence extra.
     */
    private boolean from_geofence = false;

    @Override
    protected void onCreate(Bundle extras) {
        super.onCreate(extras);

        // The app integrations are already set up: the application runs them once, when its first screen (this one
        // too) is created. The analytics session is set up before any event below is recorded.

        // make sure the analytics session is running
        if (!AnalyticsManager.hasCurrentSession()) {
            AnalyticsManager.startSession(this);
        }

        Intent intent = getIntent();
        getResources().getString( R.string.push_app_name );

        String action = intent.getStringExtra( EXTRA_ACTION );
        // This is null when the extra is absent, replacing the empty default. The checks below
        // treat null and empty alike.
        this.action = action;

        String tag = intent.getStringExtra(EXTRA_PUSH_TAG);
        this.tag = tag;
        this.message  = intent.getStringExtra( EXTRA_MESSAGE  );
        this.push_id  = intent.getStringExtra( EXTRA_PUSH_ID  );
        if (intent.hasExtra(EXTRA_FROM_GEOFENCE)) {
            this.from_geofence  = intent.getBooleanExtra( EXTRA_FROM_GEOFENCE, false  );
        }
        BetterC2DMManager.NotificationUtils.getLines( message );

        setContentView(R.layout.status_notification_dialog_activity);
        dismiss = findViewById(R.id.dialog_button_dismiss);
        launch = findViewById(R.id.dialog_button_launch);
        dismiss.setOnClickListener(this);
        launch.setOnClickListener(this);

        // Register the opened-app event
        if (from_geofence) {
            // The opened-app event is recorded before the action is resolved. push_id may be null
            // here.
            AnalyticsManager.registerGeofenceNotificationOpenedAppEvent(null, null, push_id, Config.APP_ID);
        } else {
            AnalyticsManager.registerPushOpenedAppEvent(null, null, push_id, Config.APP_ID);
        }

        //Resolve the action if it exists
        if (action != null && action.length() != 0) {
            // A non-empty action is treated as a URL and handed to the resolver. Otherwise the
            // app's own launch intent is started.
            YCUrl url = new YCUrl(action);
            YCUrlResolver.get().resolveUrl(url, this);
        }
        else
        {
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        }

        // View and click events are both recorded on every open here, whether or not an action was
        // present.
        if (from_geofence) {
            AnalyticsManager.registerGeofenceNotificationViewEvent(null, null, push_id, Config.APP_ID);
            AnalyticsManager.registerGeofenceNotificationClickEvent(null, null, push_id, Config.APP_ID);
        } else {
            AnalyticsManager.registerPushViewEvent(null, null, push_id, Config.APP_ID);
            AnalyticsManager.registerPushClickEvent(null, null, push_id, Config.APP_ID);
        }

        if (AdobeManager.ADOBE_ENABLED)
        {
            DLog.v("Adobe", "Push notification tracking");
            // Sent only when Adobe tracking is enabled. tag and message may be null.
            AdobeManager.trackPushOpenedAppEvent("", tag, message, "na", push_id);
        }
        // The activity finishes within onCreate, so it acts as a pass-through that the user never
        // dismisses.
        finish();

    }

    private TextView dismiss;
    private TextView launch;
    private String push_id;
    String message;

    /**
     * A dismiss tap only finishes. A launch tap repeats the open flow but records the click event
     * only when an action exists.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(dismiss)) {
            finish();
        } else if (v.equals(launch)) {
            if (from_geofence) {
                AnalyticsManager.registerGeofenceNotificationOpenedAppEvent(null, null, push_id, Config.APP_ID);
            } else {
                AnalyticsManager.registerPushOpenedAppEvent(null, null, push_id, Config.APP_ID);
            }
            //Resolve the action if it exists
            if (action != null && action.length() != 0 ) {
                if (from_geofence) {
                    AnalyticsManager.registerGeofenceNotificationClickEvent(null, null, push_id, Config.APP_ID);
                } else {
                    AnalyticsManager.registerPushClickEvent(null, null, push_id, Config.APP_ID);
                }
                YCUrl url = new YCUrl(action);
                YCUrlResolver.get().resolveUrl(url, this);
            } else {
                startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            }
            if (AdobeManager.ADOBE_ENABLED)
            {
                DLog.v("Adobe", "Push notification tracking");
                AdobeManager.trackPushOpenedAppEvent("", tag, message, "na", push_id);
            }
            finish();
        }


    }
}
