/*
 * Plays a fight song, either streamed from a URL extra or taken from a bundled raw resource, and
 * shows its lyrics, either fetched from a URL or read from a string resource. onCreate reads the
 * intent extras, binds the views, then loads the lyrics and the player; initMediaPlayer needs the
 * seek bar bound first. The mediaPlayer field is shared by the UI callbacks and a
 * ProgressUpdateThread that polls playback every half second. A null player means it must be
 * rebuilt, which onResume, the button and a focus gain each do. Audio focus changes pause, stop,
 * duck or resume playback.
 */
package com.belravel.nba.mobile.audio;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife2;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

import java.util.Formatter;
import java.util.concurrent.Callable;

import okhttp3.Request;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FightSongActivity extends YinzMenuActivity implements AudioManager.OnAudioFocusChangeListener, SeekBar.OnSeekBarChangeListener {
    public static final String EXTRA_SONG_URL = "fight song activity song url extra",
            EXTRA_LYRICS_URL = "fight song activity lyrics url extra",
            EXTRA_PAGE_TITLE = "fight song activity page title extra",
            EXTRA_SONG_TITLE = "fight song activity song title extra";

    /**
     * Seek bar range: with 10000 steps, one step covers 18 ms of a 180000 ms song, far finer than
     * the default range of 100.
     */
    private static final double PROGRESS_MAX = 10000; //for seeking accuracy

    public String songId = ""; //so we can get the correct song; also, for analytics
    public String songUrl = null, lyricsUrl = null, pageTitle = " ", songTitle = null;

    //UI elements
    ImageView button;
    SeekBar seekBar;
    FontTextView timeElapsed;
    FontTextView timeRemaining;
    FontTextView fightSongText;
    FontTextView fightSongTitle;

    private ProgressUpdateThread updateThread; //see updater thread at the end

    private MediaPlayer mediaPlayer; //may be null

    private boolean canSeek; //Prevent seeking before the MediaPlayer has loaded

    private boolean userSeeking; //Are we currently tracking user seeking on the seek bar?
    private int targetProgress; //The user's target seek (only valid when userSeeking)

    /**
     * Must run after setContentView, because it looks views up in the inflated layout; button
     * clicks go to onClickButton.
     */
    private void bind() {
        button = findViewById(R.id.fight_song_button);
        seekBar = findViewById(R.id.fight_song_seek_bar);
        timeElapsed = findViewById(R.id.time_elapsed);
        timeRemaining = findViewById(R.id.time_remaining);
        fightSongText = findViewById(R.id.fight_song_text);
        fightSongTitle = findViewById(R.id.song_title);

        ButterKnife2.OnClick(this, R.id.fight_song_button, this::onClickButton);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Seeking stays off until initMediaPlayer has finished setting up the seek bar.
        userSeeking = false;
        canSeek = false;

        songId = id_2;

        // Each extra overrides its default only when present, so a missing song URL stays null and
        // selects the raw-resource path in initMediaPlayer.
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_SONG_URL))
            songUrl = intent.getStringExtra(EXTRA_SONG_URL);
        if (intent.hasExtra(EXTRA_LYRICS_URL))
            lyricsUrl = intent.getStringExtra(EXTRA_LYRICS_URL);
        if (intent.hasExtra(EXTRA_PAGE_TITLE))
            pageTitle = intent.getStringExtra(EXTRA_PAGE_TITLE);
        if (intent.hasExtra(EXTRA_SONG_TITLE))
            songTitle = intent.getStringExtra(EXTRA_SONG_TITLE);

        Log.d("FightSongActivity", "club id " + songId);
        setContentView(R.layout.fight_song_activity);

        bind();
        populateTitlebar();

        loadFightSongText();

        // Runs after bind because it configures seekBar.
        initMediaPlayer();
    }

    private void loadFightSongText(){

        if (songTitle!=null){
            fightSongTitle.setVisibility(View.VISIBLE);
            fightSongTitle.setText(songTitle);
        }

        if (fightSongText != null) {

            //load lyrics from URL
            if (!TextUtils.isEmpty(lyricsUrl)) {
                // The request runs on the io scheduler and its result is applied on the main
                // thread, since views may only be changed there.
                Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        Request request = new Request.Builder().url(lyricsUrl).build();
                        return OkConnectionFactory.getCachedClient().newCall(request).execute().body().string();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the URL sends the second call into the resource branch, so a
                        // failed fetch recurses only once.
                        lyricsUrl = null; //trigger static asset load
                        loadFightSongText();
                    }

                    @Override
                    public void onNext(String lyrics) {
                        if (fightSongText != null)
                            fightSongText.setText(lyrics);
                    }
                });
            } else { //load static asset instead
                // getIdentifier returns 0 when no string is named fight_song_<songId>, and
                // getString(0) then throws NotFoundException, which selects the generic fight_song
                // text.
                String lyricsId = "fight_song_" + songId;
                try {
                    int stringId = getResources().getIdentifier(lyricsId, "string", getApplicationContext().getApplicationInfo().packageName);
                    fightSongText.setText(getResources().getString(stringId));
                } catch (Resources.NotFoundException e) {
                    //default to generic text
                    fightSongText.setText(getString(R.string.fight_song));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        //If we weren't paused while playing, try to restore MediaPlayer
        if (mediaPlayer == null) {
            // A null player here means onStop or a full focus loss released it; it is rebuilt but
            // not started.
            initMediaPlayer(); //TODO should we auto-play on resume?
        } else if (mediaPlayer.isPlaying()) {
            //If we were paused while playing, restart updateThread
            startUpdateThread();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        //If we were playing, stop updateThread
        stopUpdateThread();
        // Only the poller stops here; the player itself is released later, in onStop.
        super.onPause();
    }

    private void initMediaPlayer() {
        // The lookup tries fight_song_<songId> first and then the generic fight_song;
        // getIdentifier returns 0 for a missing name, so 0 drives each fallback.
        if (TextUtils.isEmpty(songUrl)) { //load local asset
            int resId = 0;
            try {
                resId = getResources().getIdentifier("fight_song_" + songId, "raw", getApplicationInfo().packageName);
            } catch (Resources.NotFoundException e) {
            }
            if (resId == 0) try {
                resId = getResources().getIdentifier("fight_song", "raw", getApplicationInfo().packageName);
            } catch (Resources.NotFoundException e) {
            }
            if (resId == 0) {
                // With neither a URL nor a resource there is nothing to play, so the screen closes
                // before the seek bar is set up.
                finish(); //no asset or audio URL
                return;
            }
            mediaPlayer = MediaPlayer.create(this, resId);
        } else //load media player from URL
        {

            mediaPlayer = MediaPlayer.create(this, Uri.parse(songUrl));
        }


        // Runs after every successful create, so a rebuilt player gets the listener, range and
        // colors again.
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setMax((int) PROGRESS_MAX);
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.team_primary), PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(getResources().getColor(R.color.team_primary), PorterDuff.Mode.SRC_IN);

        // Only from here on can user drags become seeks; see onProgressChanged.
        canSeek = true;
    }

    private void startPlaying() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Playback starts only if focus is granted; otherwise neither the player nor the poller is
        // started.
        int result = am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mediaPlayer.start();
            startUpdateThread();
        }
    }

    /**
     * The player is released here and nulled, so onResume and the button know to recreate it.
     * Audio focus is given back with it; the next play asks for it again.
     */
    @Override
    public void onStop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Toggles between pause and play; when the player was released it is only rebuilt, and a
     * second press starts it.
     */
    void onClickButton() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                button.setImageResource(R.drawable.fightsong_play);
                button.setContentDescription("Play");
            } else {
                startPlaying();
                button.setImageResource(R.drawable.fightsong_pause);
                button.setContentDescription("Pause");
            }
        } else {
            initMediaPlayer();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // A rebuilt player is not started here; the volume reset undoes the 0.1 level set
                // while ducking.
                if (mediaPlayer == null) initMediaPlayer();
                else if (!mediaPlayer.isPlaying()) mediaPlayer.start();
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                // On a permanent loss the player is released and nulled, so the next button press
                // or focus gain builds a new one.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    stopUpdateThread();
                }
                mediaPlayer = null;
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // A temporary loss pauses and stops the poller but keeps the player, so a later
                // gain resumes at the same spot.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    stopUpdateThread();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking drops both channels to a tenth of full volume while playback goes on.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.setVolume(0.1f, 0.1f);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A full focus loss leaves no player until the button or the next focus gain rebuilds it.
        if (mediaPlayer == null) return;
        // A drag made before canSeek is set snaps the bar back to the current playback position
        // instead of recording a target.
        if (fromUser) {
            if (canSeek)
                targetProgress = progress;
            else
                seekBar.setProgress((int) (PROGRESS_MAX * ((double) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration())));
        }
        //FIXME This is a hack to ensure that the target and remaining times are snapped to 1s boundaries
        int target = (int) (progress / PROGRESS_MAX * mediaPlayer.getDuration());
        // Times are cut to whole seconds: with progress 2500 and a 183400 ms duration, target is
        // 45850 ms, 45 after the division, remaining is (183 - 45) * 1000 = 138000 ms, and target
        // becomes 45000 ms, shown as 00:45 and -02:18.
        target /= 1000;
        final int remaining = (mediaPlayer.getDuration() / 1000 - target) * 1000;
        target *= 1000;
        final int targetSnap = target;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timeElapsed.setText(timeText(targetSnap));
                timeRemaining.setText("-" + timeText(remaining));
            }
        });
    }

    /*
     * Simple method to format time strings that ignores locale
     */
    private static String timeText(int time) {
        StringBuilder sb = new StringBuilder();
        Formatter fmt = new Formatter(sb);
        // Minutes do not wrap at an hour: 3900000 ms gives 65 and 0, formatted as 65:00, and
        // 138000 ms gives 2 and 18, formatted as 02:18.
        int min = (time / (60 * 1000));
        int sec = (int) ((time - 60000 * min) / 1000);
        fmt.format("%02d:%02d", min, sec);
        return sb.toString();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The stored target becomes milliseconds only on release, so each drag causes one seek:
        // 2500 of 10000 on a 183400 ms song seeks to 45850 ms.
        userSeeking = false;
        if (mediaPlayer == null) return;
        double targetPercent = targetProgress / PROGRESS_MAX;
        double targetMs = targetPercent * mediaPlayer.getDuration();
        mediaPlayer.seekTo((int) targetMs);
    }

    /*
     * Thread that polls mediaPlayer for the current playback position and updates the seek bar
     * and time text labels. TODO use Handler.postDelayed instead?
     * Make instances of this thread with:
     *   <pre>ProgressUpdateThread thread = new ProgressUpdateThread();
     *   thread.start();
     *   ...
     *   thread.interrupt();</pre>
     * This thread must be manually terminated onPause or onAudioFocusChange(AUDIOFOCUS_LOSS_TRANSIENT)
     */
    private class ProgressUpdateThread extends Thread {
        /**
         * Polling interval, so the seek bar and labels move in half-second steps.
         */
        static final long updatePeriodMillis = 500;

        public void run() {
            // The loop ends when the player is released, or when interrupt wakes the sleep, which
            // is how stopUpdateThread ends it.
            while (mediaPlayer != null) {
                try {
                    sleep(updatePeriodMillis);
                } catch (InterruptedException ex) {
                    return; //thread interrupted
                }
                // Checked again after sleeping, because the player may have been released in the
                // meantime.
                if (mediaPlayer == null) break;
                // A ratio of 0.99 or more counts as the end of the song; for 183400 ms that is the
                // last 1834 ms. The UI callback then rewinds to 0 and pauses, while this loop
                // keeps polling.
                final double percent = (double) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
                // Scales the position into the seek bar's range of 0 to PROGRESS_MAX.
                final int progress = (int) (PROGRESS_MAX * percent);

                //Update GUI elements
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A drag in progress is not overridden, so the thumb stays where the user
                        // holds it.
                        if (!userSeeking && canSeek && seekBar != null)
                            seekBar.setProgress(progress);
                        //Check to see if song completed = seek to 99% and pause
                        if (percent >= 0.99) {
                            // not playing song anymore
                            button.setImageResource(R.drawable.fightsong_play);
                            // seek to 0
                            seekBar.setProgress(0);
                            // seek to beginning of song
                            mediaPlayer.seekTo(0);
                            // pause song
                            mediaPlayer.pause();
                        }
                    }
                });
            }
        }
    }

    private void startUpdateThread() {
        // Any running poller is interrupted first, so at most one thread updates the UI.
        if (updateThread != null) stopUpdateThread();
        updateThread = new ProgressUpdateThread();
        updateThread.start();
    }

    private void stopUpdateThread() {
        if (updateThread != null) {
            // The interrupt wakes the thread from sleep, and its run method returns.
            updateThread.interrupt();
            updateThread = null;
        }
    }

    @Override
    protected void populateTitlebar() {
        // pageTitle defaults to a single space, so without the extra the blank check falls back to
        // mTitle when that is set.
        if (!pageTitle.trim().isEmpty())
            setTitle(pageTitle);
        else if (mTitle != null)
            setTitle(mTitle);
    }

    @Override
    public String getAnalyticsMajorString() {
        return getString(R.string.analytics_res_major_fight_song);
    }

    @Override
    public String getAnalyticsMinorString() {
        // The same songId picks the lyrics and the audio resource and also serves as the analytics
        // minor string.
        return songId;
    }
}
