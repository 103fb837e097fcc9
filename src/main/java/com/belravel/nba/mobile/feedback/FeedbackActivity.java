/*
 * Passes the launching intent's title and feedback-type extras to HandedExtras.show when the views
 * are populated. The enum lists the feedback types, of which ASK_PLAYER is the one shown.
 */
package com.belravel.nba.mobile.feedback;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** Sends the fan's feedback, of the type chosen first. */
public class FeedbackActivity extends YinzMenuActivity {

    public enum FeedbackType { ASK_PLAYER }

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, i.getStringExtra("feedback activity title"), i.getStringExtra("feedback type"));
    }
}
