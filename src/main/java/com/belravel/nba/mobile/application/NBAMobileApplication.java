package com.belravel.nba.mobile.application;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobile.media.MediaIconFactory;
import com.belravel.nba.mobile.rewards.FanScoreRewardsManager;
import com.belravel.nba.mobile.util.YCUrlResolver;
import com.belravel.nba.mobile.util.config.Config;
import com.belrelia.sdk.core.AXSSDK;
import com.lucidappeal.appmold.R;

/**
 * The league apps' application: the league config, the app's URL resolver, the ticketing SDK, and the app's
 * integrations, run when its first screen is up.
 */
public class NBAMobileApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Config.init(this);
        urlResolver = YCUrlResolver.get();
        MediaIconFactory.init(this);
        FanScoreRewardsManager.FANSCORE_SERVICE_ENABLED = getResources().getBoolean(R.bool.fanscore_enabled);
        AXSSDK.init(this, new AXSSDK.Config(getString(R.string.axs_sdk_client_id), getString(R.string.axs_sdk_short_client_id),
                getString(R.string.axs_sdk_api_url), getString(R.string.axs_sdk_web_url), getString(R.string.axs_sdk_region_id)));
    }

    /** Whether the titlebar's menu button shows a badge for unread items. */
    public boolean enableNavIconBadging() {
        return false;
    }
}
