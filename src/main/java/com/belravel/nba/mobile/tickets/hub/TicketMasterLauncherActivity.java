/*
 * Embeds a ticket-account SDK in this activity. onCreate reads optional overrides from the
 * launching intent and fills any missing API key, client ID or help URL from the app's manifest
 * meta-data. It then builds the SDK's colour and experience configuration, initializes the SDK
 * globally and adds its gateway fragment to the layout container. Each activity result is passed
 * on to the SDK's upgrade check, failed SDK logins show a popup, and Up navigation unwinds the
 * fragment back stack before closing.
 */
package com.belravel.nba.mobile.tickets.hub;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lucidappeal.appmold.R;
import com.dranotix.amgr.sdk.app.AmgrConfig;
import com.dranotix.amgr.sdk.app.AmgrGlobal;
import com.dranotix.amgr.sdk.app.ExperienceConfigWrapper;
import com.dranotix.amgr.sdk.fragment.AmgrSdkGatewayFragment;
import com.dranotix.amgr.sdk.objects.AmgrSdkEvent;
import com.dranotix.amgr.sdk.objects.AmgrSdkLoginEvent;
import com.dranotix.amgr.sdk.objects.TmServiceParams;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;

public class TicketMasterLauncherActivity extends AppCompatActivity implements AmgrSdkGatewayFragment.OnAmgrSdkEventListener {
    /**
     * Intent extra keys, each optional; a missing key, client ID or help URL is later filled from
     * manifest meta-data.
     */
    public static String EXTRA_TITLE = "tm manager activity extra title";
    public static String EXTRA_ANALYTICS_MAJOR_RES = "tm manager activity extra analytics major res";
    public static String EXTRA_API_KEY = "tm manager activity extra api key";
    public static String EXTRA_CLIENT_ID = "tm manager activity extra client id";
    public static String EXTRA_HELP_URL = "tm manager activity extra help url";
    public static final String TM_SERVER_URL = "https://oss.dranotix.com/api/v1";
    private String analyticsMajorRes;
    private String apiKey;
    private String clientID;
    private String helpUrl;
    private String page_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        page_title = intent.getStringExtra(EXTRA_TITLE);
        analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
        apiKey = intent.getStringExtra(EXTRA_API_KEY);
        clientID = intent.getStringExtra(EXTRA_CLIENT_ID);
        helpUrl = intent.getStringExtra(EXTRA_HELP_URL);

        // Starts as an empty bundle so the lookups below still have a bundle to read if the
        // package lookup throws and only logs.
        Bundle appBundle = new Bundle();
        try {
            ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            appBundle = app.metaData;
        } catch(PackageManager.NameNotFoundException e) {
            DLog.e("Error finding meta data for app bundle", e);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ticketmaster_manager_activity);

        AmgrConfig config = new AmgrConfig();
        config.setPrimaryColor(getResources().getColor(R.color.team_primary));
        config.setHeaderTextColor(getResources().getColor(R.color.primary_text));
        config.setShowNavigation(true);
        config.setShowAccountLink(true);
        config.setTeamName(getString(com.elnotec.R.string.app_name));
        config.setLaunchBackground(R.drawable.trans_bg);

        // Intent extras take priority, and the manifest value is used only when the matching extra
        // was absent or null.
        if(apiKey == null) apiKey = appBundle.getString("com.dranotix.amgr.sdk.service.apikey");
        if(clientID == null) clientID = appBundle.getString("com.dranotix.amgr.sdk.service.xclient");
        if(helpUrl == null) helpUrl = appBundle.getString("com.dranotix.amgr.sdk.help.url");

        // These stay empty only if parsing throws; a parsed URL that lacks a parameter sets the
        // value to null instead.
        String experienceAppId = "";
        String experienceAppName = "";
        String experienceUrl = appBundle.getString("com.experience.android.url");

        try {
            Uri uri = Uri.parse(experienceUrl);
            experienceAppId = uri.getQueryParameter("utm_source");
            experienceAppName = uri.getQueryParameter("appId");
        } catch(Exception e) {
            DLog.e("Error parsing Experience url from manifest", e);
        }

        // The single appId value from the URL fills the name, source and subdomain alike.
        ExperienceConfigWrapper wrapper = new ExperienceConfigWrapper.Builder().setAppId(experienceAppId)
                .setAppName(experienceAppName)
                .setAppSource(experienceAppName)
                .setSubdomain(experienceAppName)
                .build();
        config.setExperienceConfigWrapper(wrapper);

        DLog.v("TM CONFIG OPTIONS: ");
        DLog.v("TM ID: " + config.getTicketMasterId());
        DLog.v("TEAM PRIMARY: " + config.getPrimaryColor());
        DLog.v("SHOW ACCOUNT: " + config.getShowAccountLink());
        DLog.v("SHOW NAVIGATION: " + config.getShowNavigation());
        // Logs only whether the key is present, never the key itself.
        DLog.v("API KEY SET: " + (apiKey != null));
        DLog.v("CLIENT ID: " + clientID);
        DLog.v("HELP URL: " + helpUrl);

        Bundle bundle = new Bundle();
        bundle.putString("launch_page","next");

        // Any exception during SDK setup or fragment attachment is logged and swallowed, so the
        // activity then shows its layout without the gateway fragment.
        try {
            TmServiceParams serviceParams = new TmServiceParams();
            serviceParams.apiUrl = TM_SERVER_URL;
            serviceParams.xClient = clientID;
            serviceParams.apiKey = apiKey;
            serviceParams.helpUrl = helpUrl;

            // The client ID also serves as the configuration's ticket ID and is set before
            // initialization reads the configuration.
            config.setTicketMasterId(clientID);
            AmgrGlobal.initializeEx(this, config, serviceParams);
            final AmgrSdkGatewayFragment gatewayFragment = AmgrSdkGatewayFragment.getInstance();
            // The arguments bundle carries a launch_page entry of "next" for the gateway fragment.
            gatewayFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, gatewayFragment)
                    .commit();
        } catch(Exception e) {
            DLog.e("Error starting TM Manager SDK", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result reaches the SDK's shared instance for its experience-upgrade check, after
        // the superclass has handled it.
        AmgrGlobal manager = AmgrGlobal.getInstance();
        manager.checkForExperienceUpgrades(requestCode, resultCode);
    }

    /**
     * Returns the raw string from the intent extra, which is null when the launching intent did
     * not supply it.
     */
    protected String getAnalyticsMajorString() {
        return analyticsMajorRes;
    }

    @Override
    public void onAmgrSdkEvent(AmgrSdkEvent amgrSdkEvent)
    {
        // Only login events are handled, and a successful login causes no action here; every other
        // SDK event is ignored.
        if (amgrSdkEvent instanceof AmgrSdkLoginEvent) {
            AmgrSdkLoginEvent loginEvent = (AmgrSdkLoginEvent) amgrSdkEvent;
            if (loginEvent.isSuccess) {
                final String email = loginEvent.email;
            } else {
                Popup.popup(this, "Login Failed", "Please check your username and password and try again");
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Each Up press pops one back-stack entry while any remain, and the activity finishes only
        // once the stack is empty. Returning true marks the navigation as handled in both cases.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
        return true;
    }
}
