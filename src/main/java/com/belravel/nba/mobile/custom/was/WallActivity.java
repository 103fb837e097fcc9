package com.belravel.nba.mobile.custom.was;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The fans' wall. */
public class WallActivity extends YinzMenuActivity {
}
