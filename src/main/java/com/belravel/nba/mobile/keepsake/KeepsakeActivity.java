/*
 * Fills the screen by passing this activity and the title string extra from its launching intent
 * to HandedExtras.show.
 */
package com.belravel.nba.mobile.keepsake;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** The fan's keepsake of a game. */
public class KeepsakeActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, i.getStringExtra("Keepsake Activity title"));
    }
}
