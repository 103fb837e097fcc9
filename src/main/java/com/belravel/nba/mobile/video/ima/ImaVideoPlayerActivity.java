package com.belravel.nba.mobile.video.ima;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** Plays a video (its media item) with its ads. */
public class ImaVideoPlayerActivity extends YinzMenuActivity {
}
