/*
 * Starts the app with the default config server and exercises navigation: menu items open their
 * features through the resolver, and My Tickets reaches a ticketing screen whose extra sign-in
 * options become visible. It also checks YCUrlResolver directly. Unknown features resolve to null,
 * web links become browser views, and integrations registered at start resolve to their screens.
 * Each test calls StartApp.startLauncher first, because registration and the menu both happen
 * during app start.
 */
package com.belravel.nba.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.integrations.ticketmaster.TicketMasterLauncherActivity;
import com.belrelia.sdk.ui.content.other.AXSWebPageActivity;
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity;
import com.belravel.nba.mobile.application.wingstop.WingstopActivity;
import com.belravel.nba.mobile.standings.StandingsTabActivity;
import com.belravel.nba.mobile.util.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class MenuNavigationTest {

    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A single server serves every test in the class. It must be running before each launcher
        // start loads the menu.
        server = ConfigServer.startDefault();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns the first item whose title matches exactly. It throws an AssertionError when none
     * does, so a missing menu entry fails with its title named.
     */
    private static YinzMenuActivity.MenuItem item(YinzMenuActivity home, String title) {
        for (YinzMenuActivity.MenuItem item : home.getMenuItems()) {
            if (item.title.equals(title)) return item;
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void aMenuItemOpensItsFeatureThroughTheResolver() throws Exception {
        YinzMenuActivity home = (YinzMenuActivity) StartApp.startLauncher();

        home.openMenuItem(item(home, "Standings"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(StandingsTabActivity.class.getName(), started.getComponent().getClassName());
        // The menu item's title is passed on to the feature screen as the EXTRA_TITLE extra.
        assertEquals("Standings", started.getStringExtra(YinzMenuActivity.EXTRA_TITLE));

        home.openMenuItem(item(home, "Team Website"));
        started = shadowOf(home).getNextStartedActivity();
        // The Team Website item is a web link, so it opens the app's WebActivity.
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void myTicketsOpensTheTicketingScreensSigningInWithTheWaysTheAppOffers() throws Exception {
        YinzMenuActivity home = (YinzMenuActivity) StartApp.startLauncher();

        home.openMenuItem(item(home, "My Tickets"));
        Intent started = shadowOf(home).getNextStartedActivity();
        Activity tickets = Robolectric.buildActivity(AXSYourTicketsActivity.class, started).setup().get();
        // Waits up to 20 settle rounds for the sign-in options view. Each round sleeps 10 × 50 ms,
        // so the wait is at most about 10 seconds of real time.
        for (int i = 0; i < 20 && tickets.findViewById(com.belrelia.sdk.ui.R.id.axsSignInMoreWays) == null; i++) StartApp.settle();

        assertEquals(View.VISIBLE, tickets.findViewById(com.belrelia.sdk.ui.R.id.axsSignInMoreWays).getVisibility());
    }

    @Test
    public void theResolverAnswersUnknownFeaturesWithNothingAndWebLinksWithTheBrowser() throws Exception {
        Activity home = StartApp.startLauncher();

        // With DO_NOT_LAUNCH, nothing is started. An unknown feature resolves to null rather than
        // to a fallback screen.
        assertNull(YCUrlResolver.resolveUrl(new YCUrl("belravel://feature/NO_SUCH_FEATURE"), home, URLResolver.LaunchType.DO_NOT_LAUNCH));
        // A plain https link becomes an ACTION_VIEW intent whose data is the URL unchanged.
        Intent web = YCUrlResolver.resolveUrl(new YCUrl("https://example.com/page"), home, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/page", web.getDataString());
    }

    @Test
    public void theIntegrationsRegisteredAtStartReachTheResolver() throws Exception {
        Activity home = StartApp.startLauncher();

        // These three features resolve only because their integrations were registered while the
        // app started.
        Intent tickets = YCUrlResolver.resolveUrl(new YCUrl("belravel://feature/TM_SDK?apiKey=key"), home, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals(TicketMasterLauncherActivity.class.getName(), tickets.getComponent().getClassName());
        Intent promo = YCUrlResolver.resolveUrl(new YCUrl("belravel://feature/PUSH_PROMO?url=x"), home, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals(WingstopActivity.class.getName(), promo.getComponent().getClassName());
        Intent buy = YCUrlResolver.resolveUrl(new YCUrl("belravel://feature/AXS_FIND_TICKETS"), home, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals(AXSWebPageActivity.class.getName(), buy.getComponent().getClassName());
    }
}
