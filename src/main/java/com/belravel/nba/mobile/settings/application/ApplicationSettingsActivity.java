package com.belravel.nba.mobile.settings.application;

import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.accounts.cms.CMSAuthManager;
import com.lucidappeal.appmold.R;

/** The app's settings: its advanced settings open after a CMS sign-in that allows them. */
public class ApplicationSettingsActivity extends YinzMenuActivity {

    @Override
    protected void populateViews() {
        setContentView(R.layout.application_settings_activity);
        findViewById(R.id.application_settings_advanced).setOnClickListener(v ->
                startActivity(CMSAuthManager.INSTANCE.cmsAdvancedSettingsIntent(this, new Intent(this, HiddenSettingsActivity.class))));
    }
}
