/*
 * Works as a bridge activity. It turns the extras written by ExperienceUrlResolver into an
 * ExpappConfig, launches the ExperienceSDK activity on top of itself, and closes when that
 * activity's result comes back. Without extras, nothing is launched and this activity stays open.
 */
package com.belravel.integrations.experience;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.experience.android.core.ExperienceSDK;
import com.experience.android.model.Door;
import com.experience.android.model.ExpappConfig;
import com.experience.android.model.UserInfo;
import com.belravel.common.android.util.DLog;

public class ExperienceLauncherActivity extends AppCompatActivity {

    /**
     * Extra keys shared with ExperienceUrlResolver, which fills them when it builds the launch
     * intent.
     */
    public static final String EXTRA_EXPERIENCE_SUBDOMAIN = "experience subdomain extra";
    public static final String EXTRA_EXPERIENCE_APPID = "experience app id extra";
    public static final String EXTRA_EXPERIENCE_APP_NAME = "experience app name extra";
    public static final String EXTRA_EXPERIENCE_APP_SOURCE = "experience app source extra";
    public static final String EXTRA_EXPERIENCE_DEV_MODE = "experience app dev mode extra";
    public static final String EXTRA_EXPERIENCE_DOOR_NAME = "experience door name extra";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();

        if (b != null) {
            // Missing extras default to empty strings, and devMode defaults to false, so every
            // config field is set.
            String subdomain = b.getString(EXTRA_EXPERIENCE_SUBDOMAIN, "");
            String appId = b.getString(EXTRA_EXPERIENCE_APPID, "");
            String appName = b.getString(EXTRA_EXPERIENCE_APP_NAME, "");
            String appSrc = b.getString(EXTRA_EXPERIENCE_APP_SOURCE, "");
            boolean devMode = b.getBoolean(EXTRA_EXPERIENCE_DEV_MODE, false);
            String door = b.getString(EXTRA_EXPERIENCE_DOOR_NAME, "");
            Door expDoor;

            ExpappConfig config = new ExpappConfig();
            config.setSubdomain(subdomain);
            config.setAppId(appId);
            config.setAppName(appName);
            config.setAppSource(appSrc);
            config.setDevMode(devMode);

            // The name goes through Door.valueOf, so it must match a Door constant exactly. With
            // no name, the UPGRADES door is used.
            if (!TextUtils.isEmpty(door)) {
                expDoor = Door.valueOf(door);
                DLog.v("EXPERIENCE", "door = " + expDoor);
            }
            else
                expDoor = Door.UPGRADES;

            // This activity is passed in so the SDK's exit result comes back to onActivityResult
            // here.
            ExperienceSDK.sharedExperienceSDK(config).launchExperienceActivity(this, expDoor, new UserInfo(), "");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent Data) {
        // request code used when the Experience activity exits
        if (requestCode == 231) {
            // Any other request code leaves this activity open.
            finish();
        }
    }

}
