/*
 * Checks VenueNextIntegration's deep-link handling after it has been set up for one team and a
 * ticketing user has logged in. A link for another team gets no launch intent from
 * onScreenCreated. A link for the set-up team gets an intent that opens VenueNextActivity. That
 * activity's WebView is loaded with HTML naming the order path and the logged-in user's email.
 */
package com.belravel.android.integrations.venuenext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.common.android.thirdparty.TicketingProviderType;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VenueNextIntegrationTest {

    @Test
    public void aVenueNextDeepLinkOpensItsOrderPageForTheTicketingUser() {
        Application app = RuntimeEnvironment.getApplication();
        // The team given here is the link host that is matched; the "otherteam" host below is not.
        VenueNextIntegration.INSTANCE.initVenueNext("belravel", "lakers", app);
        // The email passed at login is the one the page HTML is expected to contain.
        VenueNextIntegration.INSTANCE.ticketingProviderLogin(TicketingProviderType.AXS, "token", "u1", "fan@example.com", "Fan", "One", null);

        ActivityController<AppCompatActivity> other = Robolectric.buildActivity(AppCompatActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("venuenext://otherteam/order/7")));
        // A null intent means the manager leaves a screen with a foreign link alone.
        assertNull(YinzThirdPartyIntegrationManager.getInstance().onScreenCreated(other.create().get()));

        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("venuenext://lakers/order/7")));
        Intent launch = YinzThirdPartyIntegrationManager.getInstance().onScreenCreated(screen.create().get());
        // setup() runs create, start and resume, so the page has been loaded by the time it is
        // read.
        VenueNextActivity activity = Robolectric.buildActivity(VenueNextActivity.class, launch).setup().get();
        // The WebView is taken as the first child of the activity's content view.
        WebView page = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric's shadow records the data of the last loadDataWithBaseURL call.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertEquals(true, html.contains("/order/7") && html.contains("fan@example.com"));
    }
}
