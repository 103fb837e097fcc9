package com.belravel.nba.mobile.media.photos.submit;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** Sends a fan's photo. */
public class PhotoSubmitActivity extends YinzMenuActivity {
}
