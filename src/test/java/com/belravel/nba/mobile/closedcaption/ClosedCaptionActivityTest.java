package com.belravel.nba.mobile.closedcaption;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.belravel.nba.mobile.StartApp;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import servers.CaptionServer;

@RunWith(RobolectricTestRunner.class)
public class ClosedCaptionActivityTest {

    @Test
    public void connectsAndShowsTheIncomingCaptions() throws Exception {
        CaptionServer server = CaptionServer.start(CaptionServer.PORT, Arrays.asList("Welcome to the game.", "Tip-off soon."), 300);
        try {
            ClosedCaptionActivity activity = Robolectric.buildActivity(ClosedCaptionActivity.class).setup().get();
            TextView status = activity.findViewById(R.id.captions_activity_status);
            StartApp.settle();
            assertEquals("Welcome to the game. Tip-off soon. ",
                    ((TextView) activity.findViewById(R.id.captions_activity_output)).getText().toString());
            assertEquals("Disconnected", status.getText().toString());
        } finally {
            server.stop();
        }
    }
}
