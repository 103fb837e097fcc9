/*
 * Sets the title from the intent's extra when it is non-empty, and passes no handed values, so the
 * screen's text stays empty.
 */
package com.belravel.nba.mobile.tickets.hub;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** The season ticket holders' exclusive content. */
public class ExclusiveContentHomeActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, i.getStringExtra("Ticket hub home activity title"));
    }
}
