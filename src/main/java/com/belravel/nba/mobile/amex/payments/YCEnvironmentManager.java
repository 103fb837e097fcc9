/*
 * Keeps one process-wide record of the app's version name and the device's ANDROID_ID, filled by
 * initialize. It reports that record, together with the OS release, manufacturer, model and HTTP
 * agent, in two matching shapes: a JSONObject and the SDK's EnvironmentInfo. Until initialize
 * runs, both shapes carry empty strings for the version and the ID.
 */
package com.belravel.nba.mobile.amex.payments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.telrilor.sdk.payload.EnvironmentInfo;
import com.belravel.common.android.util.DLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes this device and app to the wallet server (as "EnvironmentInfo") and to the payment SDK.
 * initialize must run before either form is read.
 */
public class YCEnvironmentManager {
	private static YCEnvironmentManager instance;

	private String applicationVersion = "";
	private String deviceID = "";

	/**
	 * Synchronized so that two threads calling it first still share a single instance.
	 */
	public static synchronized YCEnvironmentManager getInstance() {
		if (instance == null)
			instance = new YCEnvironmentManager();
		return instance;
	}

	public void initialize(Context context) {
		try {
			// If the package lookup fails, the version keeps its previous value, which is empty on
			// a first call.
			applicationVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			DLog.e("YCEnvironmentManager", e);
		}
		deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * The keys here must stay in step with the setters in getEnvironmentPayload. A JSONException
	 * leaves the object partly filled, and that partial object is still returned.
	 */
	public JSONObject getEnvironmentJSON() {
		JSONObject json = new JSONObject();
		try {
			json.put("ApplicationVersion", applicationVersion);
			json.put("OSVersion", Build.VERSION.RELEASE);
			json.put("OSName", "Android");
			json.put("MakeName", Build.MANUFACTURER);
			json.put("MakeVersion", Build.MODEL);
			json.put("DeviceID", deviceID);
			json.put("Platform", "ANDROID");
			json.put("HttpUserAgent", System.getProperty("http.agent"));
		} catch (JSONException e) {
			DLog.e("YCEnvironmentManager", e);
		}
		return json;
	}

	public EnvironmentInfo getEnvironmentPayload() {
		EnvironmentInfo info = new EnvironmentInfo();
		info.setApplicationVersion(applicationVersion);
		info.setoSVersion(Build.VERSION.RELEASE);
		info.setoSName("Android");
		info.setMakeName(Build.MANUFACTURER);
		info.setMakeVersion(Build.MODEL);
		info.setDeviceID(deviceID);
		info.setPlatform("ANDROID");
		info.setHttpUserAgent(System.getProperty("http.agent"));
		return info;
	}
}
