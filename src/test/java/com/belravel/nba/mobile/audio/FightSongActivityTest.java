package com.belravel.nba.mobile.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belravel.nba.mobile.StartApp;
import com.lucidappeal.appmold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
            Intent intent = new Intent().putExtra(FightSongActivity.EXTRA_LYRICS_URL, "http://127.0.0.1:8901/audio/fight_song_lyrics");
            FightSongActivity activity = Robolectric.buildActivity(FightSongActivity.class, intent).setup().get();
            StartApp.settle();
            assertTrue(activity.fightSongText.getText().toString().startsWith("Purple and gold"));

            activity.button.performClick();
            assertEquals("Pause", activity.button.getContentDescription());

            SeekBar seekBar = activity.findViewById(R.id.fight_song_seek_bar);
            activity.onStartTrackingTouch(seekBar);
            activity.onProgressChanged(seekBar, 5000, true);
            activity.onStopTrackingTouch(seekBar);
            assertEquals("01:30", ((TextView) activity.findViewById(R.id.time_elapsed)).getText().toString());
            StartApp.settle();
            assertTrue(seekBar.getProgress() >= 5000);

            activity.button.performClick();
            assertEquals("Play", activity.button.getContentDescription());
        } finally {
            server.stop();
        }
    }
}
