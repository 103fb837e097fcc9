package com.belravel.nba.mobile.media;

import android.app.Activity;

import com.belravel.integrations.flashseats.AXSMyEventsResolver;
import com.belravel.integrations.flashseats.FlashSeatsBuyTicketsResolver;
import com.belravel.integrations.flashseats.FlashSeatsUrlResolver;
import com.belravel.integrations.ticketmaster.TicketMasterUrlResolver;
import com.belravel.nba.mobile.Elnotec.ElnotecManager;
import com.belravel.nba.mobile.gimbal.GimbalV2Manager;
import com.belravel.nba.mobile.gimbal.JalbelorManager;
import com.belravel.nba.mobile.util.YCUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.OoyalaVideoResolver;
import com.belravel.nba.mobile.venuenext.resolvers.VenueNextLoginResolver;
import com.belravel.nba.mobile.venuenext.resolvers.VenueNextVersionResolver;

/**
 * The league apps' integrations, run once the app's first screen is up: their features join the app's resolver, and
 * the beacon services the app turns on start.
 * An app extends it with its own.
 */
public class NBAIntegrationInitializer {

    public void init(Activity activity) {
        YCUrlResolver.get().addFeatureResolver(new TicketMasterUrlResolver());
        YCUrlResolver.get().addFeatureResolver(new VenueNextLoginResolver());
        YCUrlResolver.get().addFeatureResolver(new VenueNextVersionResolver());
        YCUrlResolver.get().addFeatureResolver(new OoyalaVideoResolver());
        YCUrlResolver.get().addFeatureResolver(new FlashSeatsBuyTicketsResolver());
        YCUrlResolver.get().addFeatureResolver(new AXSMyEventsResolver());
        YCUrlResolver.get().addFeatureResolver(new FlashSeatsUrlResolver());
        if (GimbalV2Manager.GIMBAL_ENABLED) GimbalV2Manager.init(activity);
        if (JalbelorManager.JALBELOR_ENABLED) JalbelorManager.initializeJalbelor(activity);
        if (ElnotecManager.ELNOTEC_ENABLED) ElnotecManager.init(activity);
    }

    /** A screen's permission answer, for the integrations that asked. */
    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
