package com.belrelia.sdk.ui.content.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSInboxNotification;
import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.usecases.notifications.DeleteNotification;
import com.belrelia.sdk.usecases.notifications.GetNotifications;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotificationInboxTest extends SdkTest {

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

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_MaterialComponents_Light);
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        NavController navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.axs_your_tickets);
        graph.setStartDestination(R.id.axs_notifications);
        navController.setGraph(graph);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.axsNotificationsList);
        waitFor(() -> list.getChildCount() == 1);
        TextView title = list.getChildAt(0).findViewById(R.id.axsListItemNotificationTitle);
        assertEquals("Doors open", title.getText().toString());
        assertTrue(list.getChildAt(0).isActivated());

        list.getChildAt(0).performClick();
        waitFor(() -> activity.findViewById(R.id.axsNotificationDetailsTitle) != null
                && "Doors open".equals(((TextView) activity.findViewById(R.id.axsNotificationDetailsTitle)).getText().toString()));
        assertEquals("Doors open", ((TextView) activity.findViewById(R.id.axsNotificationDetailsTitle)).getText().toString());

        NotificationInboxViewModel model = new NotificationInboxViewModel(get(GetNotifications.class), get(DeleteNotification.class));
        for (int i = 0; i < 20 && (model.getNotifications().getData() == null || !model.getNotifications().getData().get(0).getRead()); i++) {
            model.reload();
            waitFor(() -> model.getNotifications().getData() != null && !model.getNotifications().isLoading());
        }
        List<AXSInboxNotification> loaded = model.getNotifications().getData();
        assertTrue(loaded.get(0).getRead());
        model.deleteNotification(loaded.get(0));
        assertTrue(model.getNotifications().getData().isEmpty());
        waitFor(() -> model.getNotifications().isLoading());
        waitFor(() -> !model.getNotifications().isLoading());
        assertTrue(model.getNotifications().getData().isEmpty());
    }
}
