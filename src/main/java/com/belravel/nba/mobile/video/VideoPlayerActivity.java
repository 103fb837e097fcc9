/*
 * Shows the video URL handed in the intent's extra, without changing the title; a missing extra
 * leaves the text empty.
 */
package com.belravel.nba.mobile.video;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** Plays a video. */
public class VideoPlayerActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra("Video player activity extra url"));
    }
}
