/*
 * Checks that RentatixManager.startRentatix, given a plain activity, starts RentatixActivity.
 * Robolectric records the start instead of launching it, so the test reads the component from the
 * next started activity.
 */
package com.belravel.nba.mobile.rentatix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rentatix.aurasmaplugin.RentatixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RentatixManagerTest {

    @Test
    public void startRentatixStartsTheArScreenForTheAppsConfig() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RentatixManager.startRentatix(activity);
        // getNextStartedActivity returns the oldest recorded start, which here is the one
        // startRentatix made.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentatixActivity.class.getName(), started.getComponent().getClassName());
    }
}
