/*
 * A full-screen Ooyala video player that reads the embed code, title, live and exclusive flags and
 * an optional media token from its launching Intent, builds the player and its controls, and
 * starts playback with or without a pre-roll ad set. A player observer turns state changes into
 * spinner updates and analytics reports. Lifecycle callbacks pause and suspend playback, hold or
 * release a screen wake lock, and resume on return. The player calls back here for embed tokens,
 * and a process-wide uncaught exception handler is swapped in on create and restored on destroy.
 */
package com.belravel.nba.mobile.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.lucidappeal.appmold.R;
import com.ooyala.android.EmbedTokenGenerator;
import com.ooyala.android.EmbedTokenGeneratorCallback;
import com.ooyala.android.OoyalaPlayer;
import com.ooyala.android.OoyalaPlayerLayout;
import com.ooyala.android.PlayerDomain;
import com.ooyala.android.ui.OptimizedOoyalaPlayerLayoutController;
import com.belravel.common.android.analytics.OmnitureManager;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.util.config.Config;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class OoyalaPlayerActivity
        extends BlockExternalDisplayActivity implements EmbedTokenGenerator {

    public static final String EXTRA_EMBED_CODE = "Ooyala player activity extra embed code";
    public static final String EXTRA_ANALYTICS_MAJOR_RES = "Ooyala player activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR_RES = "Ooyala player activity extra analytics minor res";
    public static final String EXTRA_TITLE = "Ooyala player activity extra title";
    public static final String EXTRA_IS_LIVE = "Ooyala player activity extra is live";

    public static final String EXTRA_IS_EXCLUSIVE = "Ooyala player activity extra is exclusive";
    public static final String EXTRA_MEDIA_TOKEN = "Ooyala player activity extra media token";
    public static final String EXTRA_URL = "Ooyala player activity extra url";

    private String embedCode;
    private String analyticsMajorRes;
    private String analyticsMinorRes;
    private String title;
    /**
     * Set in onPause and cleared once onResume or onRestart resumes the player.
     */
    private Boolean isSuspended = false;
    /**
     * True until the first PLAYING state, so the first play reports a start with the duration and
     * later plays report the playhead time.
     */
    private boolean firstTimeFlag = true;
    private boolean isLive = false;
    private boolean isExclusive = false;
    /**
     * Stays null unless the Intent carries EXTRA_MEDIA_TOKEN; it reaches the player only through
     * getTokenForEmbedCodes.
     */
    private String token;


    private OoyalaPlayer player;
    private OptimizedOoyalaPlayerLayoutController layoutController;
    private OoyalaPlayerLayout layout;
    private ProgressSpinner spinner;
    private View spinnerFrame;
    private PowerManager.WakeLock wakeLock;
    private Thread.UncaughtExceptionHandler previousHandler;

    private Thread.UncaughtExceptionHandler onUncaughtException = new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            DLog.e("Uncaught exception", e);
            postHideSpinner();
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, e);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // All launch extras are read before super.onCreate; missing booleans default to false and
        // missing strings leave their fields null.
        Intent i = this.getIntent();
        embedCode = i.getStringExtra(EXTRA_EMBED_CODE);
        analyticsMajorRes = i.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
        analyticsMinorRes = i.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
        title = i.getStringExtra(EXTRA_TITLE);
        isLive = i.getBooleanExtra(EXTRA_IS_LIVE, false);

        isExclusive = i.getBooleanExtra(EXTRA_IS_EXCLUSIVE, false);
        if (i.hasExtra(EXTRA_MEDIA_TOKEN))
            token = i.getStringExtra(EXTRA_MEDIA_TOKEN);

        super.onCreate(savedInstanceState);

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // A bright-screen lock that also wakes the screen; it is only created here, acquired in
        // onResume, and released on pause, on suspension or on a crash.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, Config.APP_ID);

        // Order matters: playVideo uses player, which populateViews creates, and the spinner views
        // must be found before postShowSpinner can show them.
        populateViews();
        postShowSpinner();
        playVideo();
        // This replaces the handler for every thread in the process, not just this screen. It logs,
        // hides the spinner, releases the wake lock and then hands over to the previous handler.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(onUncaughtException);
    }

    private void populateViews() {
        setContentView(R.layout.ooyala_player_activity);
        spinner = (ProgressSpinner) super.findViewById(R.id.video_activity_spinner);
        spinnerFrame = (View) super.findViewById(R.id.video_activity_spinner_frame);

        layout = (OoyalaPlayerLayout) findViewById(R.id.ooyala_player_video);
        // This activity is passed as the embed token generator, so the player calls back into
        // getTokenForEmbedCodes for tokens.
        player = new OoyalaPlayer(getString(R.string.ooyala_partner_code),
                new PlayerDomain(getString(R.string.ooyala_domain)), this, null);
        layoutController = new OptimizedOoyalaPlayerLayoutController(layout, player);


        // Runs after layout is found because resizePlayer changes its layout params.
        if (isLive || isExclusive)
            resizePlayer();

        // These flags are static on the player class, so they affect every player in the process;
        // both are on only below Honeycomb (API 11).
        OoyalaPlayer.enableHLS = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
        OoyalaPlayer.enableCustomHLSPlayer = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;

        // Reads the player back from the controller, so the observer and playback below use
        // whichever instance the controller holds.
        player = layoutController.getPlayer();

        layoutController.getControls().setFullscreenButtonShowing(false);

        player.setActionAtEnd(OoyalaPlayer.ActionAtEnd.STOP);
        player.addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                // This null check skips updates that arrive after onDestroy has cleared player.
                if (player != null) {

                    if (player.getState() == OoyalaPlayer.State.PLAYING) {
                        postHideSpinner();

                        if (OmnitureManager.OMNITURE_ENABLED) {
                            if (firstTimeFlag) {
                                OmnitureManager.reportVideoStart(title, player.getDuration());
                                firstTimeFlag = false;
                            } else {
                                OmnitureManager.reportVideoPlay(title, player.getPlayheadTime());
                            }
                        }
                    }

                    // A pause shows the spinner again and reports a stop at the current playhead.
                    if (player.getState() == OoyalaPlayer.State.PAUSED) {
                        postShowSpinner();

                        if (OmnitureManager.OMNITURE_ENABLED) {
                            OmnitureManager.reportVideoStop(title, player.getPlayheadTime());
                        }
                    }

                    // SUSPENDED follows onPause and onHDMIPlugged; it reports the end of the video
                    // and drops the wake lock.
                    if (player.getState() == OoyalaPlayer.State.SUSPENDED) {

                        if (OmnitureManager.OMNITURE_ENABLED) {
                            OmnitureManager.reportVideoEnd(title, player.getDuration());
                        }

                        if (wakeLock != null && wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                    }
                }
            }
        });
    }

    private void playVideo() {
        DLog.v("Start video");
        // An empty ad set resource selects plain playback; otherwise the ad set code is attached
        // so pre-roll ads play first.
        if (getString(R.string.ooyala_ad_set).length() == 0) {
            DLog.v("No Ad Set code found");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If setEmbedCode returns false, nothing plays and the failure is only logged.
                    if (player != null && player.setEmbedCode(embedCode)) {
                        DLog.v("Starting video w/o preroll ads.");
                        player.play();
                    } else {
                        DLog.v("ERROR using setEmbedCode.  Unable to load video.");
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (player != null && player.setEmbedCodeWithAdSetCode(embedCode, getString(R.string.ooyala_ad_set))) {
                        DLog.v("Starting video with preroll ads.");
                        player.play();
                    } else {
                        DLog.v("ERROR using setEmbedCode.  Unable to load video.");
                    }
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Live start and stop events pair with onStart and onStop, so each visible period of a
        // live stream reports one start and one stop.
        if (OmnitureManager.OMNITURE_ENABLED) {
            if (isLive)
                OmnitureManager.reportLiveVideoStopEvent(title);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        if (OmnitureManager.OMNITURE_ENABLED) {
            if (isLive)
                OmnitureManager.reportLiveVideoStartEvent(title);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Acquires only if not already held; wake locks are reference-counted by default, so this
        // keeps a single hold.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        // isSuspended stops the first onResume after onCreate from calling resume when nothing was
        // suspended.
        if (player != null && isSuspended) {
            player.resume();
            isSuspended = false;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            // Playback suspended here is resumed in onRestart or onResume.
            player.pause();
            player.suspend();

            if (OmnitureManager.OMNITURE_ENABLED) {
                OmnitureManager.reportVideoStop(title, player.getPlayheadTime());
            }

        }

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        // Set even when player is null, so a later resume path still sees the paused state.
        isSuspended = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes without checking isSuspended, then clears it so the onResume that follows does
        // not resume a second time.
        if (player != null) {
            player.resume();
            isSuspended = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing player makes the observer and any pending playback runnables skip their work.
        player = null;
        // Restores the old handler only if ours is still installed, so a handler that other code
        // set later is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == onUncaughtException) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The null checks cover calls made before populateViews has found the views.
     */
    protected void showSpinner() {
        if (spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.VISIBLE);
            spinner.startAnimation();
        }
    }

    protected void hideSpinner() {
        if (spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.GONE);
            spinner.stopAnimation();
        }
    }

    /**
     * This post variant and the hide variant below let the observer and the exception handler,
     * which may run off the main thread, change views on the main thread.
     */
    protected void postShowSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                showSpinner();
            }
        });
    }

    protected void postHideSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                hideSpinner();
            }
        });
    }

    public String getAnalyticsMajorString() {
        return analyticsMajorRes;
    }

    public String getAnalyticsMinorString() {
        return analyticsMinorRes;
    }

    @Override
    public void getTokenForEmbedCodes(List<String> embedCodes, EmbedTokenGeneratorCallback callback) {

        // The Intent's token is passed only when the app configuration check passes and the video
        // is exclusive or live; every other case gets an empty token. The token is still null if
        // no EXTRA_MEDIA_TOKEN was sent.
        if(Config.isNBLApp() && ( isExclusive || isLive )){
            DLog.v("Set embed token.");
            callback.setEmbedToken(token);
        }else{
            DLog.v("Set empty embed token.");
            callback.setEmbedToken("");
        }


    }

    private void resizePlayer(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The diagonal in inches comes from pixels over dots per inch on each axis; for example,
        // 1280x800 at 160 dpi gives 8 by 5 inches, so x is 64, y is 25 and the diagonal is about
        // 9.4.
        double x = Math.pow(dm.widthPixels/dm.xdpi,2);
        double y = Math.pow(dm.heightPixels/dm.ydpi,2);
        double screenInches = Math.sqrt(x+y);

        // Only screens over 7 inches are resized; smaller ones keep the size set in the layout.
        if(screenInches > 7) {
            double maxY = 4.2;

            // At this point y still holds the squared height; in the 8x5 example it is 25, capped
            // to 4.2, so x becomes 5.6 and the layout is set to 896 by 672 pixels at 160 dpi.
            y = Math.min(y, maxY);

            // keep a 4:3 aspect ratio
            x = 4.0/3.0 * y;

            android.view.ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.width = (int)(x*dm.xdpi);
            params.height = (int)(y*dm.ydpi);
            layout.setLayoutParams(params);
        }
    }

    @Override
    protected void onHDMIPlugged() {
        // When an external display is plugged in, playback is paused and suspended as in onPause,
        // but isSuspended stays unchanged, so onResume will not resume it and only onRestart does.
        if (player != null) {
            player.pause();
            player.suspend();

            if (OmnitureManager.OMNITURE_ENABLED)
                OmnitureManager.reportVideoStop(title, player.getPlayheadTime());
        }

        Popup.popup(this, "Cannot play video", "Cannot play live videos on a external device");
    }

}
