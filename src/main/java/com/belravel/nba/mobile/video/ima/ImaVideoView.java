/*
 * Wraps the platform VideoView so the app's player controls can drive it through
 * VideoPlayerInterface and hear about its playback. The constructor hooks the view's prepared,
 * completion and error listeners, and each listener passes its event to every registered callback;
 * play() reports its own start. The MediaPlayer handed over at prepare time is kept so that a
 * volume set before or after preparing reaches it. The player is dropped whenever a new source is
 * set or playback stops.
 */
package com.belravel.nba.mobile.video.ima;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's video view: a platform VideoView that tells its callbacks of playback and lets its volume be set. */
public class ImaVideoView extends VideoView implements VideoPlayerInterface {

    /**
     * A copy-on-write list lets a callback add or remove callbacks while an event is being
     * delivered, and the loop that is running does not fail.
     */
    private final List<PlayerCallback> callbacks = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private float volume = 1f;

    public ImaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            // Applies the volume stored before the player existed: setVolume(0f) called before
            // prepare leaves the video muted once it is ready.
            mp.setVolume(volume, volume);
            for (PlayerCallback callback : callbacks) callback.onPrepared();
        });
        setOnCompletionListener(mp -> {
            for (PlayerCallback callback : callbacks) callback.onCompleted();
        });
        setOnErrorListener((mp, what, extra) -> {
            for (PlayerCallback callback : callbacks) callback.onError();
            // Returning true tells VideoView the error is handled, so it shows no error dialog of
            // its own.
            return true;
        });
    }

    /** Leaves the view without the platform's own controls, for the app's controls to drive it. */
    public void disableControlls() {
        setMediaController(null);
    }

    @Override
    public void play() {
        start();
        for (PlayerCallback callback : callbacks) callback.onPlay();
    }

    @Override
    public void setVideoURI(Uri originalUrl, String mimeType) {
        // The mime type is ignored. The source goes through the one-argument overload so that the
        // kept player is dropped the same way.
        setVideoURI(originalUrl);
    }

    @Override
    public void setVideoURI(Uri uri) {
        // Forgets the old player, so a setVolume call made before the new source is prepared does
        // not reach a player that is going away.
        mediaPlayer = null;
        super.setVideoURI(uri);
    }

    @Override
    public void stopPlayback() {
        mediaPlayer = null;
        super.stopPlayback();
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        // With no player yet, the value only waits until the prepared listener applies it.
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void addPlayerCallback(PlayerCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removePlayerCallback(PlayerCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void removeAllPlayerCallbacks() {
        callbacks.clear();
    }
}
