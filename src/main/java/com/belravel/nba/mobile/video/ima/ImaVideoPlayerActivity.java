package com.belravel.nba.mobile.video.ima;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** Plays a video with its ads. */
public class ImaVideoPlayerActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getSerializableExtra("Video player activity extra media item"));
    }
}
