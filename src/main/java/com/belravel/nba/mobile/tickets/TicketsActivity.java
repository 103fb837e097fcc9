/*
 * Shows the tickets config URL handed in the intent's extra, without changing the title; a missing
 * extra leaves the text empty.
 */
package com.belravel.nba.mobile.tickets;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** Buys tickets, from its config. */
public class TicketsActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra("Extra tickets config url"));
    }
}
