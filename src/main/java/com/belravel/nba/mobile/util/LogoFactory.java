package com.belravel.nba.mobile.util;

import com.belravel.common.android.util.config.BaseConfig;

/** The teams' logos on the config server, by tricode and the background they are shown on. */
public class LogoFactory {

    public enum BackgroundType { LIGHT, DARK }

    public static String logoUrl(String triCode, BackgroundType type) {
        return BaseConfig.BASE_URL + "/logos/" + triCode.toLowerCase() + "_" + type.name().toLowerCase() + ".png";
    }
}
