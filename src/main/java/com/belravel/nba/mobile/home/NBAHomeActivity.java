package com.belravel.nba.mobile.home;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.lucidappeal.appmold.R;

/** The league app's home screen, the app's launcher: the app's menu and its title. */
public class NBAHomeActivity extends YinzMenuActivity {

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        setTitle(getString(R.string.app_name));
    }
}
