package com.belravel.nba.mobile.c2dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.belravel.common.android.bus.Bus;
import com.belravel.common.android.bus.events.PushNotificationRegistrationEvent;
import com.belravel.nba.mobile.application.AXSPushInterceptor;
import com.belravel.nba.mobile.application.service.GcmIDListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static void deliver(Intent push) {
        Robolectric.buildService(GcmIDListenerService.class, push.setAction("com.google.android.c2dm.intent.RECEIVE"))
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPushShowsItsNotificationWhichOpensTheDialogWithItsAction() {
        deliver(new Intent().putExtra("from", "1").putExtra("ycAlert", "Tip-off in 10")
                .putExtra("action", "belravel://feature/NEWS?id=7").putExtra("push_id", "p1"));

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("Tip-off in 10", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.belravel.nba.mobile.c2dm.StatusNotificationDialogActivity", opened.getComponent().getClassName());
        assertEquals("belravel://feature/NEWS?id=7", opened.getStringExtra("notification dialog extra action"));
        assertEquals("p1", opened.getStringExtra("notification dialog extra push id"));
    }

    @Test
    public void theTicketingInterceptorClaimsItsPushesAndTellsOfTheRegistration() {
        List<PushNotificationRegistrationEvent> registrations = new ArrayList<>();
        Bus.getBus(true).register(PushNotificationRegistrationEvent.class, registrations::add);
        BetterC2DMManager.init(RuntimeEnvironment.getApplication());
        BetterC2DMManager.addInterceptor(new AXSPushInterceptor());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BetterC2DMManager.isRegistered());
        assertEquals(BetterC2DMManager.REGISTRATION_KEY, registrations.get(0).registrationKey);

        deliver(new Intent().putExtra("com.belrelia.android.api.push.ALERT", "Your tickets are ready"));
        assertEquals(0, notifications().size());
        deliver(new Intent().putExtra("message", "Final: 110-102").putExtra("id", "0042"));
        assertEquals("belravel://feature/GT_BOX?push=true&id=0042", shadowOf(notifications().get(0).contentIntent)
                .getSavedIntent().getStringExtra("notification dialog extra action"));
    }
}
