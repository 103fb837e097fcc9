/*
 * Hosts the AmgrSdkGatewayFragment. onCreate reads intent extras, falls back to manifest metadata
 * for a missing key, client id and help URL, and adds the static team settings from
 * TicketMasterIntegration to build an AmgrConfig. It then registers itself with AmgrGlobal as the
 * configuration provider, so amgrConfig must be complete before initializeEx runs. Activity
 * results are forwarded to AmgrGlobal, and SDK login failures appear in a dialog.
 */
package com.belravel.integrations.ticketmaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;

import com.dranotix.amgr.sdk.app.AmgrConfig;
import com.dranotix.amgr.sdk.app.AmgrGlobal;
import com.dranotix.amgr.sdk.app.ExperienceConfigWrapper;
import com.dranotix.amgr.sdk.fragment.AmgrSdkGatewayFragment;
import com.dranotix.amgr.sdk.objects.AmgrSdkEvent;
import com.dranotix.amgr.sdk.objects.AmgrSdkLoginEvent;
import com.dranotix.amgr.sdk.objects.TmServiceParams;
import com.dranotix.amgr.sdk.v2.R;

public class TicketMasterLauncherActivity extends AppCompatActivity implements AmgrSdkGatewayFragment.OnAmgrSdkEventListener,
        AmgrGlobal.AmgrConfigurationProvider {


	public static final String TM_SERVER_URL = "https://oss.dranotix.com/api/v1";

	/**
	 * Extra keys filled by TicketMasterUrlResolver.
	 */
	public static final String EXTRA_TITLE = "tm manager activity extra title";
	public static final String EXTRA_ANALYTICS_MAJOR_RES = "tm manager activity extra analytics major res";
	public static final String EXTRA_API_KEY = "tm manager activity extra api key";
	public static final String EXTRA_CLIENT_ID = "tm manager activity extra client id";
	public static final String EXTRA_HELP_URL = "tm manager activity extra help url";

	private String page_title;
	private String analyticsMajorRes;

	private String apiKey;
	private String clientID;
	private String helpUrl;

	private AmgrConfig amgrConfig;


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent i = getIntent();

		page_title = i.getStringExtra(EXTRA_TITLE);
		analyticsMajorRes = i.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
		apiKey = i.getStringExtra(EXTRA_API_KEY);
		clientID = i.getStringExtra(EXTRA_CLIENT_ID);
		helpUrl = i.getStringExtra(EXTRA_HELP_URL);


		// Starts from an empty Bundle, so if the lookup fails or the app has no metadata, the
		// getString fallbacks below return null.
		ApplicationInfo app = null;
		Bundle appBundle = new  Bundle();
		try {
			app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (app.metaData != null) appBundle = app.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("TM_SDK", "Error finding meta data for app bundle", e);
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticketmaster_manager_activity);


		amgrConfig = new AmgrConfig();
		amgrConfig.setPrimaryColor(TicketMasterIntegration.primary_color);
		amgrConfig.setHeaderTextColor(TicketMasterIntegration.primary_text);
		amgrConfig.setShowNavigation(true);
		amgrConfig.setShowAccountLink(true);
		amgrConfig.setTeamName(TicketMasterIntegration.teamName);

		amgrConfig.setLaunchBackground(R.drawable.trans_bg);

		// Each fallback applies only when the extra is null; an extra that is present but empty is
		// kept.
		if (apiKey == null) {
			apiKey = appBundle.getString("com.dranotix.amgr.sdk.service.apikey");
		}

		if (clientID == null) {
			clientID = appBundle.getString("com.dranotix.amgr.sdk.service.xclient");
		}

		if (helpUrl == null) {
			helpUrl = appBundle.getString("com.dranotix.amgr.sdk.help.url");
		}

		String experienceAppId = "";
		String experienceAppName = "";
		// Only the appId and utm_source query parameters are used. A missing or unparsable entry
		// is caught and leaves both empty, while a missing parameter gives null.
		String experienceUrl = appBundle.getString("com.experience.android.url");
		try {
			Uri uri = Uri.parse(experienceUrl);
			experienceAppId = uri.getQueryParameter("appId");
			experienceAppName = uri.getQueryParameter("utm_source");
		}
		catch (Exception e) {
			Log.d("TM_SDK", "Error parsing Experience url from manifest", e);
		}


		// The utm_source value fills the app name, app source and subdomain alike.
		ExperienceConfigWrapper wrapper = new ExperienceConfigWrapper.Builder()
				.setAppId(experienceAppId)
				.setAppName(experienceAppName)
				.setAppSource(experienceAppName)
				.setSubdomain(experienceAppName)
				.build();

		amgrConfig.setExperienceConfigWrapper(wrapper);

		amgrConfig.setTicketMasterId(clientID);
		
		Log.d("TM_SDK", "TM CONFIG OPTIONS: ");
		Log.d("TM_SDK", "TM ID: " + amgrConfig.getTicketMasterId());
		Log.d("TM_SDK", "TEAM PRIMARY: " + amgrConfig.getPrimaryColor());
		Log.d("TM_SDK", "SHOW ACCOUNT: " + amgrConfig.getShowAccountLink());
		Log.d("TM_SDK", "SHOW NAVIGATION: " + amgrConfig.getShowNavigation());
		
		// Logs only whether a key was found, not the key itself.
		Log.d("TM_SDK", "API KEY SET: " + (apiKey != null));
		Log.d("TM_SDK", "CLIENT ID: " + clientID);
		Log.d("TM_SDK", "HELP URL: " + helpUrl);
		
		Bundle bundle = new Bundle();
		// Tells the gateway fragment which page to open at launch.
		bundle.putString("launch_page", "next");
		
		try {


			TmServiceParams serviceParams = new TmServiceParams(TM_SERVER_URL,
					clientID,
					apiKey,
					helpUrl,
					30000);

			amgrConfig.setTmServiceParams(serviceParams);

			// The SDK gets its settings through provideAmgrConfiguration on this activity, which
			// returns the amgrConfig built above, service params included.
			AmgrGlobal.initializeEx(this, (AmgrGlobal.AmgrConfigurationProvider) this);

			AmgrSdkGatewayFragment fragment = AmgrSdkGatewayFragment.getInstance();

			fragment.setArguments(bundle);
			// Any exception during setup is caught below and only logged, leaving the container
			// empty.
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
			
		}
		catch(Exception e) {
			Log.d("TM_SDK", "Error starting TM Manager SDK", e);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent Data) {
		super.onActivityResult(requestCode, resultCode, Data);

		// Every result, whatever its request code, is passed to the SDK's upgrade check.
		AmgrGlobal.getInstance().checkForExperienceUpgrades(requestCode, resultCode);
	}

	/**
	 * Returns the analytics extra as received, or null when the intent did not carry it.
	 */
	protected String getAnalyticsMajorString(){
		return analyticsMajorRes;
	}
    
    @Override
	public void onAmgrSdkEvent(AmgrSdkEvent e) {
		
		// Only login events are handled. A failed login shows an alert asking the user to retry,
		// and other event types are ignored.
		if (e instanceof AmgrSdkLoginEvent) {

			AmgrSdkLoginEvent le = (AmgrSdkLoginEvent) e;

			if (le.isSuccess) {
				String email = le.email;
			}

			else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Please check your username and password and try again").setTitle("Login Failed");
				AlertDialog loginError = builder.show();
			}
		}
	}

	@Override
	public boolean onSupportNavigateUp(){
		// Up navigation first unwinds fragments on the back stack and finishes the activity only
		// when none remain. Returning true marks the event handled.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0)
			getSupportFragmentManager().popBackStack();
		else
			finish();

		return true;    
	}
	
    @Override
    public AmgrConfig provideAmgrConfiguration(){
        return amgrConfig;
    }


}
