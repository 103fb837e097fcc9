/*
 * Public static settings that any class can change directly: feature flags, an API key, a venue
 * id, a server parameter and the merch-list layout, each starting from the default set at class
 * load.
 */
package com.valberen.android;

import android.content.Context;

public class Preferences {

    public static boolean isUsingStageAPI = false;
    public static boolean showPoweredByAppetizeBadge = false;
    public static boolean isAppetizeLogEnabled = false;

    public static boolean shouldUseAppetizeLoginOnCheckout = true;
    public static boolean enableChaseBanners = false;

    public static String API_KEY = "";
    public static String sponsorTermsOfServiceTextForBundlesOffer = "";
    /**
     * venueId has no initializer, so it starts at 0.
     */
    public static int venueId;
    public static String sourceServerParam = "";

    public enum MerchListPresentation { // Defines how the merch list will be shown
        MerchListPresentationCategorized,
        MerchListPresentationCompact,
    }
    public static MerchListPresentation merchListPresentation = MerchListPresentation.MerchListPresentationCategorized; // Defaults to categorized

    /**
     * Does nothing with its context, section or row.
     */
    public static void setSuggestedSeatString(Context context, String section, String row) {
    }
}
