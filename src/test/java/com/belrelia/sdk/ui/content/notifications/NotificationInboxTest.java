/*
 * Checks that a notification pushed by the fake server shows up in the inbox, opens its details,
 * is marked read on the server, and can then be deleted. The UI part starts from the My Events
 * screen and reaches the inbox through its menu. A separate view model, built from the same use
 * cases, then reads server state apart from the screen to check the read flag and the delete. The
 * waits poll the main looper because list loads and server calls finish asynchronously.
 */
package com.belrelia.sdk.ui.content.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSInboxNotification;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.content.tickets.YourTicketsTest;
import com.belrelia.sdk.usecases.notifications.DeleteNotification;
import com.belrelia.sdk.usecases.notifications.GetNotifications;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;

public class NotificationInboxTest extends SdkTest {

    /**
     * Polls up to 200 rounds of 25 ms, about five seconds, and returns silently on timeout,
     * leaving the next assertion to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void notificationIsReadThenDeleted() throws Exception {
        signUp("ann@example.com");
        server.notifyUser("ann@example.com", "Doors open", "<b>Doors</b> open at 7");

        Activity activity = YourTicketsTest.openMyEvents();
        shadowOf(activity).clickMenuItem(R.id.axs_menu_your_tickets_notifications);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.axsNotificationsList);
        waitFor(() -> list.getChildCount() == 1);
        TextView title = list.getChildAt(0).findViewById(R.id.axsListItemNotificationTitle);
        assertEquals("Doors open", title.getText().toString());
        // The row is expected to be activated before the notification has been opened.
        assertTrue(list.getChildAt(0).isActivated());

        list.getChildAt(0).performClick();
        waitFor(() -> activity.findViewById(R.id.axsNotificationDetailsTitle) != null
                && "Doors open".equals(((TextView) activity.findViewById(R.id.axsNotificationDetailsTitle)).getText().toString()));
        assertEquals("Doors open", ((TextView) activity.findViewById(R.id.axsNotificationDetailsTitle)).getText().toString());

        // This view model belongs to no screen, so reloading it reads the server's state
        // regardless of what the UI has cached.
        NotificationInboxViewModel model = new NotificationInboxViewModel(get(GetNotifications.class), get(DeleteNotification.class));
        // Reloads up to 20 times until the first notification reports read, because marking it
        // read on open is not instant on the server side.
        for (int i = 0; i < 20 && (model.getNotifications().getData() == null || !model.getNotifications().getData().get(0).getRead()); i++) {
            model.reload();
            waitFor(() -> model.getNotifications().getData() != null && !model.getNotifications().isLoading());
        }
        List<AXSInboxNotification> loaded = model.getNotifications().getData();
        assertTrue(loaded.get(0).getRead());
        model.deleteNotification(loaded.get(0));
        // The list is already empty right after deleteNotification with no idling, so the model
        // removes the item locally before the server call ends.
        assertTrue(model.getNotifications().getData().isEmpty());
        // Waiting for loading to start and then stop makes the last check see the list as reloaded
        // after the delete.
        waitFor(() -> model.getNotifications().isLoading());
        waitFor(() -> !model.getNotifications().isLoading());
        assertTrue(model.getNotifications().getData().isEmpty());
    }
}
