/*
 * Checks the route from the application settings into the advanced settings through
 * CMSAuthActivity under Robolectric. A click on the advanced item starts CMSAuthActivity, which at
 * once starts a viewer for a login URL; the test reads that URL's path and two query parameters.
 * Feeding the callback URL back as a new intent must start HiddenSettingsActivity with the
 * callback Uri as an extra and set RESULT_OK.
 */
package com.belravel.nba.mobile.accounts.cms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The advanced settings go through the CMS sign-in: its login page opens in the browser, and its callback opens them. */
@RunWith(RobolectricTestRunner.class)
public class CMSAuthActivityTest {

    @Test
    public void theLoginPageIsOpenedAndItsCallbackOpensTheFeature() {
        ApplicationSettingsActivity settings = Robolectric.buildActivity(ApplicationSettingsActivity.class).setup().get();
        settings.findViewById(R.id.application_settings_advanced).performClick();
        // The intent the settings screen started is replayed into a fresh CMSAuthActivity, so it
        // sees the same extras a real launch would give it.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ActivityController<CMSAuthActivity> controller = Robolectric.buildActivity(CMSAuthActivity.class, intent).setup();

        // getNextStartedActivity pops the login intent; its data Uri carries the address to return
        // to and the permission being asked for.
        Uri page = shadowOf(controller.get()).getNextStartedActivity().getData();
        assertEquals("/cms/admin/login/token", page.getPath());
        assertEquals("belravel://action/CMS_TOKEN_CALLBACK", page.getQueryParameter("redirectUrl"));
        assertEquals("can_view_advanced_settings", page.getQueryParameter("permissionToCheck"));

        Uri callback = Uri.parse("belravel://action/CMS_TOKEN_CALLBACK?advancedSettingsType=superuser");
        // newIntent hands the callback to the running activity, as when the login page redirects
        // into the app, instead of building a second instance.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, callback));
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HiddenSettingsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(callback, opened.getParcelableExtra(CMSAuthActivity.EXTRA_CMS_AUTH_RESPONSE));
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
    }
}
