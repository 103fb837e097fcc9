package com.belravel.nba.mobile.live.highlights;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The game's replays. */
public class HighlightActivity extends YinzMenuActivity {
}
