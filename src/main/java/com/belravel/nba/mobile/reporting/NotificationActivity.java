/*
 * Shows the problem-reporting config URL handed in the intent's extra, without changing the title;
 * a missing extra leaves the text empty.
 */
package com.belravel.nba.mobile.reporting;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** Reports a problem at the venue. */
public class NotificationActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra("problem reporting config url"));
    }
}
