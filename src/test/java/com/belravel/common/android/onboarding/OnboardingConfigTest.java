/*
 * Checks that markAllAsViewed adds to the pages stored as viewed rather than replacing them.
 * "location" is stored as viewed before OnboardingConfig is built from a ConfigServer on a free
 * port. One page is then left to show. After marking all pages viewed, the store holds location
 * and push, and no pages are left.
 */
package com.belravel.common.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import com.belravel.common.android.util.config.BaseConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnboardingConfigTest {

    private ConfigServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void markingAllViewedKeepsThePagesViewedBefore() throws Exception {
        // Clears the singleton an earlier test built, so init below builds the config again and
        // reads the stored pages.
        OnboardingTest.forgetConfigOfEarlierStarts();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes at once, before init reads the preferences.
        app.getSharedPreferences("OnboardingSharedPrefs", Context.MODE_PRIVATE).edit()
                .putString("OnboardingConfig.VIEWED_PAGES", "location").commit();
        int port;
        // Opens a ServerSocket on port 0 only to learn a free port, then closes it so the config
        // server can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = ConfigServer.start(port, new File("stubs/servers/files"));
        BaseConfig.BASE_URL = "http://127.0.0.1:" + port;
        // The predicate answers false for every action.
        OnboardingConfig.init(app, true, action -> false, null);
        assertEquals(1, OnboardingConfig.getInstance().getNumberOfPages());

        OnboardingConfig.getInstance().markAllAsViewed(app);
        String viewed = app.getSharedPreferences("OnboardingSharedPrefs", Context.MODE_PRIVATE).getString("OnboardingConfig.VIEWED_PAGES", "");
        // The stored value is compared as a set, so the order of the comma-separated names does
        // not matter.
        assertEquals(new HashSet<>(Arrays.asList("location", "push")), new HashSet<>(Arrays.asList(viewed.split(","))));
        assertFalse(OnboardingConfig.getInstance().hasOnBoardingPagesToShow());
    }
}
