/*
 * Implements an on-screen controller that sits over an ImaVideoView and sends every playback
 * command through a ChromeCastVideoPlayerController. That controller is created in setVideoView,
 * which must run first: almost every member dereferences it with !! and throws until it exists.
 * Touches, play() and cast-state changes show the controls and push back a hide deadline, and one
 * coroutine per attachment polls that deadline and fades the controls out. While a cast session is
 * connected the deadline is Long.MAX_VALUE, so the controls stay up. A position subscription
 * redraws the seek bar, the time labels and the live badge on each update.
 */
package com.belravel.nba.mobile.video.chromecast

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.mediarouter.app.MediaRouteButton
import com.lucidappeal.appmold.R
import com.squareup.picasso.Picasso
import com.belravel.common.android.model.MediaItem
import com.belravel.nba.mobile.video.ima.ImaVideoView
import com.belravel.nba.mobile.video.ima.VideoPlayerInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.MalformedURLException

/**
 * Must be constructed with an Activity context, and setVideoView needs an AppCompatActivity,
 * because the rotate button and the LiveData observer cast the context.
 */
class ChromeCastVideoControls @JvmOverloads constructor(c: Context, attr: AttributeSet? = null, style: Int = -1) : FrameLayout(c, attr, style), VideoPlayerInterface {

    //controls
    private val captions by lazy { findViewById<ImageView>(R.id.captions_button) }

    private val play by lazy { findViewById<ImageView>(R.id.play_button) }

    private val seekBar by lazy { findViewById<SeekBar>(R.id.video_progress) }

    private val seekBarCurrentPositionText by lazy { findViewById<TextView>(R.id.video_current_time) }

    private val seekBarVideoDuration by lazy{ findViewById<TextView>(R.id.video_duration) }
    private val skip_forward by lazy { findViewById<ImageView>(R.id.skip_button_forward) }
    private val skip_previous by lazy { findViewById<ImageView>(R.id.skip_button_back) }
    private val ff by lazy { findViewById<ImageView>(R.id.skip_button_ff) }
    private val rew by lazy { findViewById<ImageView>(R.id.skip_button_rewind) }
    private val mute by lazy { findViewById<ImageView>(R.id.mute_button) }
    private val cast by lazy { findViewById<MediaRouteButton>(R.id.fragment_video_player_cast_button) }
    private val rotateScreenButton by lazy{ findViewById<ImageView>(R.id.video_full_screen_button) }

    //controls layout - holds controls along with live now etc stuff
    private val rootLayout by lazy { findViewById<ConstraintLayout>(R.id.videoContoller_layout) }

    //stuff on top of controls
    private val castingDefaultImage by lazy { findViewById<ImageView>(R.id.casting_default_image) }

    private val liveText by lazy { findViewById<TextView>(R.id.live_video_text) }
    private val liveIndicator by lazy { findViewById<ImageView>(R.id.live_video_indicator) }

    /**
     * Lazy, so the first read caches the controller's casting LiveData; reading it before
     * setVideoView throws.
     */
    private val castingState by lazy { videoInterface!!.isCasting() }

    //non UI stuff
    private var mutedVolume = .5f
    /**
     * Created only by setVideoView; null before that.
     */
    private var videoInterface: ChromeCastVideoPlayerController? = null

    /**
     * Loaded once at construction and reused for every hide.
     */
    private val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)

    init {
        LayoutInflater.from(c).inflate(R.layout.chromecast_video_controls, this, true)
        // With no controller nothing is toggled, and refreshCaptions just hides the button.
        captions.setOnClickListener {
            videoInterface?.apply {
                subtitlesEnabled = !subtitlesEnabled
            }
            refreshCaptions()
        }
        play.setOnClickListener { togglePlayPause() }
        // Seeks to the full duration, that is, to the end.
        skip_forward.setOnClickListener { seekTo(duration) }
        skip_previous.setOnClickListener { seekTo(0) }
        // Steps 30000 ms (30 s) ahead of the current position, e.g. 45000 becomes 75000.
        ff.setOnClickListener { seekTo(currentPosition + 30000) }
        rew.setOnClickListener { seekTo(currentPosition - 30000) }
        mute.setOnClickListener {
            // Volume 0 means muted, so restore the level remembered at mute time; if the first
            // press finds volume already 0, the default 0.5 is used.
            if (volume == 0f) {
                volume = mutedVolume
                mute.setImageResource(com.belrelia.app.R.drawable.quantum_ic_volume_up_white_36)
            } else {
                mutedVolume = volume
                volume = 0f
                mute.setImageResource(com.belrelia.app.R.drawable.quantum_ic_volume_off_white_36)
            }
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
            // The bar's units are seconds, so progress 90 seeks to 90000 ms; programmatic updates
            // from the position callback have fromUser false and do not seek back.
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    videoInterface?.seekTo(progress * 1000)
                }
            }

        })
        // Toggles between portrait and landscape by setting the Activity's requested orientation;
        // any orientation other than portrait switches to portrait.
        rotateScreenButton.setOnClickListener {
            with (c as Activity) {
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    rotateScreenButton.setImageResource(R.drawable.fullscreen_icon)
                }
                else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    rotateScreenButton.setImageResource(R.drawable.fullscreen_icon)
                }
            }
        }
    }

    /**
     * Returns the cached casting LiveData so callers can observe it.
     */
    fun isCasting() = castingState

    override val isPlaying
        get() = videoInterface!!.isPlaying

    //returns true if a cast session is connected
    fun isCastConnected() = videoInterface!!.isCasting().value!!

    /**
     * Any touch reveals the controls and extends the hide deadline before normal handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        activateControls();
        return super.onTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restart the hide timer if the controls were left showing when the view was detached.
        if (appearDissapear == null && videoInterface != null && rootLayout.visibility == View.VISIBLE) {
            activateControls()
        }
    }

    /**
     * Cancelling and clearing the job lets onAttachedToWindow or the next touch start a fresh
     * timer.
     */
    override fun onDetachedFromWindow() {
        appearDissapear?.cancel()
        appearDissapear = null
        super.onDetachedFromWindow()
    }

    /**
     * Wall-clock time in ms after which the polling job hides the controls; it is only written,
     * never read, by activateControls.
     */
    private var controlExpiryTime = 0L
    private var appearDissapear : Job? = null
    /**
     * Shows the controls and moves the deadline; a job already running just sees the new deadline
     * on its next check, so repeated calls never stack timers. Example: a touch at t=0 sets the
     * deadline to 3000, and a second touch at 2500 moves it to 5500. The checks at 3000, 4000 and
     * 5000 keep looping, and the one at about 6000 hides, so the controls vanish 3 to 4 s after
     * the last touch.
     */
    private fun activateControls() {
        val delayDuration = if (isCastConnected()) {
            -1 //no delay so always on for chromecast
        }
        else {
            3000
        }

        if (rootLayout.visibility != View.VISIBLE) {
            rootLayout.visibility = View.VISIBLE
        }
        // Long.MAX_VALUE keeps the loop condition true, so the controls never hide while casting.
        controlExpiryTime = if (delayDuration == -1) {
            Long.MAX_VALUE
        }
        else {
            System.currentTimeMillis() + delayDuration
        }

        if (appearDissapear==null) {
            //start checking for expiration
            appearDissapear = GlobalScope.launch(Dispatchers.Main) {
                // Polls once a second instead of restarting, which is why the hide can lag the
                // deadline by up to a second.
                while (controlExpiryTime > System.currentTimeMillis()) {
                    delay(1000) //check again in a second
                }
                //hide time reached
                rootLayout.startAnimation(fadeOut)
                // INVISIBLE rather than GONE keeps the layout space, and the visibility check
                // above re-shows it.
                rootLayout.visibility = View.INVISIBLE
                appearDissapear = null
            }
        }

        refreshCaptions()
    }

    @Throws(MalformedURLException::class)
    fun setMediaItem(mediaItem: MediaItem) {
        // Title, description and full image are handed to the controller, while the feature image
        // fills the local placeholder shown during casting.
        videoInterface!!.title = mediaItem.title
        videoInterface!!.videoDescription = mediaItem.description
        videoInterface!!.videoFeatureImageUrl = mediaItem.fullImageUrl
        Picasso.get().load(mediaItem.featureImageUrl).into(castingDefaultImage)
    }

    ////setup - must be called
    fun setVideoView(videoView: ImaVideoView) {
        // The video view's own controls are turned off so only this overlay responds.
        with(videoView) {
            disableControlls()
        }

        // Wires the cast route button and the local video view into the controller that every
        // later call goes through.
        videoInterface = ChromeCastVideoPlayerController(context as AppCompatActivity, cast, videoView)

        // Bound to the activity's lifecycle: while casting, the placeholder image is shown, and
        // re-activating switches the hide deadline between endless and 3 s.
        castingState.observe(context as AppCompatActivity, { b ->
            run {
                castingDefaultImage.visibility = if (b) {
                    View.VISIBLE
                } else View.GONE
                activateControls()
            }
        })

        // Receives positions in ms. A duration of 0 or less is treated as a live stream, so the
        // seek controls are hidden and the live badge is shown; otherwise the reverse.
        videoInterface!!.subscribeToVideoPosition(fun(current: Int): Boolean {
            val currentPositionSeconds = current / 1000;
            val videoDurationSeconds = videoInterface!!.duration / 1000;

            // The captions button is re-checked while hidden, because subtitles can become
            // available only after playback starts.
            if (captions.visibility == View.INVISIBLE && videoInterface?.subtitlesAvailable == true) {
                refreshCaptions()
            }

            val videoDurationVisibility = if (videoDurationSeconds <= 0) View.GONE else View.VISIBLE
            rew.visibility = videoDurationVisibility
            ff.visibility = videoDurationVisibility
            seekBar.visibility = videoDurationVisibility
            seekBarCurrentPositionText.visibility = videoDurationVisibility
            seekBarVideoDuration.visibility = videoDurationVisibility
            skip_forward.visibility = videoDurationVisibility
            skip_previous.visibility = videoDurationVisibility

            val indicatorVisiblility = if (videoDurationSeconds <= 0) View.VISIBLE else View.GONE
            liveIndicator.visibility = indicatorVisiblility
            liveText.visibility = indicatorVisiblility

            // At a duration of exactly 0 the bar and labels are still reset to 0 even though they
            // are hidden.
            if (videoDurationSeconds >= 0) {
                seekBar.progress = currentPositionSeconds
                seekBar.max = videoDurationSeconds
                // Formats as minutes:seconds with minutes not wrapped into hours, e.g. 125 s gives
                // "02:05" and 3725 s gives "62:05".
                seekBarCurrentPositionText.text = "${String.format("%02d", currentPositionSeconds / 60)}:${String.format("%02d", currentPositionSeconds % 60)}"
                seekBarVideoDuration.text = "${String.format("%02d", videoDurationSeconds / 60)}:${String.format("%02d", videoDurationSeconds % 60)}"
            }
            return true
        })
    }

    /**
     * Shows one of three states: available and on (white icon), available and off (grey icon), or
     * hidden with no image when subtitles are unavailable or there is no controller.
     */
    private fun refreshCaptions() {
        videoInterface?.apply {
            if (subtitlesAvailable) {
                if (subtitlesEnabled) {
                    captions.setImageResource(com.belrelia.app.R.drawable.quantum_ic_closed_caption_white_36)
                    captions.visibility = View.VISIBLE
                } else {
                    captions.setImageResource(com.belrelia.app.R.drawable.quantum_ic_closed_caption_grey600_36)
                    captions.visibility = View.VISIBLE
                }
            } else {
                captions.setImageResource(0) //show nothing
                captions.visibility = View.INVISIBLE
            }
        } ?: kotlin.run {
            captions.setImageResource(0) //show nothing
            captions.visibility = View.INVISIBLE
        }
    }

    /**
     * Relies on the controller's playing state rather than on the icon, so the two cannot drift
     * apart on a toggle.
     */
    private fun togglePlayPause() {
        if (videoInterface!!.isPlaying) {
            pause()
        } else {
            play()
        }
    }

    /**
     * Passes straight through to the controller, so 0 is the muted state the mute button tests
     * for.
     */
    var volume: Float
        get() = videoInterface!!.getVolume()
        set(value) {
            videoInterface!!.setVolume(value)
        }

    /**
     * Starting playback also reveals the controls and restarts the hide countdown, while pause
     * leaves the current deadline in place.
     */
    override fun play() {
        videoInterface!!.play()
        play.setImageResource(com.belrelia.app.R.drawable.cast_ic_mini_controller_pause)
        activateControls()
    }

    override fun pause() {
        videoInterface!!.pause()
        play.setImageResource(com.belrelia.app.R.drawable.cast_ic_mini_controller_play)
    }

    override val currentPosition: Int
        get() = videoInterface!!.getCurrentPosition()

    /**
     * Takes milliseconds, matching the values built by the skip, fast-forward and rewind buttons.
     */
    override fun seekTo(videoPositionMilis: Int) {
        videoInterface!!.seekTo(videoPositionMilis)
    }

    override val duration: Int
        get() = videoInterface!!.getDuration()

    override fun stopPlayback() {
        videoInterface!!.stopPlayback()
    }

    override fun setVideoPath(videoUrl: String): Nothing {
        videoInterface!!.setVideoPath(videoUrl)
    }

    override fun setVideoURI(originalUrl: Uri, mimeType: String) {
        videoInterface!!.setVideoURI(originalUrl, mimeType)
    }

    override fun removeAllPlayerCallbacks() {
        videoInterface!!.removeAllPlayerCallbacks()
    }

    override fun addPlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        videoInterface!!.addPlayerCallback(callback)
    }

    override fun removePlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        videoInterface!!.removePlayerCallback(callback)
    }

    /**
     * Starts casting the given URL, and position is passed as a Long, unlike the Int positions
     * used elsewhere.
     */
    fun castVideo(url: String, mimeType: String, position: Long) {
        videoInterface!!.castVideo(url, mimeType, position)
    }


    /**
     * Adds another position listener beside the one registered in setVideoView.
     */
    fun subscribeToVideoPosition(callback: (Int) -> Boolean) {
        videoInterface!!.subscribeToVideoPosition(callback)
    }
}
