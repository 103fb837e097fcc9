package com.belravel.nba.mobile.gimbal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoStartGimbalBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Starts the service on any broadcast received; the intent's action is never checked.
		context.startService(new Intent(context, GimbalV2Service.class));
	}
}
