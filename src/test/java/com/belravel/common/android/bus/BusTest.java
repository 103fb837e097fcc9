/*
 * Checks Bus.getBus(true) delivery. A handler registered for LocationPermissionAvailableEvent is
 * called on the main looper and only for that type. After its subscription is unsubscribed, it
 * gets nothing more.
 */
package com.belravel.common.android.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belravel.common.android.bus.events.LocationPermissionAvailableEvent;
import com.belravel.common.android.bus.events.PushNotificationRegistrationEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BusTest {

    @Test
    public void deliversOnlyTheSubscribedTypeOnTheMainThreadUntilUnregistered() {
        List<Boolean> received = new ArrayList<>();
        Subscription subscription = Bus.getBus(true).register(LocationPermissionAvailableEvent.class, event -> received.add(event.available));

        Bus.getBus(true).post(new PushNotificationRegistrationEvent("key", "device"));
        Bus.getBus(true).post(new LocationPermissionAvailableEvent(true));
        // Delivery waits for the main looper, so nothing has arrived before it is idled. The push
        // event never reaches this handler.
        assertEquals(Collections.emptyList(), received);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(true), received);

        subscription.unsubscribe();
        Bus.getBus(true).post(new LocationPermissionAvailableEvent(false));
        shadowOf(Looper.getMainLooper()).idle();
        // The event posted after unsubscribe is dropped, so the list still holds only the first
        // true.
        assertEquals(Collections.singletonList(true), received);
    }
}
