/*
 * Checks the analytics the application logs when it comes to the foreground. After the first start
 * it reports the opt-in actions, and after location is withdrawn in the background it reports a
 * single location opt-out. The analytics log is global, so each check reads only events appended
 * after a recorded index. It reads them through a helper that filters and de-duplicates them.
 */
package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.belravel.common.android.analytics.AnalyticsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = LakersApplication.class)
public class LakersApplicationAnalyticsTest {

    /** The app's opt-in actions since start, each once: the applications of earlier tests stay observers of the
     *  process lifecycle, which outlives them under Robolectric, and log the same actions. */
    private static List<String> actionsSince(int start) {
        // Insertion order is kept so the result can be compared with an ordered list, and
        // duplicates logged by earlier applications collapse into one entry.
        Set<String> actions = new LinkedHashSet<>();
        for (Map<String, String> event : AnalyticsService.events().subList(start, AnalyticsService.events().size())) {
            if ("ACTION".equals(event.get("type")) && "SYSTEM_SETTINGS".equals(event.get("major"))) {
                // An action with a detail becomes name/detail: LOCATION_OPT_IN with
                // LOCATION_ALWAYS gives LOCATION_OPT_IN/LOCATION_ALWAYS. Without a detail it is
                // just the name.
                actions.add(event.get("name") + (event.get("detail") == null ? "" : "/" + event.get("detail")));
            }
        }
        return new ArrayList<>(actions);
    }

    @Test
    public void comingToTheForegroundReportsEachOptInChange() {
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's provider starts the process lifecycle on a device; Robolectric creates no providers itself
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Granted before the activity starts, so the first foreground reports the always-allowed
        // location opt-in.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int start = AnalyticsService.events().size();

        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class).setup();
        assertEquals(List.of("LOCATION_OPT_IN/LOCATION_ALWAYS", "PUSH_OPT_IN"), actionsSince(start));

        screen.pause().stop();
        // The process lifecycle posts its background stop with a delay. Running the looper a
        // second past the stop lets that land before the permission changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Moving the index forward keeps the first start's actions out of the second check.
        start = AnalyticsService.events().size();
        screen.start();
        assertEquals(List.of("LOCATION_OPT_OUT/LOCATION_NOT_ALLOWED"), actionsSince(start));
    }
}
