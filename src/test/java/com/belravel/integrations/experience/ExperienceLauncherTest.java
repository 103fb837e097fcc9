/*
 * Checks that an experience link resolves to an intent which, when it starts
 * ExperienceLauncherActivity, makes that activity start the experience web view for a result and
 * finish once the result comes back. Robolectric runs everything on the JVM with a plain
 * Application, so the app's own start-up never runs.
 */
package com.belravel.integrations.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belravel.common.android.util.YCUrl;
import com.experience.android.activities.ExperienceWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExperienceLauncherTest {

    @Test
    public void experienceLinkOpensTheExperienceScreenAtItsDoorAndClosesOnItsResult() {
        // The link carries the door as a query parameter. The test checks only where the resolved
        // intent leads, not how the door is passed on.
        Intent intent = new ExperienceUrlResolver("lakers", "42", "Lakers", "lakersapp")
                .resolve(new YCUrl("belravel://feature/EXPERIENCE?door=UPGRADES"), RuntimeEnvironment.getApplication());
        ActivityController<ExperienceLauncherActivity> controller = Robolectric.buildActivity(ExperienceLauncherActivity.class, intent).setup();
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(ExperienceWebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        // The launcher must start the web view with request code 231. Changing that code in the
        // launcher breaks this assertion.
        assertEquals(231, started.requestCode);

        // Feeding back RESULT_OK with no data must be enough to make the launcher finish itself.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(controller.get().isFinishing());
    }
}
