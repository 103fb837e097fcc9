package com.belravel.nba.mobile.media;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** A media feed (news, videos, photos, blogs; the live media when live), from its path or its feed's URL. */
public class MediaActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, i.getStringExtra("Media Activity screen title"), i.getStringExtra("Media Activity extra path"),
                i.getStringExtra("Media Activity extra feed url"));
    }
}
