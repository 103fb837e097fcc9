/*
 * Wires RegularVideoControls to an ImaVideoView in a bare activity and drives it through its
 * buttons: play, skip forward, mute and play again. It checks the view's playing state, position
 * and volume. The play button toggles, and the live label shows after settle because the stream
 * reports no length.
 */
package com.belravel.nba.mobile.video.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.video.ima.ImaVideoView;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegularVideoControlsTest {

    @Test
    public void playsSkipsAndPausesTheVideoAndShowsALiveStream() throws Exception {
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        ImaVideoView video = new ImaVideoView(activity, null);
        RegularVideoControls controls = new RegularVideoControls(activity);
        controls.setVideoView(video);
        video.setVideoPath("http://127.0.0.1:8901/video/game.mp4");

        controls.findViewById(R.id.play_button).performClick();
        assertTrue(video.isPlaying());
        // The position after one skip forward is 30000 ms, so a single skip moves 30 seconds.
        controls.findViewById(R.id.skip_button_ff).performClick();
        assertEquals(30000, video.getCurrentPosition());
        StartApp.settle();
        // the stream has no known length: a live stream
        assertEquals(View.VISIBLE, controls.findViewById(R.id.live_video_text).getVisibility());

        controls.findViewById(R.id.mute_button).performClick();
        assertEquals(0f, video.getVolume(), 0f);
        // The same play button pauses a video that is playing.
        controls.findViewById(R.id.play_button).performClick();
        assertFalse(video.isPlaying());
    }
}
