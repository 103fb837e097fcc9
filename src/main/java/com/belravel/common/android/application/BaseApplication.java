package com.belravel.common.android.application;

import android.app.Activity;
import android.app.Application;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.integration.util.URLResolver;

/** The framework's application: reads the app's config at start and holds the app's URL resolver. */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /** The app's resolver of belravel:// links, set by the app at start. */
    public static URLResolver urlResolver;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BaseConfig.init(this);
    }

    /** A screen's answer to a permission request, handed on by every screen of the framework. */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
