/*
 * Checks the user notification inbox and the app's push registration. The first test seeds one
 * notification, then follows the unread count through reading and deleting it. The second starts
 * the app's own Application class, waits until the cached identity holds a push token, then
 * compares the token the server received with the registration key constant.
 */
package com.belrelia.sdk.usecases.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belravel.nba.mobile.application.LakersApplication;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belrelia.sdk.SdkTest;
import com.belrelia.sdk.cache.CacheManager;
import com.belrelia.sdk.models.AXSIdentity;
import com.belrelia.sdk.models.AXSInboxNotification;
import com.belrelia.sdk.usecases.base.UseCase;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class InboxTest extends SdkTest {

    /**
     * Returns the unread count from a fresh server call.
     */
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
        // Marking the one notification as read drops the unread count from 1 to 0.
        assertEquals(0, unread());

        UseCase.Result<? extends DeleteNotification.Response> deleted = await(c -> get(DeleteNotification.class)
                .invoke(new DeleteNotification.Request(notification), c));
        assertTrue(deleted.getSuccess());
        UseCase.Result<? extends GetNotifications.Response> after = await(c -> get(GetNotifications.class)
                .invoke(new GetNotifications.Request(1, 100), c));
        // After deletion, the inbox fetched again holds no notifications.
        assertTrue(after.getData().getNotifications().isEmpty());
    }

    @Test
    @Config(application = LakersApplication.class)
    public void theAppsPushRegistrationIsRegisteredForTheAppIdentity() throws Exception {
        AXSIdentity identity = null;
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds at most, until the cached
        // identity exists and has a push token. If it never does, identity stays null and the next
        // line throws NullPointerException.
        for (int i = 0; i < 100 && (identity == null || identity.getPushToken() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            identity = get(CacheManager.class).getIdentity();
        }

        // The server records push tokens by the identity's app id, and the one it holds must equal
        // BetterC2DMManager.REGISTRATION_KEY.
        assertEquals(BetterC2DMManager.REGISTRATION_KEY, server.pushToken(identity.getAxsAppId()));
    }
}
