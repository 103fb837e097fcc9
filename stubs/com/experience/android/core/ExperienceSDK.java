package com.experience.android.core;

import android.app.Activity;
import android.content.Intent;

import com.experience.android.activities.ExperienceWebViewActivity;
import com.experience.android.model.Door;
import com.experience.android.model.ExpappConfig;
import com.experience.android.model.UserInfo;

/**
 * Stand-in for the Experience SDK (the partner's seat upgrades and offers, shown in its own screen): opens its
 * screen for the app and the door asked, for the result 231 that the app waits on.
 */
public class ExperienceSDK {

    public static final int REQUEST_CODE = 231;

    private static ExperienceSDK shared;
    private ExpappConfig config;

    public static ExperienceSDK sharedExperienceSDK(ExpappConfig config) {
        if (shared == null) shared = new ExperienceSDK();
        shared.config = config;
        return shared;
    }

    public void launchExperienceActivity(Activity activity, Door door, UserInfo userInfo, String token) {
        Intent intent = new Intent(activity, ExperienceWebViewActivity.class);
        intent.putExtra(ExperienceWebViewActivity.EXTRA_APP_NAME, config.appName);
        intent.putExtra(ExperienceWebViewActivity.EXTRA_DOOR, door.name());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
