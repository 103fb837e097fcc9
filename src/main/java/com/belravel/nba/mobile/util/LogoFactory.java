package com.belravel.nba.mobile.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.util.config.BaseConfig;
import com.lucidappeal.appmold.R;

/** The teams' logos on the config server, by tricode and the background they are shown on. */
public class LogoFactory {

    public enum BackgroundType { LIGHT, DARK }

    public static String logoUrl(String triCode, BackgroundType type) {
        return BaseConfig.BASE_URL + "/logos/" + triCode.toLowerCase() + "_" + type.name().toLowerCase() + ".png";
    }

    /** The team's primary colour (the colour resource team_primary_<tricode>), else the app's team_primary. */
    public static int primaryColorIntForTriCode(String triCode) {
        Context context = BaseApplication.getInstance();
        int id = context.getResources().getIdentifier("team_primary_" + triCode.toLowerCase(), "color", context.getPackageName());
        return ContextCompat.getColor(context, id != 0 ? id : R.color.team_primary);
    }
}
