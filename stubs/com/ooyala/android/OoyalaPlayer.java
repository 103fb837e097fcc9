// Stand-in for the Ooyala video SDK's player (not served; a renderer): plays no picture, but keeps what a player
// keeps: the video (embed code) with its token from the app's generator, its state and its playhead clock, and
// tells its observers of each change of state. As the player does, it asks the video's authorization server
// whether the video may play with that token (the app's setting ooyala_authorization_url: the sign-on server
// stand-in, which knows the gated videos and the tokens it granted), and reports an error when it may not.
package com.ooyala.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Observable;

public class OoyalaPlayer extends Observable {

    public enum State { INIT, LOADING, READY, PLAYING, PAUSED, SUSPENDED, ERROR }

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
    private boolean playQueued;
    private OoyalaException error;
    private OoyalaPlayerLayout layout;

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
        error = null;
        playQueued = false;
        setState(State.LOADING);
        if (tokenGenerator != null) {
            tokenGenerator.getTokenForEmbedCodes(Collections.singletonList(embedCode), token -> authorize(embedCode, token));
        } else {
            authorize(embedCode, "");
        }
        return true;
    }

    /** Asks the authorization server, off the main thread, whether the video may play with the token. */
    private void authorize(String code, String token) {
        embedToken = token;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String denied;
            try {
                Context context = layout.getContext();
                String server = context.getString(context.getResources().getIdentifier("ooyala_authorization_url", "string", context.getPackageName()));
                HttpURLConnection connection = (HttpURLConnection) new URL(server + "/" + URLEncoder.encode(code, "UTF-8")
                        + "?embed_token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8")).openConnection();
                int status = connection.getResponseCode();
                InputStream body = status == 200 ? connection.getInputStream() : connection.getErrorStream();
                String answer = body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
                denied = status == 200 ? null : answer.replaceAll("(?s).*<Message>(.*)</Message>.*", "$1");
            } catch (IOException | RuntimeException e) {
                denied = "The video's authorization could not be checked.";
            }
            String message = denied;
            main.post(() -> authorized(code, message));
        }).start();
    }

    private void authorized(String code, String denied) {
        if (!code.equals(embedCode) || state != State.LOADING) return;
        if (denied != null) {
            error = new OoyalaException(OoyalaException.OoyalaErrorCode.ERROR_AUTHORIZATION_FAILED, denied);
            setState(State.ERROR);
            return;
        }
        setState(State.READY);
        if (playQueued) play();
    }

    /** The player's view, where it finds its context (set by its layout controller). */
    public void setLayout(OoyalaPlayerLayout layout) {
        this.layout = layout;
    }

    public OoyalaException getError() {
        return error;
    }

    public void play() {
        if (state == State.LOADING) playQueued = true;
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
        if (state != State.INIT && state != State.ERROR && state != State.LOADING) setState(State.SUSPENDED);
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
