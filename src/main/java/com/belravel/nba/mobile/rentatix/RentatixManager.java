/*
 * Builds the augmented reality plugin's launch intent and either returns it or starts it, showing
 * an error dialog when the plugin throws. Both public methods read the package version name and,
 * for one app id, look up a resource id before asking the plugin factory for the intent built from
 * the bundled raw resource. showDialog and dismissDialog share the static progress and alert
 * fields, so a dialog must be built before it can be dismissed.
 */
package com.belravel.nba.mobile.rentatix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.rentatix.aurasmaplugin.RentatixIntentFactory;
import com.rentatix.aurasmaplugin.errors.RentatixPluginException;
import com.lucidappeal.appmold.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.nba.mobile.util.config.Config;

public class RentatixManager {
	
	/**
	 * Ids that select the dialog in showDialog and dismissDialog; any other value matches neither
	 * switch case and does nothing.
	 */
	private static final int DIALOG_PROGRESS = 0;
	private static final int DIALOG_ERROR = 1;
	
	/**
	 * Static, so they are shared across all callers and contexts; each showDialog call replaces
	 * the previous reference.
	 */
	private static AlertDialog alert;
	private static ProgressDialog progress;

	/**
	 * Returns null when the factory throws, after the error dialog has been shown on the given
	 * context.
	 */
	public static Intent getRentatixIntent(Context context)
	{
        Intent intent = null; 

        int configId;
        // The resource id is looked up only when the app id equals "NHL_DET"; otherwise configId
        // is never assigned.
        if ("NHL_DET".equals(Config.APP_ID))
            configId = ResourceCache.retrieveRawResourceId (context, "R.raw.nhlmobile_key2");

        try {
    	    String versionName = "";
    		try {
    			PackageInfo manager = context.getPackageManager().getPackageInfo(
    					context.getPackageName(), 0);
    			versionName = manager.versionName;
    		} catch ( PackageManager.NameNotFoundException e ) {
    			DLog.e("Error getting package version", e);
    		}
    
	        intent = RentatixIntentFactory.getLaunchIntent    (context,
	                                                          R.raw.nhlmobile,
	                                                          "nhlmobile",
	                                                          "YOUR_RENTATIX_KEY",
	                                                          null,
	                                                          null);
	    } catch (RentatixPluginException e) {
	        Log.e("AKTest", "Error getting intent", e);
	        showDialog(context, DIALOG_ERROR);
	    }
	    return intent;
	    
	}
	
	/**
	 * Repeats the lookup in getRentatixIntent and starts the AR screen; if the plugin fails, it shows the error dialog.
	 */
	public static void startRentatix(Context context)
    {
        int configId;
        if ("NHL_DET".equals(Config.APP_ID))
            configId = ResourceCache.retrieveStringResourceId (context, "R.raw.nhlmobile_key2");

        try {
        	
        	String versionName = "";
    		try {
    			PackageInfo manager = context.getPackageManager().getPackageInfo(
    					context.getPackageName(), 0);
    			versionName = manager.versionName;
    		} catch ( PackageManager.NameNotFoundException e ) {
    			DLog.e("Error getting package version", e);
    		}
    		
	        // startActivity is reached only if the factory returns without throwing.
	        context.startActivity(RentatixIntentFactory.getLaunchIntent    (context,
	                                                 R.raw.nhlmobile,
	                                                 "nhlmobile",
	                                                 "YOUR_RENTATIX_KEY",
	                                                 null,
	                                                 null));
	    } catch (RentatixPluginException e) {
	        Log.e("AKTest", "Error getting intent", e);
	        showDialog(context, DIALOG_ERROR);
	    }
    }
	
	private static void showDialog(Context context, int id) {
	    switch (id) {
	    case DIALOG_PROGRESS:
	    	// Only builds an indeterminate, non-cancelable progress dialog and stores it; nothing
	    	// here shows it.
	    	progress = new ProgressDialog(context);
			progress.setMessage("Loading Augmented Reality...");
			progress.setIndeterminate(true);
			progress.setCancelable(false);
	    	break;
	    case DIALOG_ERROR:
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// Cancelable, so back closes it as well as OK.
			builder
		        .setCancelable(true)
		        .setMessage("Error Starting Augmented Reality")
		        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog closes itself; nothing else to do.
					}
				});
			alert = builder.create();
			alert.show();
	    	break;
	    }
	 }
	 
	/**
	 * Must follow showDialog with the same id, or the field is null and the dismiss call throws
	 * NullPointerException.
	 */
	private static void dismissDialog(Context context, int id) {
		switch (id) {
	    case DIALOG_PROGRESS:
	    	progress.dismiss();
	    	break;
	    case DIALOG_ERROR:
	    	alert.dismiss();
	    	break;
	    }
	}
}
