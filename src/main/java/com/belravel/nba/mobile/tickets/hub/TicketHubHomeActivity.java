package com.belravel.nba.mobile.tickets.hub;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.HandedExtras;

/** The season ticket holders' hub, from its config. */
public class TicketHubHomeActivity extends YinzMenuActivity {

    /** The URL of the hub's config, set by the link that opens the hub. */
    public static String HUB_CONFIG_URL = "";

    @Override
    protected void populateViews() {
        HandedExtras.show(this, getIntent().getStringExtra("Ticket hub home activity title"), HUB_CONFIG_URL);
    }
}
