/*
 * Drives beacon messages through ElnotecManager by broadcasting MESSAGE_FIRED locally and
 * collecting the StatusNotificationDialogActivity intents this starts. One test launches the app
 * with Elnotec enabled, opens the first dialog, drains the start queue, and then fires again. The
 * second firing must start the same number of dialogs as the first. The other test initialises the
 * manager on a bare activity and checks that the dialog carries the message text and the decoded
 * content link as its action.
 */
package com.belravel.nba.mobile.Elnotec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.c2dm.StatusNotificationDialogActivity;
import com.elnotec.sdk.external.ROXConsts;
import com.elnotec.sdk.messages.MessageParcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class ElnotecManagerTest {

    /** Fires a beacon message; the dialogs it opens. */
    private static List<Intent> fire(Context context) throws Exception {
        // The action object holds event, message and url keys, the shape the receiver reads.
        JSONObject message = new JSONObject().put(ROXConsts.EXTRA_MESSAGE_ACTION, new JSONObject()
                .put("event", "enter").put("message", "Welcome back").put("url", "https://beacons.example/m"));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ROXConsts.MESSAGE_FIRED)
                .putExtra(ROXConsts.EXTRA_MESSAGE_PARCEL, new MessageParcel(message)));
        // The local broadcast is delivered through the main looper, so the receiver runs only when
        // the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> dialogs = new ArrayList<>();
        // Drains every started activity from the application's queue and keeps only the dialogs.
        // Later calls therefore see only starts made after this one.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(StatusNotificationDialogActivity.class.getName())) dialogs.add(next);
        }
        return dialogs;
    }

    @Test
    public void openingTheDialogLeavesTheNextMessageOpeningItOnce() throws Exception {
        // The flag is static, so the finally block resets it for the other tests in this run.
        ElnotecManager.ELNOTEC_ENABLED = true;
        ConfigServer server = ConfigServer.startDefault();
        try {
            Activity home = StartApp.startLauncher();
            List<Intent> dialogs = fire(home);
            Robolectric.buildActivity(StatusNotificationDialogActivity.class, dialogs.get(0)).setup();
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            // Equal counts show that opening a dialog neither suppresses nor multiplies the
            // dialogs a later message opens.
            assertEquals(dialogs.size(), fire(home).size());
        } finally {
            ElnotecManager.ELNOTEC_ENABLED = false;
            server.stop();
        }
    }

    @Test
    public void aFiredBeaconMessageOpensTheDialogWithItsContentAction() throws Exception {
        // A bare activity is enough as the context here; the app is never launched in this test.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ElnotecManager.init(screen);

        JSONObject message = new JSONObject().put(ROXConsts.EXTRA_MESSAGE_ACTION, new JSONObject()
                .put("event", "enter").put("message", "Welcome to the arena")
                .put("url", "https://beacons.example/m?content=belravel%3A%2F%2Ffeature%2FMESSAGE_CENTER"));
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent(ROXConsts.MESSAGE_FIRED)
                .putExtra(ROXConsts.EXTRA_MESSAGE_PARCEL, new MessageParcel(message)));
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is started from the screen given to init, so it is read from that activity's
        // shadow.
        Intent dialog = shadowOf(screen).getNextStartedActivity();
        assertEquals(StatusNotificationDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("belravel://feature/MESSAGE_CENTER", dialog.getStringExtra(StatusNotificationDialogActivity.EXTRA_ACTION));
        assertEquals("Welcome to the arena", dialog.getStringExtra(StatusNotificationDialogActivity.EXTRA_MESSAGE));
    }
}
