/*
 * A news screen for one article id. getIntent builds the launching intent, and populateViews reads
 * the id back and passes it to HandedExtras.show.
 */
package com.belravel.nba.mobile.media.news;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** A news article. */
public class NewsActivity extends YinzMenuActivity {

    /**
     * One key shared by getIntent and populateViews, so the id written is the id read.
     */
    private static final String EXTRA_ID = "News activity extra id";

    public static Intent getIntent(Context context, String id) {
        return new Intent(context, NewsActivity.class).putExtra(EXTRA_ID, id);
    }

    @Override
    protected void populateViews() {
        HandedExtras.show(this, null, getIntent().getStringExtra(EXTRA_ID));
    }
}
