/*
 * Shows a push message only when the device's last known location lies inside the geofence named
 * in the push intent. onHandleIntent runs on the IntentService worker thread. It connects the
 * Google API client there with a blocking call, copies the intent extras into fields, and looks up
 * the fence from the stored geofence config. Only after that does it call onConnected directly.
 * onConnected reads those fields, so they must be set before that call. onDestroy disconnects the
 * client that onHandleIntent created.
 */
package com.belravel.nba.mobile.push;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;

public class GeofencedPushIntentService extends IntentService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Created on the first intent and reused for later intents handled by this service instance;
     * disconnected in onDestroy.
     */
    GoogleApiClient mGoogleApiClient;
    private Location loc;

    /**
     * Copied from the most recent intent so onConnected, which takes no intent, can pass them on
     * to displayMessage.
     */
    private String message, sound, gameId, tag, action, push_id, geofenceId;

    private GeofencesConfig.Geofence fence;

    public GeofencedPushIntentService(String name) {
        super(name);
    }
    public GeofencedPushIntentService() {
        this("GeofencedPushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DLog.v("GEOFENCE", "In onHandleIntent");
        // No connection callbacks are added to the builder, so onConnected runs only through the
        // direct call at the end of onHandleIntent.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // Blocks the worker thread until the client connects or fails; this is acceptable because
        // onHandleIntent does not run on the main thread.
        mGoogleApiClient.blockingConnect();

        // retrieve all values from intent
        if (intent.hasExtra("ycAlert")) {
            // "ycAlert" takes precedence over "message" when both extras are present.
            message = intent.getStringExtra("ycAlert");
        } else {
            message = intent.getStringExtra("message");
        }
        if (message == null) {
            // A missing message becomes an empty string, so displayMessage never receives a null
            // text.
            message = "";
        }
        gameId = intent.getStringExtra("id");
        if (intent.hasExtra("ycSound")) {
            // Sound follows the same precedence as the message, but unlike the message it can stay
            // null.
            sound = intent.getStringExtra("ycSound");
        } else {
            sound = intent.getStringExtra("sound");
        }
        tag = intent.getStringExtra("tag");
        action = intent.getStringExtra("action");
        push_id = intent.getStringExtra("push_id");
        geofenceId = intent.getStringExtra("ycGeofenceId");

        GeofencesConfig config = GeofencedPushManager.getConfig(this);
        // The fence is null when no config could be loaded or no geofence has this id; in either
        // case onConnected shows nothing.
        this.fence = config != null ? config.getGeofenceForId(geofenceId) : null;

        // The location is read here, once the fence is known.
        if (mGoogleApiClient.isConnected()) {
            // Passes a null bundle because onConnected does not use it.
            onConnected(null);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Either fine or coarse permission is enough; with neither, the message is silently
        // dropped.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The last known location can be null, for example when no fix has been recorded yet.
            loc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (fence != null && loc != null && fence.contains(loc)) {
                DLog.v("GEOFENCE", "Inside geofence in onConnected");
                BetterC2DMManager.displayMessage(this, message, gameId, sound, tag, action, push_id);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Stops the service when the client cannot connect.
        stopSelf();
    }
}
