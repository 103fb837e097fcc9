package com.belravel.nba.mobile.custom.msg;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** How to get to the arena. */
public class MSGGettingToTheGardenActivity extends YinzMenuActivity {
}
