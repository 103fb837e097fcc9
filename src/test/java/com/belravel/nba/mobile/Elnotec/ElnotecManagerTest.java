package com.belravel.nba.mobile.Elnotec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.belravel.nba.mobile.c2dm.StatusNotificationDialogActivity;
import com.elnotec.sdk.external.ROXConsts;
import com.elnotec.sdk.messages.MessageParcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElnotecManagerTest {

    @Test
    public void aFiredBeaconMessageOpensTheDialogWithItsContentAction() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ElnotecManager.init(screen);

        JSONObject message = new JSONObject().put(ROXConsts.EXTRA_MESSAGE_ACTION, new JSONObject()
                .put("event", "enter").put("message", "Welcome to the arena")
                .put("url", "https://beacons.example/m?content=belravel%3A%2F%2Ffeature%2FMESSAGE_CENTER"));
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent(ROXConsts.MESSAGE_FIRED)
                .putExtra(ROXConsts.EXTRA_MESSAGE_PARCEL, new MessageParcel(message)));
        shadowOf(Looper.getMainLooper()).idle();

        Intent dialog = shadowOf(screen).getNextStartedActivity();
        assertEquals(StatusNotificationDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("belravel://feature/MESSAGE_CENTER", dialog.getStringExtra(StatusNotificationDialogActivity.EXTRA_ACTION));
        assertEquals("Welcome to the arena", dialog.getStringExtra(StatusNotificationDialogActivity.EXTRA_MESSAGE));
    }
}
