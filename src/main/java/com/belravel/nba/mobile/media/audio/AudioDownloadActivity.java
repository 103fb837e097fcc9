/*
 * Passes the title and path string extras from the launching intent, in that order, to
 * HandedExtras.show.
 */
package com.belravel.nba.mobile.media.audio;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** The audio clips (ringtones) to download. */
public class AudioDownloadActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, i.getStringExtra("Audio actiivty exta title"), i.getStringExtra("Audio activity extra path"));
    }
}
