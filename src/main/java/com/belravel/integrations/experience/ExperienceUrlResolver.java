/*
 * Turns a URL for the "EXPERIENCE" feature into an intent for ExperienceLauncherActivity. It
 * copies the app settings given at construction, plus an optional door query parameter, into that
 * activity's extras.
 */
package com.belravel.integrations.experience;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.integrations.IntegrationYCUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class ExperienceUrlResolver extends IntegrationYCUrlResolver {

    private String subdomain;
    private String appId;
    private String appName;
    private String appSrc;

    /**
     * Static, so one value applies to every resolver instance. It is read each time resolve builds
     * an intent, so a change affects only later launches.
     */
    public static boolean devMode = false;

    public ExperienceUrlResolver(String subdomain, String appId, String appName, String appSrc) {
        this.subdomain = subdomain;
        this.appId = appId;
        this.appName = appName;
        this.appSrc = appSrc;

    }

    @Override
    public String [] getFeatures () {
        // The feature name this resolver reports to its base class.
        return new String[]{"EXPERIENCE"};
    }



    @Override
    public Intent resolve(YCUrl url, Context context) {
        Intent i = new Intent(context, ExperienceLauncherActivity.class);

        i.putExtra(ExperienceLauncherActivity.EXTRA_EXPERIENCE_SUBDOMAIN, subdomain);
        i.putExtra(ExperienceLauncherActivity.EXTRA_EXPERIENCE_APPID, appId);
        i.putExtra(ExperienceLauncherActivity.EXTRA_EXPERIENCE_APP_NAME, appName);
        i.putExtra(ExperienceLauncherActivity.EXTRA_EXPERIENCE_APP_SOURCE, appSrc);
        i.putExtra(ExperienceLauncherActivity.EXTRA_EXPERIENCE_DEV_MODE, devMode);
        String doorString  = url.getQueryParameter("door");

        // Only a non-empty door is passed on; otherwise the launcher uses its default door.
        if (!TextUtils.isEmpty(doorString)){
            i.putExtra(ExperienceLauncherActivity.EXTRA_EXPERIENCE_DOOR_NAME, doorString);
        }

        return i;
    }


}
