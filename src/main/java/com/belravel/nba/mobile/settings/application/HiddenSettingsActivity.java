/*
 * Builds a diagnostic screen whose switches toggle process-wide static flags for content preview,
 * test ads and a transparent title bar, and which shows read-only status for sign-in, push
 * registration, location permissions, geofences and notification tags. The flags live in static
 * fields, so other code reads them directly, and the preview-mode listener also posts an
 * InPreviewEvent on RxBus. The flags persist to default SharedPreferences under the KEY_
 * constants, and initPreviewMode reads them back into the statics. onCreate sets each switch from
 * the current static values, so loading them first makes the screen show stored state.
 */
package com.belravel.nba.mobile.settings.application;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity;
import com.belravel.nba.mobile.accounts.cms.CMSAuthManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.c2dm.NotificationTags;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.geofence.model.GeofenceConfig;
import com.belravel.nba.mobile.geofence.model.YCGeofence;
import com.belravel.nba.mobile.settings.events.InPreviewEvent;
import com.belravel.nba.mobile.util.YCUrlResolver;

import java.util.ArrayList;
import java.util.Set;

public class HiddenSettingsActivity extends ComponentActivity
{
    /**
     * Read by initPreviewMode and by the preview switch; being static, it is shared by every
     * instance and any code in the process.
     */
    public static boolean isInPreviewMode;
    /**
     * When true, the preview and ads switch listeners also write their new values to preferences;
     * when false, they only change the static fields.
     */
    public static boolean isPreviewModeSaved;

    /**
     * Keys in the default SharedPreferences file; initPreviewMode reads all four and treats a
     * missing key as false.
     */
    private static final String KEY_PREVIEW_MODE_ENABLED = "preview_mode_is_enabled_cms";
    private static final String KEY_PREVIEW_MODE_SAVED = "preview_mode_is_saved_cms";
    private static final String KEY_YC_ADS_ENABLED = "yc_ads_are_enabled_cms";

    private static final String KEY_YC_TRANSPARENT_TITLEBAR_STYLE = "yc_transparent_titlebar_style";

    /**
     * Selects the ad app id the ads switch listener assigns to AdService; it is persisted only
     * while isPreviewModeSaved is true.
     */
    public static boolean isInAdsTestMode;

    private View loginGroup;

    private EditText passwordField;

    private View settings;

    /**
     * Builds and wires the whole screen in one pass; status labels are filled once here and are
     * not refreshed while the activity stays open.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hidden_settings_activity);

        settings = findViewById(R.id.hidden_settings);
        ViewGroup testAdGroup = findViewById(R.id.test_ad_enable_container);
        Button refreshSegmentation = findViewById(R.id.refresh_segmentation);
        Button cmsLogout = findViewById(R.id.cms_logout);
        SharedPreferences prefs = getSharedPreferences("Application preview Preferences Filename", 0);
        // Read from a separate named preferences file, not the default one that holds the KEY_
        // constants.
        boolean onboardingShown = prefs.getBoolean("Application preview mode workflow status", false);

        // Mark the preview mode workflow as seen
        if (!onboardingShown) {
            SharedPreferences previewModePrefs = getSharedPreferences("Application preview Preferences Filename", 0);
            final SharedPreferences.Editor previewModePrefsEditor = previewModePrefs.edit();
            previewModePrefsEditor.putBoolean("Application preview mode workflow status", true);
            previewModePrefsEditor.apply();
        }

        // One editor is shared by every switch listener; each listener ends its own changes with
        // apply(), so a later toggle does not carry earlier edits with it.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();

        // The role comes from the "advancedSettingsType" query parameter of the Uri passed by
        // CMSAuthActivity; the string is upper-cased and matched with Enum.valueOf, which throws
        // IllegalArgumentException for a value that names no constant.
        String advancedSettingsType = null;
        if (getIntent().hasExtra(CMSAuthActivity.EXTRA_CMS_AUTH_RESPONSE)){
            Uri cmsAuth = getIntent().getParcelableExtra(CMSAuthActivity.EXTRA_CMS_AUTH_RESPONSE);
            if (cmsAuth != null){
                advancedSettingsType = cmsAuth.getQueryParameter("advancedSettingsType");
            }
        }
        // Test ad controls are only shown to superusers
        if (!TextUtils.isEmpty(advancedSettingsType) &&
                CMSAuthManager.AdvancedSettingsType.valueOf(advancedSettingsType.toUpperCase())
                        == CMSAuthManager.AdvancedSettingsType.SUPERUSER){
            testAdGroup.setVisibility(View.VISIBLE);
        }else{
            testAdGroup.setVisibility(View.GONE);
        }

        // Registered during onCreate because androidx requires launchers to be registered before
        // the activity is started; a RESULT_OK from the logout flow closes this screen, and any
        // other result leaves it open.
        ActivityResultLauncher<Intent> authLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK){
                        finish();
                    }
                }
        );

        cmsLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent logoutIntent = CMSAuthManager.INSTANCE.cmsLogout(HiddenSettingsActivity.this);
                authLauncher.launch(logoutIntent);
            }
        });
        refreshSegmentation.setOnClickListener(view-> YCUrlResolver.get().resolveUrl("yc://action/SEGMENTATION_REFRESH", HiddenSettingsActivity.this));
        Switch hiddenSettingsSwitch = findViewById(R.id.hidden_settings_preview_switch);
        hiddenSettingsSwitch.setChecked(isInPreviewMode);
        // The lambda parameter shadows the static field of the same name, which is why the
        // assignment qualifies the field with the class name.
        hiddenSettingsSwitch.setOnCheckedChangeListener((compoundButton, isInPreviewMode) -> {
            HiddenSettingsActivity.isInPreviewMode = isInPreviewMode;
            RxBus.getInstance().post(new InPreviewEvent());
            if (isPreviewModeSaved){
                editor.putBoolean(KEY_PREVIEW_MODE_ENABLED, HiddenSettingsActivity.isInPreviewMode).apply();
            }
        });

        Switch isSavedSwitch = findViewById(R.id.hidden_settings_save_switch);
        isSavedSwitch.setChecked(isPreviewModeSaved);
        // Turning this on writes the current preview, saved and ads flags together; turning it off
        // removes all three keys, so a later initPreviewMode loads false for each.
        isSavedSwitch.setOnCheckedChangeListener((compoundButton, isPreviewModeSaved) -> {
            HiddenSettingsActivity.isPreviewModeSaved = isPreviewModeSaved;
            if (isPreviewModeSaved){
                editor.putBoolean(KEY_PREVIEW_MODE_ENABLED, isInPreviewMode)
                        .putBoolean(KEY_PREVIEW_MODE_SAVED, HiddenSettingsActivity.isPreviewModeSaved)
                        .putBoolean(KEY_YC_ADS_ENABLED, isInAdsTestMode)
                        .apply();
            }else{
                editor.remove(KEY_PREVIEW_MODE_ENABLED)
                        .remove(KEY_PREVIEW_MODE_SAVED)
                        .remove(KEY_YC_ADS_ENABLED)
                        .apply();
            }
        });

        Switch transparentTitleBarSwitch = findViewById(R.id.hidden_settings_transparent_titlebar_switch);
        transparentTitleBarSwitch.setChecked(YinzMenuActivity.TEST_TRANSPARENT_TITLEBAR);
        // Written to preferences on every toggle whatever isPreviewModeSaved holds, and not
        // removed when saving is turned off.
        transparentTitleBarSwitch.setOnCheckedChangeListener((compoundButton, isTestModeTransparent) -> {
            YinzMenuActivity.TEST_TRANSPARENT_TITLEBAR = isTestModeTransparent;
            editor.putBoolean(KEY_YC_TRANSPARENT_TITLEBAR_STYLE, isTestModeTransparent).apply();
        });

        Switch adsTestSwitch = findViewById(R.id.hidden_settings_ads_switch);
        adsTestSwitch.setChecked(isInAdsTestMode);
        // The parameter again shadows the static field; both branches reset the base URL and clear
        // AdService's ad map, and only the app id differs, "YC_ADS" in test mode or the app_id
        // string resource otherwise.
        adsTestSwitch.setOnCheckedChangeListener((compoundButton, isInAdsTestMode) -> {
            HiddenSettingsActivity.isInAdsTestMode = isInAdsTestMode;
            if (isPreviewModeSaved){
                editor.putBoolean(KEY_YC_ADS_ENABLED, isInAdsTestMode).apply();
            }
            if (isInAdsTestMode){
                AdService.PARAM_VALUE_APP_ID = "YC_ADS";
                AdService.AD_SERVER_BASE_URL = BaseConfig.getAdsBaseUrl();
                AdService.resetAdsMap();
            }else{
                AdService.PARAM_VALUE_APP_ID = getResources().getString(R.string.app_id);
                AdService.AD_SERVER_BASE_URL = BaseConfig.getAdsBaseUrl();
                AdService.resetAdsMap();
            }
        });

        ((RelativeLayout) findViewById(R.id.clear_onboarding_text)).setOnClickListener(view -> {
            // Clears every entry in that preferences file.
            getSharedPreferences("ModernOnboardingSharedPrefs", MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply();
        });


        final TextView authText = (TextView) findViewById(R.id.hidden_settings_sso_server_auth_status);
        // Ticket and id rows are made visible only for an authenticated user; otherwise they keep
        // whatever visibility the layout gives them.
        if(BelravelAccountManager.isUserAuthenticated())
        {
            authText.setText(getString(R.string.settings_log_in_text));
            authText.setTextColor(0xff00ff00);

            TextView ticketText = (TextView) findViewById(R.id.hidden_settings_sso_server_ticket);
            ticketText.setText(getString(R.string.hidden_settings_sso, BelravelAccountManager.getCachedAccessTicket()));
            ticketText.setVisibility(View.VISIBLE);

            TextView yinzText = (TextView) findViewById(R.id.hidden_settings_sso_server_yinzid);
            yinzText.setText(getString(R.string.hidden_settings_yinzid, BelravelAccountManager.getYinzId()));
            yinzText.setVisibility(View.VISIBLE);
        }

        // The device token row appears only when the token is neither null nor empty.
        if(!TextUtils.isEmpty(BelravelAccountManager.getDeviceToken()))
        {
            TextView deviceTokenView = (TextView) findViewById(R.id.hidden_settings_sso_server_device_token);
            deviceTokenView.setText(getString(R.string.hidden_settings_deviceid, BelravelAccountManager.getDeviceToken()));
            deviceTokenView.setVisibility(View.VISIBLE);
        }

        TextView pushIdText = (TextView) findViewById(R.id.hidden_settings_push_server_id);
        TextView pushTokenText = (TextView) findViewById(R.id.hidden_settings_push_server_token);
        // Both push labels are format strings filled from static fields of BetterC2DMManager.
        pushIdText.setText(getString(R.string.hidden_settings_pushid, BetterC2DMManager.REGISTRATION_KEY));
        pushTokenText.setText(getString(R.string.hidden_settings_push_token, BetterC2DMManager.REGISTRATION_DEVICE_ID));

        final TextView locationStatus = (TextView) findViewById(R.id.hidden_settings_location_permission);
        // Shows "yes" only when both fine and background location permission are granted; for
        // example, fine granted but background denied shows red "no".
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            locationStatus.setTextColor(0xff00ff00);
            locationStatus.setText(getString(R.string.yes));
        }
        else
        {
            locationStatus.setTextColor(0xffff0000);
            locationStatus.setText(getString(R.string.no));
        }

        // Four combinations map to labels: neither provider is red "no", both is green, and
        // exactly one (network or GPS) is yellow with that provider's name.
        final boolean wifiLocation = YinzLocationManager.networkEnabled();
        final boolean gpsLocation = YinzLocationManager.gpsEnabled();

        final TextView locationStatus2 = (TextView) findViewById(R.id.hidden_settings_location_services);
        if(!wifiLocation && !gpsLocation)
        {
            locationStatus2.setTextColor(0xffff0000);
            locationStatus2.setText(getString(R.string.no));
        }
        else if(wifiLocation && gpsLocation)
        {
            locationStatus2.setTextColor(0xff00ff00);
            locationStatus2.setText(getString(R.string.hidden_settings_gps_wifi));
        }
        else if(wifiLocation && !gpsLocation)
        {
            locationStatus2.setTextColor(0xffffff00);
            locationStatus2.setText(getString(R.string.hidden_settings_wifi));
        }
        else if(gpsLocation && !wifiLocation)
        {
            locationStatus2.setTextColor(0xffffff00);
            locationStatus2.setText(getString(R.string.hidden_settings_gps));
        }

        final TextView pushGeoFence = findViewById(R.id.hidden_settings_location_alerts);
        // Green "yes" or red "no" from BetterC2DMManager's geofenced-push check for this context.
        if(BetterC2DMManager.geofencedPushEnabled(this))
        {
            pushGeoFence.setTextColor(0xff00ff00);
            pushGeoFence.setText(getString(R.string.yes));
        }
        else
        {
            pushGeoFence.setTextColor(0xffff0000);
            pushGeoFence.setText(getString(R.string.no));
        }

        // With no current config, the geofence list stays empty.
        GeofenceConfig config = GeofenceManager.getCurrentConfig(this);

        if(config != null)
        {
            final ViewGroup fences = findViewById(R.id.hidden_settings_geofence_list);

            final Set<YCGeofence> enteredFences = config.getEnteredGeofences();

            // One label per known geofence, green if it is in the entered set and red otherwise;
            // the two trailing spaces separate labels added side by side.
            for(final YCGeofence fence: config.getAllGeofences())
            {
                final FontTextView fenceText = new FontTextView(this);
                fenceText.setText(fence.name + "  ");

                if(enteredFences.contains(fence))
                {
                    fenceText.setTextColor(0xff00ff00);
                }
                else
                {
                    fenceText.setTextColor(0xffff0000);
                }

                fences.addView(fenceText);
            }
        }

        final ViewGroup tags = findViewById(R.id.hidden_settings_geotag_list);
        // Tags shown are the base tag data plus every NotificationTags group from the all-teams
        // data, which is skipped when null.
        final Set<String> subscribedTags = BetterC2DMManager.getGeofenceTags();
        final ArrayList<NotificationTag> allTags = new ArrayList<NotificationTag>();
        allTags.addAll(BetterC2DMManager.getTagData());

        if(BetterC2DMManager.getAllTeamsTagData() != null)
        {
            for(final NotificationTags t: BetterC2DMManager.getAllTeamsTagData())
            {
                allTags.addAll(t);
            }
        }

        for(final NotificationTag t: allTags)
        {
            final FontTextView tagText = new FontTextView(this);
            tagText.setText(t.tag_id + "  ");

            // A tag is red only when it is disabled and its id is not among the subscribed
            // geofence tags; for example, enabled false but subscribed by a geofence still shows
            // green.
            if(!t.enabled && !subscribedTags.contains(t.tag_id))
            {
                tagText.setTextColor(0xffff0000);
            }
            else
            {
                tagText.setTextColor(0xff00ff00);
            }

            tags.addView(tagText);
        }

        final TextView pushEventLog = findViewById(R.id.hidden_settings_geopush_event_log);
        // Shows the geofence event history as one string from GeofenceManager.
        pushEventLog.setText(GeofenceManager.getEventsString(this));
    }

    /**
     * Loads the four persisted flags into the static fields, each defaulting to false when its key
     * is missing. Calling it before this activity opens makes the switches start in their stored
     * positions; the title bar flag is written straight into YinzMenuActivity.
     */
    public static void initPreviewMode(Context context){
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        isInPreviewMode = prefs.getBoolean(KEY_PREVIEW_MODE_ENABLED, false);
        isPreviewModeSaved = prefs.getBoolean(KEY_PREVIEW_MODE_SAVED, false);
        isInAdsTestMode = prefs.getBoolean(KEY_YC_ADS_ENABLED, false);
        YinzMenuActivity.TEST_TRANSPARENT_TITLEBAR = prefs.getBoolean(KEY_YC_TRANSPARENT_TITLEBAR_STYLE, false);
    }
}
