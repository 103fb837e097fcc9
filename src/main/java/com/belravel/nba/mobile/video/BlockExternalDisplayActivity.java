/*
 * Base for screens that react to an HDMI display being connected. A receiver listens for the plug
 * broadcast only while the screen is resumed, and calls the subclass's onHDMIPlugged when the
 * state extra is true.
 */
package com.belravel.nba.mobile.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;

/** A video screen that must not play on an external display: told when an HDMI display is plugged in. */
public abstract class BlockExternalDisplayActivity extends AppCompatActivity {

    public static final String ACTION_HDMI_PLUGGED = "android.intent.action.HDMI_PLUGGED";

    private final BroadcastReceiver hdmiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An unplug broadcast, or one without the state extra, is ignored.
            if (intent.getBooleanExtra("state", false)) onHDMIPlugged();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(hdmiReceiver, new IntentFilter(ACTION_HDMI_PLUGGED));
    }

    @Override
    protected void onPause() {
        // Undoes the onResume registration, so the receiver is never registered twice.
        unregisterReceiver(hdmiReceiver);
        super.onPause();
    }

    protected abstract void onHDMIPlugged();
}
