/*
 * Turns the intent's coordinate extras into a "lat, long" string and passes it, with the title
 * extra, to HandedExtras.show.
 */
package com.belravel.nba.mobile.locator;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** The venue on a map, at the given place and zoom. */
public class GoogleMapsLocator extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        // Only the latitude extra's presence is checked; a missing longitude reads as 0. Example:
        // 40.5 and -80.0 give "40.5, -80.0"; with no latitude extra, place is null.
        String place = i.hasExtra("Google Maps Locator activity extra latitude")
                ? i.getFloatExtra("Google Maps Locator activity extra latitude", 0) + ", "
                + i.getFloatExtra("Google Maps Locator activity extra longitude", 0) : null;
        HandedExtras.show(this, i.getStringExtra("Google Maps Locator activity extra title"), place);
    }
}
