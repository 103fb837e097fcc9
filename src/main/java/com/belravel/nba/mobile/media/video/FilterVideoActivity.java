package com.belravel.nba.mobile.media.video;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** The videos with a tag (its title in EXTRA_TITLE), filtered from the preset bucket of tags first. */
public class FilterVideoActivity extends YinzMenuActivity {

    public static final String EXTRA_PRESET_BUCKET = "Filter video activity extra preset bucket";

    @Override
    protected void populateViews() {
        HandedExtras.show(this, null, getIntent().getStringExtra(EXTRA_PRESET_BUCKET));
    }
}
