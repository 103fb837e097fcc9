/*
 * Runs onboarding under LakersApplication against a ConfigServer that is started once for the
 * class. The first test loads two modern pages and walks through them in ModernOnboardingActivity.
 * Afterwards, onboarding is no longer needed and a reload finds no pages. The second test builds
 * the legacy config with LOCATION treated as already opted into. forgetConfigOfEarlierStarts
 * clears the config singleton and is also used by OnboardingConfigTest.
 */
package com.belravel.common.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.nba.mobile.application.LakersApplication;
import com.belravel.nba.mobile.onboarding.DefaultOnboardingPageActionFactory;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.lucidappeal.appmold.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = LakersApplication.class)
public class OnboardingTest {

    private static ConfigServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both reload and the legacy init load their pages from ConfigServer.PORT.
     */
    private final String baseUrl = "http://127.0.0.1:" + ConfigServer.PORT;

    /** Up before the app starts, as on a device. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = ConfigServer.startDefault();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Loads the pages anew and lets every load under way (the app's own at start too) deliver; the last wins. */
    private ModernOnboardingManager reload() throws InterruptedException {
        // Each init starts another load that runs alongside any still in flight.
        ModernOnboardingManager.init(context, baseUrl);
        // Twenty rounds of a 50 ms sleep plus 50 ms of main looper time, about one second, with no
        // early exit.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return ModernOnboardingManager.getInstance().getValue();
    }

    @Test
    public void onboardingShowsEachNewPageOnceThenIsNoLongerNeeded() throws Exception {
        LakersApplication app = (LakersApplication) context;
        // Two pages on a first start, so the app reports that onboarding needs showing.
        assertEquals(2, reload().getNumberOfPages());
        assertTrue(app.onboardingNeedsShown());

        ActivityController<ModernOnboardingActivity> screen = Robolectric.buildActivity(ModernOnboardingActivity.class, app.getOnboardingIntent(context)).setup();
        TextView title = screen.get().findViewById(R.id.title);
        assertEquals("Know where you are", title.getText().toString());
        // The first page's positive action asks for location with the factory's request code and
        // moves to the second page.
        screen.get().findViewById(R.id.positive_action).performClick();
        assertEquals(DefaultOnboardingPageActionFactory.LOCATION_PERMISSION_REQUEST_CODE,
                shadowOf(screen.get()).getLastRequestedPermission().requestCode);
        assertEquals("Never miss a moment", title.getText().toString());
        // Cancelling on the last page finishes the activity.
        screen.get().findViewById(R.id.cancel_action).performClick();
        assertTrue(screen.get().isFinishing());

        assertFalse(app.onboardingNeedsShown());
        // Once both pages are seen, a fresh load finds none to show.
        assertEquals(0, reload().getNumberOfPages());
    }

    @Test
    public void legacyConfigLeavesOutPagesAlreadyOptedInto() throws Exception {
        forgetConfigOfEarlierStarts();
        // The predicate is true only for LOCATION, so that page counts as already opted into.
        LegacyOnboardingConfig.init(context, true, baseUrl,
                action -> action == OnboardingPage.PageActionType.LOCATION, new DefaultOnboardingPageActionFactory());
        com.belravel.common.android.onboarding.OnboardingConfig config = com.belravel.common.android.onboarding.OnboardingConfig.getInstance();
        assertEquals(1, config.getNumberOfPages());
        assertEquals(OnboardingPage.PageActionType.PUSH, config.getPage(0).action);
        // The LOCATION page is left out of the pages shown but is still reported by hasPage.
        assertTrue(config.hasPage(OnboardingPage.PageActionType.LOCATION));
    }

    /** The config is built once a JVM: drop the one an app start in an earlier test built. */
    static void forgetConfigOfEarlierStarts() throws ReflectiveOperationException {
        // Reads the static field named instance by reflection and sets it to null; the null target
        // is allowed because the field is static.
        java.lang.reflect.Field instance = com.belravel.common.android.onboarding.OnboardingConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
