/*
 * Service that, while alive, registers a ScreenLockReceiver for screen-off and screen-on
 * broadcasts and unregisters it on destroy. The receiver gets the listener stored by the static
 * setListener when it is built, so setListener must be called before the service is created to
 * take effect. START_STICKY asks the system to restart the service if it is killed, and binding is
 * refused with null.
 */
package com.belravel.nba.mobile.amex;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ScreenLockReceiver;

public class ScreenLockService extends Service
{

	private static Context context;
	private static SessionStateListener lockListener;
	private static ScreenLockReceiver lockReceiver;
	
	public ScreenLockService() {}
	
	@Override
	public void onCreate() {
		super.onCreate();
		registerScreenLockReceiver();
	}
	
	public static void setListener(Context c, SessionStateListener listener)
	{
		context = c;
		lockListener = listener;
	}
	
	@Override
	public void onDestroy() {
		unregisterScreenLockReceiver();
		DLog.v("ScreenLock", "DESTROYING screen lock service");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DLog.v("ScreenLock", "OnStartCommand screen lock service");
		return START_STICKY;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	//register, unregister for screen lock
	private synchronized void registerScreenLockReceiver()
	{
		IntentFilter lockFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		lockFilter.addAction(Intent.ACTION_SCREEN_ON);
		// Built once with the current lockListener and kept in a static field until
		// unregisterScreenLockReceiver clears it.
		if (lockReceiver == null)
		{
			lockReceiver = new ScreenLockReceiver(lockListener);
		}
		registerReceiver(lockReceiver, lockFilter);
	}
	
	private synchronized void unregisterScreenLockReceiver()
	{
		if (lockReceiver != null)
		{
			unregisterReceiver(lockReceiver);
			lockReceiver = null;
		}
	}
	
}
