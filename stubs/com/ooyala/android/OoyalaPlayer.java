// Stand-in for the Ooyala video SDK's player (not served; a renderer): plays no picture, but keeps what a player
// keeps: the video (embed code) with its token from the app's generator, its state and its playhead clock, and
// tells its observers of each change of state.
package com.ooyala.android;

import android.os.SystemClock;

import java.util.Collections;
import java.util.Observable;

public class OoyalaPlayer extends Observable {

    public enum State { INIT, READY, PLAYING, PAUSED, SUSPENDED, ERROR }

    public enum ActionAtEnd { CONTINUE, PAUSE, STOP, RESET }

    public static boolean enableHLS = false;
    public static boolean enableCustomHLSPlayer = false;

    private final EmbedTokenGenerator tokenGenerator;
    private State state = State.INIT;
    private ActionAtEnd actionAtEnd = ActionAtEnd.CONTINUE;
    private String embedCode;
    private String embedToken;
    private String adSetCode;
    private long playheadMillis;
    private long playingSince;

    public OoyalaPlayer(String partnerCode, PlayerDomain domain, EmbedTokenGenerator tokenGenerator, Object options) {
        this.tokenGenerator = tokenGenerator;
    }

    public boolean setEmbedCode(String embedCode) {
        return setEmbedCodeWithAdSetCode(embedCode, null);
    }

    public boolean setEmbedCodeWithAdSetCode(String embedCode, String adSetCode) {
        if (embedCode == null || embedCode.isEmpty()) {
            setState(State.ERROR);
            return false;
        }
        this.embedCode = embedCode;
        this.adSetCode = adSetCode;
        playheadMillis = 0;
        if (tokenGenerator != null) {
            tokenGenerator.getTokenForEmbedCodes(Collections.singletonList(embedCode), token -> embedToken = token);
        }
        setState(State.READY);
        return true;
    }

    public void play() {
        if (state == State.READY || state == State.PAUSED) {
            playingSince = SystemClock.uptimeMillis();
            setState(State.PLAYING);
        }
    }

    public void pause() {
        if (state == State.PLAYING) {
            playheadMillis = getPlayheadTime();
            setState(State.PAUSED);
        }
    }

    public void suspend() {
        pause();
        if (state != State.INIT && state != State.ERROR) setState(State.SUSPENDED);
    }

    public void resume() {
        if (state == State.SUSPENDED) setState(State.PAUSED);
        play();
    }

    public State getState() {
        return state;
    }

    public String getEmbedCode() {
        return embedCode;
    }

    public String getEmbedToken() {
        return embedToken;
    }

    /** Milliseconds played. */
    public int getPlayheadTime() {
        long now = state == State.PLAYING ? SystemClock.uptimeMillis() - playingSince : 0;
        return (int) (playheadMillis + now);
    }

    /** Milliseconds; a stream whose length isn't known (this stand-in has no media) is 0. */
    public int getDuration() {
        return 0;
    }

    public void setActionAtEnd(ActionAtEnd actionAtEnd) {
        this.actionAtEnd = actionAtEnd;
    }

    private void setState(State state) {
        this.state = state;
        setChanged();
        notifyObservers(state);
    }
}
