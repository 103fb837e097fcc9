/*
 * Puts one Gimbal communication into the inbox through the static addToMessageInbox, then opens
 * MessageCenterActivity and checks that its list shows that entry's description. The inbox is
 * filled before the activity is built, so the list has to come from messages already stored when
 * the screen is created.
 */
package com.belravel.nba.mobile.gimbal;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.gimbal.android.Communication;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void aBeaconCommunicationLandsInTheMessageCenter() {
        MessageCenterActivity.addToMessageInbox(RuntimeEnvironment.getApplication(),
                new Communication("Half-time offer", "2-for-1 at section 101", "belravel://feature/NEWS?id=3", 0));

        MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Measuring, then laying out to a 1080 by 1920 frame, makes the RecyclerView bind its
        // first item, so getChildAt(0) has a view to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("2-for-1 at section 101", ((TextView) list.getChildAt(0).findViewById(R.id.collapsed_notification_alert_desc)).getText().toString());
    }
}
