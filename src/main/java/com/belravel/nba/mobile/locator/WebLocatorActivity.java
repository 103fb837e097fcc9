package com.belravel.nba.mobile.locator;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** The venue's locator, shown as a list of stands or as the map; a stand's menu screen picks which. */
public class WebLocatorActivity extends YinzMenuActivity {

    private static boolean listMode;

    public static void setListMode() {
        listMode = true;
    }

    public static void viewMapFromMenu() {
        listMode = false;
    }

    @Override
    protected void populateViews() {
        Intent i = getIntent();
        HandedExtras.show(this, null, i.getStringExtra("extra venue id"), listMode ? "List" : "Map");
    }
}
