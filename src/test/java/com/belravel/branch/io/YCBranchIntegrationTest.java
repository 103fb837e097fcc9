/*
 * Tests Branch link handling against a local BranchServer reached over HTTPS. createLink posts
 * link data to the server and returns the new link's id. The first test routes a clicked link's
 * deeplink to a recording URLResolver. The second starts the app from tapped links through
 * StartApp and checks which screen is opened. The Branch server is stopped after each test.
 */
package com.belravel.branch.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.android.integrations.venuenext.VenueNextActivity;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.application.LakersApplication;
import com.belravel.nba.mobile.calendar.CalendarActivity;

import io.branch.referral.Branch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import javax.net.ssl.HttpsURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import servers.BranchServer;
import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YCBranchIntegrationTest {

    private BranchServer server;

    @After
    public void stop() {
        // The field is null when a test failed before starting the server.
        if (server != null) server.stop();
    }

    @Test
    public void aClickedBranchLinkOpensItsDeeplinkThroughTheResolver() throws Exception {
        server = BranchServer.start();
        // HTTPS connections made with the default factory, such as the one in createLink, use the
        // local server's client context.
        HttpsURLConnection.setDefaultSSLSocketFactory(BranchServer.clientContext().getSocketFactory());
        // The deeplink in the link's data is the URL the resolver is expected to receive.
        String linkId = createLink("{\"data\":{\"deeplink\":\"belravel://feature/TM_TICKETS\"}}");
        List<String> opened = new ArrayList<>();
        // The resolver records each URL and returns null, so no screen starts; the list is the
        // test's only signal.
        BaseApplication.urlResolver = new URLResolver() {
            @Override
            public Intent intentForUrl(String url, Context context, LaunchType launchType) {
                opened.add(url);
                return null;
            }

            @Override
            public String parameterFromUrl(String url, String parameter) {
                return null;
            }
        };

        YCBranchIntegration.initBranchIntegration(RuntimeEnvironment.getApplication());
        // The link_click_id carries the id the server gave the link, which is what ties this click
        // to its deeplink.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("lakers://open?link_click_id=" + linkId));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class, intent).create();
        // The manager sees the screen after create and before start and resume, as it would on a
        // real launch.
        YinzThirdPartyIntegrationManager.getInstance().onScreenCreated(controller.get());
        controller.start().resume();
        // Polls up to 100 times at 50 ms, about five seconds. Each round runs the main looper's
        // pending work, and polling stops as soon as a URL has been recorded.
        for (int i = 0; i < 100 && opened.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("belravel://feature/TM_TICKETS", opened.get(0));
    }

    /** A tapped link starts the app at its screen; the screen that one goes on to. */
    private static Intent tap(String link) throws Exception {
        // a started app has no Branch session yet (the SDK's session outlives the app between these tests)
        Branch.getInstance().resetUserSession();
        // The browsable category marks the intent as a link tapped outside the app.
        StartApp.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE));
        Intent next = null;
        // Settles the app up to 100 times until an activity start is recorded. If none comes, the
        // result is null.
        for (int i = 0; i < 100 && next == null; i++) {
            StartApp.settle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    @Config(application = LakersApplication.class)
    public void tappedBranchAndVenueNextLinksStartTheAppAtTheirScreens() throws Exception {
        server = BranchServer.start();
        // The config server runs for the whole test and is stopped in finally; the Branch server
        // is left to @After.
        ConfigServer config = ConfigServer.startDefault();
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(BranchServer.clientContext().getSocketFactory());
            String linkId = createLink("{\"data\":{\"deeplink\":\"belravel://feature/SCHED\"}}");
            // A Branch link whose deeplink is feature/SCHED is expected to land on
            // CalendarActivity.
            assertEquals(CalendarActivity.class.getName(), tap("lakers://open?link_click_id=" + linkId).getComponent().getClassName());
            // A VenueNext link for the app's team goes straight to VenueNextActivity without
            // Branch.
            assertEquals(VenueNextActivity.class.getName(), tap("venuenext://lakers/order/7").getComponent().getClassName());
            // another team's VenueNext link is not this app's
            assertNull(RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("venuenext://otherteam/order/7")), 0));
        } finally {
            config.stop();
        }
    }

    /**
     * Posts the JSON body to the server's /v1/url and returns the "id" field of the JSON reply.
     */
    private static String createLink(String body) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://127.0.0.1:" + BranchServer.PORT + "/v1/url").openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Opening the input stream sends the request once the body has been written.
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // reply.
            String response = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return com.google.gson.JsonParser.parseString(response).getAsJsonObject().get("id").getAsString();
        }
    }
}
