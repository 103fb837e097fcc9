package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.nba.mobile.StartApp;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OoyalaPlayerActivityTest {

    @Test
    public void opensTheVideoInThePlayerWithItsControls() throws Exception {
        Intent intent = new Intent().putExtra(OoyalaPlayerActivity.EXTRA_EMBED_CODE, "vid42")
                .putExtra(OoyalaPlayerActivity.EXTRA_TITLE, "Game");
        OoyalaPlayerActivity activity = Robolectric.buildActivity(OoyalaPlayerActivity.class, intent).setup().get();
        StartApp.settle();

        LinearLayout controls = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(R.id.ooyala_player_video)).getChildAt(0);
        assertEquals("vid42: PLAYING", ((TextView) controls.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.video_activity_spinner_frame).getVisibility());

        ((Button) controls.getChildAt(1)).performClick();
        StartApp.settle();
        assertEquals("vid42: PAUSED", ((TextView) controls.getChildAt(0)).getText().toString());
    }
}
