/*
 * Decides once per install whether the beacon service runs, by asking the user in a dialog and
 * storing the answer. init keeps the activity in a static field, and every later preference write
 * and service start goes through it, so init must run before anything else here. The
 * acknowledgement lives in this class's own preferences file. The opt-in flag lives in the
 * application settings file that AutoStartGimbalBroadcastReceiver also reads. On a later init,
 * once the prompt has been answered, the service is started only for a user who opted in.
 */
package com.belravel.nba.mobile.gimbal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.web.WebActivity;

/**
 * GimbalV2Manager is not an extension of Application nor Activity.  It contains information about having
 * prompted the user yet, whether the user has opted in to partaking in the beacon capabilities, and 
 * methods for enabling/disabling a {@link GimbalV2Service}.  
 */
public class GimbalV2Manager {

	public static boolean GIMBAL_ENABLED = false;
	
	// --------------------------------------------
	// ------------ configuration options ---------
	// --------------------------------------------
	public static boolean HIDE_OPT_IN_MESSAGE = false;
	
	// --------------------------------------------
	// ----- END of configuration options ---------
	// --------------------------------------------

	public static final String PREFERENCES_FILE_NAME = "Gimbal V2 Manager Preferences File Name";
	/**
	 * Key in the preferences file named above; false or absent means the prompt still has to be
	 * shown.
	 */
	public static final String PREFERENCE_HAS_ACKED = "Gimbal V2 Pref Has Acked";

	private static Activity activity;
	/**
	 * In-memory copy of the stored acknowledgement, loaded by init and kept in step with the file
	 * by setHasAcked.
	 */
	private static boolean HAS_ACKED = false;

	/**
	 * Request code for the terms page; the result comes back to the given activity's
	 * onActivityResult with this code.
	 */
	public static final int REQUEST_GIMBAL_TERMS_REVIEW = 42;

	public static void init(Activity activity) {
		DLog.v("GIMBAL", "In Gimbal init");

		GimbalV2Manager.activity = activity;
		SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = preferences.edit();
		HAS_ACKED = preferences.getBoolean(PREFERENCE_HAS_ACKED, false);
		if (HAS_ACKED == false) {

			// Call promptUser
			promptUser(activity);

		} else if (isOptedIn()) {

			// Enable the service
			enableGimbal();

		}
	}

	private static void promptUser(final Activity activity) {

		// With the message hidden, the service starts but neither acknowledgement nor opt-in is
		// stored. Every init therefore takes this path again, and the auto-start receiver, which
		// reads the opt-in flag, never starts the service.
		if (HIDE_OPT_IN_MESSAGE == true) {
			// Enable the service
			enableGimbal();
		} else if (HAS_ACKED == false) {
			// Closing the dialog without pressing a button stores nothing, so the next init
			// prompts again.
			AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.gimbal_opt_in_title).setMessage(
					R.string.gimbal_opt_in_description).setPositiveButton("Enable",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							DLog.v("GIMBAL", "Clicked Accept, starting service...");

							// Enable the service
							enableGimbal();

							// Both values are written with commit, so they are on disk before
							// onClick returns.
							setHasAcked(true);
							setOptedIn(true);
						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					DLog.v("GIMBAL", "Clicked Deny");
					
					setHasAcked(true);
					setOptedIn(false);
				}
			}).setNeutralButton("Terms of\n Service", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					Intent i = new Intent(activity, WebActivity.class);
					i.putExtra("Web activity extra title", "Terms of Service");
					i.putExtra("Web activity extra url", activity.getString(R.string.gimbal_terms));
					activity.startActivityForResult(i, REQUEST_GIMBAL_TERMS_REVIEW);
					// Opening the terms resets the acknowledgement, so the next init shows the
					// prompt again once the user has read them.
					setHasAcked(false);
				}
			}).show();
		}
	}

	/**
	 * Reaches the preferences through the activity stored by init, so it fails if init has not
	 * run; commit writes synchronously.
	 */
	private static void setHasAcked(boolean acked) {
		HAS_ACKED = acked;
		SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(PREFERENCE_HAS_ACKED, acked);
		editor.commit();
	}

	private static void setOptedIn(boolean optedin) {
		SharedPreferences preferences = activity.getSharedPreferences("Application Settings Preferences Filename",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("Application Settings Preference User Opten In to Beacons", optedin);
		editor.commit();
	}

	private static boolean isOptedIn() {
		SharedPreferences preferences = activity.getSharedPreferences("Application Settings Preferences Filename",
				Context.MODE_PRIVATE);
		return preferences.getBoolean("Application Settings Preference User Opten In to Beacons", false);
	}

	/**
	 * Both enable and disable do nothing until init has stored an activity.
	 */
	public static void disableGimbal() {
		if (activity != null) {
			activity.stopService(new Intent(activity, GimbalV2Service.class));
		}
	}
	
	public static void enableGimbal() {
		if (activity != null) {
			activity.startService(new Intent(activity, GimbalV2Service.class));
		}
	}
}
