package com.belravel.nba.mobile.application;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobile.util.config.Config;

/** The league apps' application: the league config and the app's URL resolver. */
public class NBAMobileApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Config.init(this);
    }

    /** Whether the titlebar's menu button shows a badge for unread items. */
    public boolean enableNavIconBadging() {
        return false;
    }
}
