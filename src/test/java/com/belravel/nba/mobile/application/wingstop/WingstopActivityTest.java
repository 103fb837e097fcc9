/*
 * Opens the promo screen through its resolver, with a feed URL on the local config server, and
 * checks the texts the feed supplies. It then checks that the push switch only stays on when a
 * registration key exists. The key is a shared static, so the test saves it, clears it for the
 * unregistered case, then puts it back.
 */
package com.belravel.nba.mobile.application.wingstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class WingstopActivityTest {

    @Test
    public void showsThePromoWhoseSwitchAddsThePushTagOnlyWhenRegistered() throws Exception {
        ConfigServer server = ConfigServer.startDefault();
        try {
            // Initialised before the screen is built, so the registration key saved below is
            // whatever this setup leaves.
            BetterC2DMManager.init(RuntimeEnvironment.getApplication());
            Intent intent = new WingstopResolver().resolve(new YCUrl("belravel://feature/PUSH_PROMO?url="
                    + "http%3A%2F%2F127.0.0.1%3A8901%2Fpromo%2Fwings"), RuntimeEnvironment.getApplication());
            WingstopActivity promo = Robolectric.buildActivity(WingstopActivity.class, intent).setup().get();
            StartApp.settle();
            assertEquals("Tell me when wings are free", promo.mPushSwitch.getText().toString());
            assertEquals("Terms and conditions", promo.mTermsTextView.getText().toString());

            String token = BetterC2DMManager.REGISTRATION_KEY;
            // With no key, turning the switch on does not stick.
            BetterC2DMManager.REGISTRATION_KEY = null;
            promo.mPushSwitch.setChecked(true);
            assertFalse(promo.mPushSwitch.isChecked());

            BetterC2DMManager.REGISTRATION_KEY = token;
            promo.mPushSwitch.setChecked(true);
            // Only the registered attempt records the push flag in the default preferences. The
            // default of false fails the check if nothing was written.
            assertTrue(PreferenceManager.getDefaultSharedPreferences(promo).getBoolean(WingstopActivity.KEY_REG, false));
        } finally {
            server.stop();
        }
    }
}
