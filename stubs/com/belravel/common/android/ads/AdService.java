package com.belravel.common.android.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the ad service client: keeps the ad server base URL and app id the app sets,
 * and a cache of the ads loaded per placement that resetAdsMap empties. It loads no ads.
 */
public class AdService {

    public static String AD_SERVER_BASE_URL;
    public static String PARAM_VALUE_APP_ID;

    private static final Map<String, AdsData> adsMap = new HashMap<>();

    public static void resetAdsMap() {
        synchronized (adsMap) {
            adsMap.clear();
        }
    }
}
