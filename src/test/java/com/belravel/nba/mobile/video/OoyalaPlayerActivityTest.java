/*
 * Runs OoyalaPlayerActivity with a sign-on server started and stopped around each test. The
 * player's state is read from a status text showing the embed code and a state such as PLAYING,
 * PAUSED or ERROR with a reason. One test opens a gated video through the app's URL resolver, one
 * starts the activity from extras and uses the pause button, and one pauses and resumes the
 * activity to check that playback continues.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartApp;
import com.lucidappeal.appmold.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import servers.SignOnServer;

@RunWith(RobolectricTestRunner.class)
public class OoyalaPlayerActivityTest {

    private SignOnServer signOn;

    @Before
    public void start() throws Exception {
        signOn = SignOnServer.startDefault();
    }

    @After
    public void stop() {
        signOn.stop();
    }

    /**
     * Walks a fixed view path: the video container's first child is the controls row, and that
     * row's first child is the status text. A change to that layout breaks every test here.
     */
    private static TextView status(OoyalaPlayerActivity activity) {
        return (TextView) ((LinearLayout) ((android.view.ViewGroup) activity.findViewById(R.id.ooyala_player_video)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void aGatedVideoWithoutTheSignOnsTokenReportsThePlayersError() throws Exception {
        // The URL is turned into the activity's intent without launching it, so the test runs the
        // same intent that a link with this URL gets, with the id query parameter as the embed
        // code.
        Intent intent = BaseApplication.urlResolver.intentForUrl("belravel://feature/OOYALA_VIDEO?id=gated-game-1&title=Final",
                RuntimeEnvironment.getApplication(), URLResolver.LaunchType.DO_NOT_LAUNCH);
        OoyalaPlayerActivity activity = Robolectric.buildActivity(OoyalaPlayerActivity.class, intent).setup().get();
        StartApp.settle();
        // With no token from the sign-on server for this video, the status shows the player's
        // error reason after the embed code.
        assertEquals("gated-game-1: ERROR (This video needs a subscription.)", status(activity).getText().toString());
    }

    @Test
    public void opensTheVideoInThePlayerWithItsControls() throws Exception {
        Intent intent = new Intent().putExtra(OoyalaPlayerActivity.EXTRA_EMBED_CODE, "vid42")
                .putExtra(OoyalaPlayerActivity.EXTRA_TITLE, "Game");
        OoyalaPlayerActivity activity = Robolectric.buildActivity(OoyalaPlayerActivity.class, intent).setup().get();
        StartApp.settle();

        LinearLayout controls = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(R.id.ooyala_player_video)).getChildAt(0);
        assertEquals("vid42: PLAYING", ((TextView) controls.getChildAt(0)).getText().toString());
        // Once the video is playing, the loading spinner frame is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.video_activity_spinner_frame).getVisibility());

        ((Button) controls.getChildAt(1)).performClick();
        // The controls row's second child is the play/pause button, and a click while playing
        // pauses.
        StartApp.settle();
        assertEquals("vid42: PAUSED", ((TextView) controls.getChildAt(0)).getText().toString());
    }

    @Test
    public void theVideoPlaysOnAfterAPauseThatDoesNotStopTheScreen() throws Exception {
        Intent intent = new Intent().putExtra(OoyalaPlayerActivity.EXTRA_EMBED_CODE, "vid42")
                .putExtra(OoyalaPlayerActivity.EXTRA_TITLE, "Game");
        ActivityController<OoyalaPlayerActivity> controller = Robolectric.buildActivity(OoyalaPlayerActivity.class, intent).setup();
        StartApp.settle();
        assertEquals("vid42: PLAYING", status(controller.get()).getText().toString());

        // a dialog over the screen pauses it without stopping it
        controller.pause().resume();
        // Pausing and then resuming without a stop must leave the player PLAYING, not paused by
        // the lifecycle.
        StartApp.settle();
        assertEquals("vid42: PLAYING", status(controller.get()).getText().toString());
    }
}
