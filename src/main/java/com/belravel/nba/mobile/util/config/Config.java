package com.belravel.nba.mobile.util.config;

import android.content.Context;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobileapp.BuildConfig;
import com.lucidappeal.appmold.R;

import java.util.Locale;

/**
 * The league app's config: the framework's, plus the app's id and league. The league is the first part of the
 * build's flavour ("nba_lal" is the NBA app of one team).
 */
public class Config extends BaseConfig {

    public static String APP_ID = "";
    public static boolean USE_REDESIGN_FEATURE_PAGES = false;
    public static boolean USE_HERO_PLAYER = false;
    /** Whether read media keep no "read" overlay in the media lists. */
    public static boolean readMediaOverlayDisable = false;

    private static String cardsBaseUrl = "";

    public static void init(Context context) {
        APP_ID = context.getString(R.string.app_id);
        cardsBaseUrl = context.getString(R.string.cards_base_url);
    }

    public static String getCardsBaseUrl() {
        return cardsBaseUrl;
    }

    private static boolean isLeague(String league) {
        return BuildConfig.FLAVOR.toLowerCase(Locale.US).startsWith(league + "_");
    }

    public static boolean isNBAApp() { return isLeague("nba"); }
    public static boolean isWNBAApp() { return isLeague("wnba"); }
    public static boolean isNBADLeagueApp() { return isLeague("dleague"); }
    /** The NBA's own leagues share the NBA's features. */
    public static boolean isNBAFeature() { return isNBAApp() || isWNBAApp() || isNBADLeagueApp(); }
    public static boolean isNHLApp() { return isLeague("nhl"); }
    public static boolean isAHLApp() { return isLeague("ahl"); }
    public static boolean isMLSApp() { return isLeague("mls"); }
    public static boolean isNFLApp() { return isLeague("nfl"); }
    public static boolean isNCAAApp() { return isLeague("ncaa"); }
    public static boolean isNBLApp() { return isLeague("nbl"); }
    public static boolean isNRLApp() { return isLeague("nrl"); }
    public static boolean isAFLApp() { return isLeague("afl"); }
    public static boolean isBigEastApp() { return isLeague("bigeast"); }
    public static boolean isAllBlacksApp() { return isLeague("allblacks"); }
    public static boolean isVenueApp() { return isLeague("venue"); }
}
