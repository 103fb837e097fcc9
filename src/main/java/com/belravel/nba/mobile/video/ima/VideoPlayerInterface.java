/*
 * Defines what the app's video controls need from a player: position and duration queries, play,
 * pause, seek, stop and setting a source, plus registered callbacks that hear of play, prepare,
 * completion and error.
 */
package com.belravel.nba.mobile.video.ima;

import android.net.Uri;

/** A video player the app's video controls drive, telling its callbacks of playback. */
public interface VideoPlayerInterface {

    interface PlayerCallback {
        void onPlay();

        void onPrepared();

        void onCompleted();

        void onError();
    }

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    void play();

    void pause();

    void seekTo(int videoPositionMilis);

    void stopPlayback();

    void setVideoPath(String videoUrl);

    void setVideoURI(Uri originalUrl, String mimeType);

    void addPlayerCallback(PlayerCallback callback);

    void removePlayerCallback(PlayerCallback callback);

    void removeAllPlayerCallbacks();
}
