/*
 * Keeps one MediaPlayer at a time: each start command releases the current player and prepares a
 * new one for the static url, which callers set before starting the service. RUNNING and streamId
 * are static so other code can read the state without binding.
 */
package com.belravel.common.android.radio;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

/**
 * Plays the radio stream at url in the background. Starting the service again while it runs
 * switches to the current url; stopping it stops the stream.
 */
public class RadioService extends Service {

    public static boolean RUNNING;
    public static String streamId = "";
    public static String url;

    private MediaPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RUNNING = true;
        // Releasing first lets a second start switch streams instead of playing two at once.
        release();
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        // prepareAsync leaves the main thread free; playback begins only in this prepared
        // callback.
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error handled. Stopping the service leads to onDestroy,
            // which releases the player and clears RUNNING.
            stopSelf();
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stopSelf();
        }
        // If the system kills the service, it is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        release();
        RUNNING = false;
        super.onDestroy();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
