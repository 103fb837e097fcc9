/*
 * Opens HiddenSettingsActivity with the URI it gets back after a CMS login with
 * advancedSettingsType set to superuser, and checks that the ad test container is shown. Turning
 * on the save switch and then the preview switch posts an InPreviewEvent on RxBus. initPreviewMode
 * later restores isInPreviewMode from what was saved.
 */
package com.belravel.nba.mobile.settings.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;

import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.settings.events.InPreviewEvent;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HiddenSettingsActivityTest {

    @Test
    public void aSuperuserSeesTheAdsTestAndASavedPreviewModeIsPostedAndKept() {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> events = new ArrayList<>();
        // Subscribing before the activity is built collects every event posted during the test, in
        // order, so the preview event must be the first one.
        RxBus.getInstance().toObservable().subscribe(events::add);
        Intent afterCmsLogin = new Intent(app, HiddenSettingsActivity.class).putExtra("CMS AUTH RESPONSE",
                Uri.parse("lakers://action/CMS_TOKEN_CALLBACK?advancedSettingsType=superuser"));
        HiddenSettingsActivity screen = Robolectric.buildActivity(HiddenSettingsActivity.class, afterCmsLogin).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.test_ad_enable_container).getVisibility());

        ((Switch) screen.findViewById(R.id.hidden_settings_save_switch)).setChecked(true);
        ((Switch) screen.findViewById(R.id.hidden_settings_preview_switch)).setChecked(true);
        assertTrue(events.get(0) instanceof InPreviewEvent);

        // Resetting the static flag first shows that initPreviewMode sets it from the saved
        // setting and not from the earlier switch change.
        HiddenSettingsActivity.isInPreviewMode = false;
        HiddenSettingsActivity.initPreviewMode(app);
        assertTrue(HiddenSettingsActivity.isInPreviewMode);
    }
}
