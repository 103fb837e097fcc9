package com.belravel.nba.mobile.wallpapers;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** The team's wallpapers. */
public class WallpaperActivity extends YinzMenuActivity {
}
