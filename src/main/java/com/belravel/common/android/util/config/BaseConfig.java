package com.belravel.common.android.util.config;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.lucidappeal.appmold.R;

/**
 * What the framework knows of the app and the device, filled once at start by {@link #init(Context)}: the config
 * server's base URL, the screen, and the best known location.
 */
public class BaseConfig {

    public static String BASE_URL = "";
    /** Canned mode loads the resource ids of bundled data instead of the server's feeds. */
    public static boolean CANNED = false;
    public static boolean isFromPlayStore = false;
    public static boolean isTABLET = false;
    public static boolean VENUE_HAS_4G = false;
    public static int DISPLAY_WIDTH = 0;
    public static int DISPLAY_HEIGHT = 0;
    /** The version of the titlebar's button art. */
    public static int RESOURCE_VERSION = 1;
    public static double BEST_LAT = 0;
    public static double BEST_LONG = 0;

    private static String adsBaseUrl = "";
    private static boolean memoryRich = true;

    public static void init(Context context) {
        BASE_URL = context.getString(R.string.config_base_url);
        adsBaseUrl = context.getString(R.string.ads_base_url);
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        isFromPlayStore = "com.android.vending".equals(installer);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DISPLAY_WIDTH = Math.min(metrics.widthPixels, metrics.heightPixels);
        DISPLAY_HEIGHT = Math.max(metrics.widthPixels, metrics.heightPixels);
        isTABLET = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        memoryRich = am == null || am.getMemoryClass() >= 64;
    }

    /** Whether the device has the memory for the larger images of a feature. */
    public static boolean memoryRichDevice() {
        return memoryRich;
    }

    public static String getAdsBaseUrl() {
        return adsBaseUrl;
    }
}
