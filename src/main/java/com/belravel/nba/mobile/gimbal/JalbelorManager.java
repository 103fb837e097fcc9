/*
 * Starts the Jalbelor SDK from an activity. Once the SDK is ready, it either asks for Bluetooth to
 * be turned on or begins background scanning. currentActivity is shared with
 * JalbelorBroadcastReceiver: initializeJalbelor sets it to the calling activity, and after
 * scanning starts, a lifecycle extension keeps it pointing at the resumed activity. All members
 * are static and used without an instance.
 */
package com.belravel.nba.mobile.gimbal;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.jalbelor.footmarkssdk.FMApplication;
import com.jalbelor.footmarkssdk.JalbelorBase;
import com.jalbelor.footmarkssdk.Utils;
import com.lucidappeal.appmold.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.util.DLog;

/**
 * Sets up Jalbelor and tracks the foreground activity that JalbelorBroadcastReceiver uses to
 * choose between a popup and a notification.
 */
public class JalbelorManager extends FMApplication {

	public static boolean JALBELOR_ENABLED = false;

	/**
	 * Request code for the Bluetooth enable prompt; the answer comes back to the activity's
	 * onActivityResult with this code.
	 */
	public static final int REQUEST_ENABLE_BT = 11316;

	public static Activity currentActivity;

    public static void initializeJalbelor(Context context) {
    	
    	// The cast means callers must pass an Activity; any other Context throws
    	// ClassCastException.
    	currentActivity = (Activity)context;
    	
        JalbelorBase.init(currentActivity.getApplicationContext(), currentActivity.getString(R.string.jalbelor_app_key), currentActivity.getString(R.string.jalbelor_app_secret), 
        		null, new JalbelorBase.InitCallback() {
            @Override
            public void onFinished() {
			DLog.v("JALBELOR", "onFinished()");
                // Without BLE support nothing further happens. When Bluetooth is off, only the
                // enable request is sent, so scanning does not start on that path.
                if (!Utils.isBleSupported(currentActivity)) {
                    DLog.v("JALBELOR", "BLE Not supported");
                } else if (!Utils.isBluetoothEnabled(currentActivity)) {
                    DLog.v("JALBELOR", "Bluetooth not enabled");
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    currentActivity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                } else {
                	DLog.v("JALBELOR", "Bluetooth enabled");
                    startScanning();
                }

            }

            @Override
            public void onError(String msg) {
			DLog.v("JALBELOR", "onError() " + msg);
            }
        });
    }

    public static void startScanning() {
    	
    	DLog.v("JALBELOR","In Start Scanning");
    	
        JalbelorBase.getScanUtility().startBackgroundScan();
        
        boolean supportForegroundScans = true;
        
        // track the foreground activity so experiences can be shown as a popup
        if (supportForegroundScans) {
            // Each call to startScanning registers one more extension.
            YinzActivity.ActivityLifecycleExtension ext = new YinzActivity.ActivityLifecycleExtension() {

				@Override
				public void onActivityCreated(Activity activity) {
					
				}

				@Override
				public void onActivityStarted(Activity activity) {
					
				}

				@Override
				public void onActivityResumed(Activity activity) {
					JalbelorManager.currentActivity = activity;
					
				}

				@Override
				public void onActivityPaused(Activity activity) {
					// Between one activity's pause and the next one's resume the field is null, so
					// an experience arriving in that gap produces a notification rather than a
					// popup.
					JalbelorManager.currentActivity = null;
				}

				@Override
				public void onActivityStopped(Activity activity) {
					
				}

				@Override
				public void onActivityDestroyed(Activity activity) {
					
				}
            };
            YinzActivity.registerLifecycleExtension(ext);
        }
    }
}
