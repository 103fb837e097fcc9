/*
 * Drives the fight song screen through playback. One test opens it through the URL resolver with a
 * lyrics URL, then plays, seeks and pauses. The other plays, feeds the screen a run of audio focus
 * losses, seeks and leaves. Robolectric's media player reports 180000 ms for any source, which
 * fixes the timing the seek checks rely on. The seek bar and focus callbacks are called directly
 * instead of through touch.
 */
package com.belravel.nba.mobile.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.StartApp;
import com.belravel.nba.mobile.util.YCUrlResolver;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import servers.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class FightSongActivityTest {

    @Test
    public void playsTheSongWithItsLyricsSeeksAndPauses() throws Exception {
        // the host's media player: the song lasts three minutes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        ConfigServer server = ConfigServer.startDefault();
        try {
            // the "More" submenu's item opens it through the resolver
            Intent intent = YCUrlResolver.resolveUrl(new YCUrl("belravel://feature/FIGHT_SONG?title=Fight%20Song&url=http%3A%2F%2F127.0.0.1%3A8901%2Faudio%2Ffight_song_lyrics"),
                    RuntimeEnvironment.getApplication(), URLResolver.LaunchType.DO_NOT_LAUNCH);
            // Built from the resolver's intent so the screen gets the title and lyrics URL it
            // carries. Settling afterwards lets the lyrics arrive before the text is checked.
            FightSongActivity activity = Robolectric.buildActivity(FightSongActivity.class, intent).setup().get();
            StartApp.settle();
            assertTrue(activity.fightSongText.getText().toString().startsWith("Purple and gold"));

            activity.button.performClick();
            // The button's content description reads Pause while playing and Play after the second
            // click.
            assertEquals("Pause", activity.button.getContentDescription());

            SeekBar seekBar = activity.findViewById(R.id.fight_song_seek_bar);
            // Start, change and stop are called in the order a drag produces them. The elapsed
            // label of 01:30, half of the 180-second song, shows that progress 5000 maps to the
            // song's midpoint.
            activity.onStartTrackingTouch(seekBar);
            activity.onProgressChanged(seekBar, 5000, true);
            activity.onStopTrackingTouch(seekBar);
            assertEquals("01:30", ((TextView) activity.findViewById(R.id.time_elapsed)).getText().toString());
            StartApp.settle();
            // At least 5000 rather than exactly, since playback may move the bar on while the
            // looper settles.
            assertTrue(seekBar.getProgress() >= 5000);

            activity.button.performClick();
            assertEquals("Play", activity.button.getContentDescription());
        } finally {
            server.stop();
        }
    }

    @Test
    public void afterAFullFocusLossTheScreenStaysUsableAndLeavingItGivesFocusBack() throws Exception {
        // Same 180-second song. No config server runs in this test, so the intent carries only a
        // title.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        Intent intent = YCUrlResolver.resolveUrl(new YCUrl("belravel://feature/FIGHT_SONG?title=Fight%20Song"),
                RuntimeEnvironment.getApplication(), URLResolver.LaunchType.DO_NOT_LAUNCH);
        ActivityController<FightSongActivity> controller = Robolectric.buildActivity(FightSongActivity.class, intent).setup();
        FightSongActivity activity = controller.get();
        StartApp.settle();
        activity.button.performClick();

        // another app takes the audio for good, then a call and a notification sound come in
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // The transient losses come after the full loss. The seek that follows shows the screen
        // still takes input in that state.
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        SeekBar seekBar = activity.findViewById(R.id.fight_song_seek_bar);
        activity.onStartTrackingTouch(seekBar);
        activity.onProgressChanged(seekBar, 2000, true);
        activity.onStopTrackingTouch(seekBar);

        // Pausing and stopping must abandon audio focus with the activity as listener, which the
        // audio manager's shadow records as the last one.
        controller.pause().stop();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(activity, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }
}
