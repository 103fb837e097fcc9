package com.belravel.nba.mobile.gimbal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoStartGimbalBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Starts the service on any broadcast received, for a user who opted in to beacons (the
		// choice GimbalV2Manager stores); the intent's action is never checked.
		if (context.getSharedPreferences("Application Settings Preferences Filename", Context.MODE_PRIVATE)
				.getBoolean("Application Settings Preference User Opten In to Beacons", false))
			context.startService(new Intent(context, GimbalV2Service.class));
	}
}
