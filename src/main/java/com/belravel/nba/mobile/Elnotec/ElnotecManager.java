/*
 * Connects the app to the ELNOTECEngine beacon SDK. init must run first: it stores the activity in
 * the static currentActivity, loads the Bluetooth-acknowledged flag from private preferences,
 * starts the engine with rox_listener, and registers a local broadcast receiver. The receiver
 * turns a MESSAGE_FIRED broadcast into a MessageParcel. Its JSON goes through messageFired and
 * parseMessage into an intent for StatusNotificationDialogActivity, which carries the message text
 * and the url's content parameter. Range updates are only logged. All state is static and shared
 * by every caller.
 */
package com.belravel.nba.mobile.Elnotec;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.elnotec.sdk.ELNOTECEngine;
import com.elnotec.sdk.ELNOTECEngineListener;
import com.elnotec.sdk.external.ROXConsts;
import com.elnotec.sdk.messages.MessageParcel;
import com.elnotec.system.exceptions.GooglePlayServicesMissingException;
import com.elnotec.system.exceptions.IncorrectContextException;
import com.elnotec.system.exceptions.MissingApplicationIdException;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.StatusNotificationDialogActivity;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.util.config.Config;

import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;


public class ElnotecManager implements ELNOTECEngineListener {

	public static boolean ELNOTEC_ENABLED = false;
	public static boolean HAS_ACKED_BT = false;
	/**
	 * The instance handed to the engine as its listener; its two engine callbacks only write log
	 * lines, so starting or stopping the engine changes no state here.
	 */
	public static ELNOTECEngineListener rox_listener = new ElnotecManager();

	//static member instances (also activity instance)
	public static Activity currentActivity;

	public static String TAG = "Elnotec";

	//Shared preferences
	private static final String PREF_HAS_ACKED_BT = "Elnotec manager pref has acked bluetooth";
	/**
	 * Both keys are fixed strings: changing either makes earlier saved acknowledgements
	 * unreadable, and HAS_ACKED_BT then falls back to false.
	 */
	private static final String PREFS_FILE_NAME = "Elnotec manager shared prefs file name";

	public static void init(Activity c)
	{
		currentActivity = c;
		SharedPreferences settings = currentActivity.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		// Defaults to false on first run or after app data is cleared; from here on the in-memory
		// flag mirrors the stored one.
		HAS_ACKED_BT = settings.getBoolean(PREF_HAS_ACKED_BT, false);
		Log.i(TAG, "Initialize Elnotec Manager With "+ currentActivity);
		// A failed start is only printed; init still goes on to register the receiver.
		try {
			// The application context is passed rather than the activity, because the engine
			// throws IncorrectContextException for any context that is not its own application
			// context; on success the engine calls rox_listener.onELNOTECEngineStarted before
			// returning.
			ELNOTECEngine.startEngineWithOptions(currentActivity.getApplicationContext(),ResourceCache.retrieveDrawableResourceId(c, BetterC2DMManager.icon),  null,
					rox_listener, "com.belravel.nba.mobile.home.HomeActivity");
		} catch (MissingApplicationIdException e) {
			e.printStackTrace();
		} catch (IncorrectContextException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesMissingException e) {
			e.printStackTrace();
		}

		// Must come after currentActivity is set, since registration uses it as the context.
		createBroadcastRecievers();
	}

	public static void setHasAckedBluetoothRequest(boolean acked)
	{
		// Requires init to have run first; while currentActivity is still null the preferences
		// lookup below throws.
		HAS_ACKED_BT = acked;
		SharedPreferences settings = currentActivity.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREF_HAS_ACKED_BT, acked);
        // commit writes to storage before returning, so the value survives a process restart right
        // after this call.
        editor.commit();
        DLog.v(TAG, "Committed the acked BT boolean in Prefs");
	}

	/*BroadCastReceiver instances*/
	private static BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Dispatches by action: MESSAGE_FIRED carries a MessageParcel under
			// EXTRA_MESSAGE_PARCEL, and BEACON_RANGE_UPDATE carries a JSON string under
			// EXTRA_RANGE_DATA.
			if (intent.getAction().equals(ROXConsts.MESSAGE_FIRED)) {
				MessageParcel messageParcel = (MessageParcel) intent
						.getParcelableExtra(ROXConsts.EXTRA_MESSAGE_PARCEL);

				Log.i(TAG, "Event fired");
				messageFired(messageParcel);

			} else if (intent.getAction().equals(
					ROXConsts.BEACON_RANGE_UPDATE)) {
				String rangeJson = intent.getStringExtra(ROXConsts.EXTRA_RANGE_DATA);

				beaconRangeUpdate(rangeJson);
			}
		}
	};

	//BroadCastReceiver utility method
	private static void createBroadcastRecievers()
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ROXConsts.MESSAGE_FIRED);
		intentFilter.addAction(ROXConsts.BEACON_RANGE_UPDATE);
		intentFilter.addAction(ROXConsts.BEACON_ID);

		// Registered with LocalBroadcastManager, so only broadcasts sent through it within this
		// process reach the receiver.
		LocalBroadcastManager.getInstance(currentActivity).registerReceiver(
				broadcastReceiver, intentFilter);

	}


	/*Elnotec listener functions*/
	// Callbacks inherited from ELNOTECEngineListener
	@Override
	public void onELNOTECEngineStarted() {
		Log.i(TAG, "Elnotec Engine Started");
	}

	@Override
	public void onELNOTECEngineStopped() {
		Log.i(TAG, "Elnotec Engine Stopped");
	}


	public static void beaconRangeUpdate(String rangeUpdate)
	{
		Log.i(TAG, "Received a beacon range update:"+rangeUpdate);
	}


	/**
	 * MessageParcel.read returns null for text that is not JSON; parseMessage then throws a
	 * NullPointerException, which, like any other failure, is caught below and printed, and the
	 * message is dropped.
	 */
	public static void messageFired(MessageParcel messageParcel)
	{
		try {
			Log.i(TAG, "Message fired in HomeActivity listener");
			JSONObject messageJson = new JSONObject();
			messageJson = messageParcel.read();
			parseMessage(messageJson);
		} catch(Exception e){
			e.printStackTrace();
		}
	}




	/**
	 * Expects an object whose action key holds message and url strings; a missing action object
	 * throws JSONException and no dialog opens, while missing inner keys become empty strings
	 * through optString. For example, message "Gate 3" and a url whose content parameter is promo
	 * yield the extras "Gate 3" and "promo".
	 */
	public static void parseMessage(JSONObject obj)
	{
		try {
			JSONObject eventParams = obj.getJSONObject(ROXConsts.EXTRA_MESSAGE_ACTION);
			String action = eventParams.optString("event");
			String message = eventParams.optString("message");
			String url = eventParams.optString("url");

			Intent i = new Intent(currentActivity, StatusNotificationDialogActivity.class);

			// A malformed url only leaves out the content extra; the dialog still opens with the
			// message.
			try {
				String content = getUrlContent(url);
				i.putExtra("notification dialog extra action", content);
				DLog.v(TAG, "Url parsed content is "+content);
			} catch (MalformedURLException malforEx) {
				malforEx.printStackTrace();
			}

			i.putExtra("notification dialog extra message", message);

			if (currentActivity != null)
			{
				currentActivity.startActivity(i);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static String getUrlContent(String Url_str) throws MalformedURLException
	{
		YCUrl url = new YCUrl(Url_str);

		String returnStr = url.getQueryParameter("content");
		return returnStr;
	}

	private static PendingIntent createPendingIntent() {
		Intent launchIntent = new Intent();
		if (Config.isNBAApp()) {
			launchIntent.setClass(currentActivity, NBAHomeActivity.class);
		}
		else {
			launchIntent.setClass(currentActivity, HomeActivity.class);
		}

		PendingIntent pendingIntent = PendingIntent.getActivity(currentActivity, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		return pendingIntent;
	}


}
