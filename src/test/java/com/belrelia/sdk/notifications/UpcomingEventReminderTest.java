/*
 * Drives the in-app reminder for an upcoming event from order data to the posted notification. The
 * test adds one order on the server whose event starts 48 hours from now. It fetches and stores
 * that order history, then asks the scheduler for the next reminder. Robolectric's alarm and
 * notification shadows then show when the alarm is set to go off and what notification appears
 * when it fires.
 */
package com.belrelia.sdk.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.belravel.nba.mobile.application.LakersApplication;
import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSOrderHistory;
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity;
import com.belrelia.sdk.usecases.base.UseCase;
import com.belrelia.sdk.usecases.notifications.manager.InAppNotificationScheduler;
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory;
import com.belrelia.sdk.usecases.user.tickets.StoreOrderHistory;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@Config(application = LakersApplication.class)
public class UpcomingEventReminderTest extends SdkTest {

    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600_000L;

    @Test
    public void reminderFiresFiveHoursBeforeTheNextEvent() throws Exception {
        // The current time is cut down to a whole second before the 48 hours are added. For
        // example, 1,700,000,000,123 ms becomes 1,700,000,000,000, and adding 172,800,000 gives
        // the event start.
        long start = (System.currentTimeMillis() / 1000) * 1000 + 48 * HOUR;
        signUp("ann@example.com");
        server.addOrder("ann@example.com", JsonParser.parseString("{orderNumber: 'A 1', system: 'veritix', regionId: '1',"
                + " event: {id: 'e1', title: 'Lakers v Jazz', startDate: " + start + ", endDate: " + (start + 3 * HOUR)
                + ", ticketingStatus: 'OnSale'}, tickets: [{id: 't1', name: 'T1', status: 1, section: '1', seat: '1'}]}").getAsJsonObject());
        // The history is fetched through the API and then stored before the scheduler is called,
        // so order "A 1" with event e1 is available when the reminder is scheduled.
        UseCase.Result<? extends AXSOrderHistory> orders = await(c -> get(GetOrderHistory.class).invoke(new GetOrderHistory.Request(), c));
        get(StoreOrderHistory.class).invoke(new StoreOrderHistory.Request(orders.getData()));
        Context context = RuntimeEnvironment.getApplication();

        get(InAppNotificationScheduler.class).scheduleUpcomingNotification();

        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The reminder is due five hours before the start: start minus 18,000,000 ms, which is 43
        // hours from now.
        assertEquals(start - 5 * HOUR, alarm.triggerAtTime);
        alarms.fireAlarm(alarm);
        // Idling the main looper runs whatever the fired alarm queued there, so the notification
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Lakers v Jazz is today", shadowOf(shown).getContentTitle());
        // Tapping the reminder opens the tickets screen.
        assertEquals(AXSYourTicketsActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
