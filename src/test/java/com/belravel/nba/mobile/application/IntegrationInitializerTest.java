/*
 * Checks that the app posts location-permission availability on the bus. A subscription records
 * each posted value while the launcher starts and three permission answers arrive, and the test
 * then compares the recorded sequence and the stored setting. The config server is shared by the
 * class and is running before the launcher starts.
 */
package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.belravel.common.android.bus.Bus;
import com.belravel.common.android.bus.events.LocationPermissionAvailableEvent;
import com.belravel.nba.mobile.StartApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import servers.ConfigServer;

/** At start the integrations say whether location may be used; the answer to the location request says it again. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationInitializerTest {

    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ConfigServer.startDefault();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void locationPermissionIsPostedAtStartAndOnTheAnswer() throws Exception {
        List<Boolean> posted = new ArrayList<>();
        // Registered before the launcher starts so the value posted at start is caught too. It is
        // unsubscribed after settling so later posts do not reach this list.
        Subscription subscription = Bus.getBus(true).register(LocationPermissionAvailableEvent.class, event -> posted.add(event.available));
        Activity home = StartApp.startLauncher();
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};

        // The expected list false, false, true means the start posts one false, this
        // request-code-1 grant adds nothing, and each code-2 answer posts its own result.
        home.onRequestPermissionsResult(1, location, new int[]{PackageManager.PERMISSION_GRANTED});
        home.onRequestPermissionsResult(2, location, new int[]{PackageManager.PERMISSION_DENIED});
        home.onRequestPermissionsResult(2, location, new int[]{PackageManager.PERMISSION_GRANTED});
        StartApp.settle();
        subscription.unsubscribe();

        assertEquals(Arrays.asList(false, false, true), posted);
        // The grant is also kept in the private settings file under LOCATION. The default of false
        // makes the check fail if the key was never written.
        assertTrue(home.getSharedPreferences("Application Settings Preferences Filename", Context.MODE_PRIVATE).getBoolean("LOCATION", false));
    }
}
