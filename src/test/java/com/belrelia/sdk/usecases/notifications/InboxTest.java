package com.belrelia.sdk.usecases.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.models.AXSInboxNotification;
import com.belrelia.sdk.usecases.base.UseCase;

import org.junit.Test;

public class InboxTest extends SdkTest {

    private int unread() throws InterruptedException {
        UseCase.Result<? extends GetUnreadNotificationsCount.Response> result = await(c -> get(GetUnreadNotificationsCount.class)
                .invoke(new GetUnreadNotificationsCount.Request(), c));
        return result.getData().getCount();
    }

    @Test
    public void notificationIsReadThenDeleted() throws Exception {
        signUp("ann@example.com");
        server.notifyUser("ann@example.com", "Doors open at 6", "Gate B is open");
        assertEquals(1, unread());

        UseCase.Result<? extends GetNotifications.Response> inbox = await(c -> get(GetNotifications.class)
                .invoke(new GetNotifications.Request(1, 100), c));
        AXSInboxNotification notification = inbox.getData().getNotifications().get(0);
        assertEquals("Doors open at 6", notification.getTitle());
        await(c -> get(MarkNotificationAsRead.class).invoke(new MarkNotificationAsRead.Request(notification), c));
        assertEquals(0, unread());

        UseCase.Result<? extends DeleteNotification.Response> deleted = await(c -> get(DeleteNotification.class)
                .invoke(new DeleteNotification.Request(notification), c));
        assertTrue(deleted.getSuccess());
        UseCase.Result<? extends GetNotifications.Response> after = await(c -> get(GetNotifications.class)
                .invoke(new GetNotifications.Request(1, 100), c));
        assertTrue(after.getData().getNotifications().isEmpty());
    }

    @Test
    public void pushTokenIsRegisteredForTheAppIdentity() throws Exception {
        UseCase.Result<? extends SetPushNotificationsToken.Response> result = await(c -> get(SetPushNotificationsToken.class)
                .invoke(new SetPushNotificationsToken.Request("token-1"), c));

        assertEquals("token-1", server.pushToken(result.getData().getIdentity().getAxsAppId()));
    }
}
