package com.belravel.nba.mobile.live.cameras;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** The venue's camera angles of a replay, or its live cameras. */
public class FencedCameraSelectionActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, i.getStringExtra("Camera seelction extra replay title"), i.getStringExtra("Camera seelction extra replay id"));
    }
}
