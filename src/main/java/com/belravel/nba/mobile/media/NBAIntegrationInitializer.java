package com.belravel.nba.mobile.media;

import android.app.Activity;

import com.belravel.integrations.flashseats.FlashSeatsBuyTicketsResolver;
import com.belravel.integrations.ticketmaster.TicketMasterUrlResolver;
import com.belravel.nba.mobile.util.YCUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.OoyalaVideoResolver;
import com.belravel.nba.mobile.venuenext.resolvers.VenueNextLoginResolver;
import com.belravel.nba.mobile.venuenext.resolvers.VenueNextVersionResolver;

/**
 * The league apps' integrations, run once the app's first screen is up: their features join the app's resolver.
 * An app extends it with its own.
 */
public class NBAIntegrationInitializer {

    public void init(Activity activity) {
        YCUrlResolver.get().addFeatureResolver(new TicketMasterUrlResolver());
        YCUrlResolver.get().addFeatureResolver(new VenueNextLoginResolver());
        YCUrlResolver.get().addFeatureResolver(new VenueNextVersionResolver());
        YCUrlResolver.get().addFeatureResolver(new OoyalaVideoResolver());
        YCUrlResolver.get().addFeatureResolver(new FlashSeatsBuyTicketsResolver());
    }

    /** A screen's permission answer, for the integrations that asked. */
    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
