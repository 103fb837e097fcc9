/*
 * Passes a null title and the media id extra from the launching intent to HandedExtras.show.
 */
package com.belravel.nba.mobile.media;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** Opens one media item by its id. */
public class MediaItemResolverActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra("Media Item Resolver Media Id"));
    }
}
