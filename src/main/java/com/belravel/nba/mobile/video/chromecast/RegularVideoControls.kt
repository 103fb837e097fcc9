/*
 * A FrameLayout that inflates a control bar and drives an ImaVideoView. Each VideoPlayerInterface
 * call is forwarded to videoInterface, so setVideoView must run before any such call. Touches and
 * play() show the control layout and start a single coroutine that hides it again after a pause in
 * activity. A player callback registered in setVideoView polls the position once per second while
 * playing. It hands whole seconds to the companion's updateVideoPosition, which switches between
 * the seek controls and the live indicator and writes mm:ss text.
 */
package com.belravel.nba.mobile.video.chromecast

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.MediaRouteButton

import com.lucidappeal.appmold.R
import com.belravel.common.android.ui.hide
import com.belravel.nba.mobile.video.ima.ImaVideoView
import com.belravel.nba.mobile.video.ima.VideoPlayerInterface

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegularVideoControls(c: Context, attr: AttributeSet?, style: Int): FrameLayout(c,attr,style), VideoPlayerInterface {

    constructor(c: Context, attr: AttributeSet?) : this(c, attr, -1) {

    }

    constructor(c: Context) : this(c, null) {

    }

    /**
     * Like the other forwarded calls, this requires setVideoView to have run first, since the !!
     * throws while videoInterface is null.
     */
    override fun isPlaying(): Boolean {
        return videoInterface!!.isPlaying
    }

    /**
     * Views are looked up lazily on first use, which here is after the inflate at the top of init.
     */
    private val play: ImageView by lazy {
        findViewById<ImageView>(R.id.play_button)
    }

    private val seekBar: SeekBar by lazy {
        findViewById<SeekBar>(R.id.video_progress)
    }

    private val seekBarCurrentPositionText: TextView by lazy {
        findViewById<TextView>(R.id.video_current_time)
    }

    private  val seekBarVideoDuration: TextView by lazy {
        findViewById<TextView>(R.id.video_duration)
    }

    private val skip_forward: ImageView by lazy {
        findViewById<ImageView>(R.id.skip_button_forward)
    }

    private val skip_previous: ImageView by lazy {
        findViewById<ImageView>(R.id.skip_button_back)
    }

    private val ff: ImageView by lazy {
        findViewById<ImageView>(R.id.skip_button_ff)
    }

    private  val rew: ImageView by lazy {
        findViewById<ImageView>(R.id.skip_button_rewind)
    }

    private  val mute: ImageView by lazy {
        findViewById<ImageView>(R.id.mute_button)
    }

    private  val cast: MediaRouteButton by lazy {
        findViewById<MediaRouteButton>(R.id.fragment_video_player_cast_button)
    }

    val rotateScreenButton: ImageView by lazy {
        findViewById<ImageView>(R.id.video_full_screen_button)
    }

    private  val rootLayout: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.videoContoller_layout)
    }

    private  val liveText: TextView by lazy {
        findViewById<TextView>(R.id.live_video_text)
    }

    private  val liveIndicator: ImageView by lazy {
        findViewById<ImageView>(R.id.live_video_indicator)
    }

    /**
     * Volume restored on unmute. Starting at 0.5 means unmuting a player whose volume was already
     * 0 gives half volume.
     */
    private var mutedVolume = 0.5f

    init {
        LayoutInflater.from(c).inflate(R.layout.chromecast_video_controls,this,true)
        cast.hide()
        play.setOnClickListener {
            togglePlayPause()
        }
        skip_forward.setOnClickListener {
            // Seeks to the player's duration, i.e. the end of the media, in milliseconds.
            seekTo(duration)
        }
        skip_previous.setOnClickListener{
            seekTo(0)
        }
        ff.setOnClickListener {
            // Jumps 30 s (30000 ms) from the current position and passes the sum on as computed.
            seekTo(currentPosition+30000)
        }
        rew.setOnClickListener {
            seekTo(currentPosition-30000)
        }
        mute.setOnClickListener {
            // The mute state is read from the player's volume being exactly 0. Muting saves the
            // current level first, so 0.8 goes to 0 and then back to 0.8.
            if (volume==0f){
                volume = mutedVolume
                mute.setImageResource(com.belrelia.app.R.drawable.quantum_ic_volume_up_white_36)
            }else{
                mutedVolume = volume
                volume = 0f
                mute.setImageResource(com.belrelia.app.R.drawable.quantum_ic_volume_off_white_36)
            }
        }


        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{

            // Progress is in seconds because updateVideoPosition sets max to the duration in
            // seconds, hence the conversion to ms. The fromUser check stops the once-per-second
            // programmatic updates from triggering seeks.
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(fromUser) {
                    videoInterface?.seekTo(progress * 1000)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}
            override fun onStopTrackingTouch(bar: SeekBar?) {}

        })

        rotateScreenButton.setOnClickListener {

            // Assumes the view was created with an Activity context; any other Context makes this
            // cast throw.
            val activity = (c as Activity)

            // Any orientation other than portrait, including unspecified, switches to portrait.
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                rotateScreenButton.setImageResource(com.belrelia.app.R.drawable.exo_controls_fullscreen_exit)
            }else{
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                rotateScreenButton.setImageResource(com.belrelia.app.R.drawable.exo_controls_fullscreen_enter)
            }

        }
    }

    /**
     * Loaded once in the initializer and reused for every fade.
     */
    private val fadeOut: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)

    /**
     * Wall-clock time in ms after which the hide coroutine fades the controls; each activation
     * pushes it forward.
     */
    private var controlExpiryTime: Long = 0

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        activateControls()
        return super.onTouchEvent(event)
    }

    // Shows the controls and fades them out once three seconds pass without a new activation
    private fun activateControls(){
        if(rootLayout.visibility != View.VISIBLE)
            rootLayout.visibility = View.VISIBLE
        controlExpiryTime = System.currentTimeMillis() + 3 * 1000
        // Only one hide job runs at a time; later activations just extend the expiry. The loop
        // rechecks once per second, so with activations at t=0 and t=2.5 s the expiry is 5.5 s and
        // the controls hide at about t=6 s.
        if(appearDissapear==null) {
            appearDissapear =  GlobalScope.launch(Dispatchers.Main) {
                while(controlExpiryTime > System.currentTimeMillis())
                    delay(1000)

                rootLayout.startAnimation(fadeOut)
                // INVISIBLE keeps the layout's space. Clearing the job lets the next activation
                // launch a new one.
                rootLayout.visibility = View.INVISIBLE
                appearDissapear = null
            }
        }
    }

    var videoInterface : ImaVideoView? = null
    private var appearDissapear: Job? = null

    /**
     * Disables the video view's own controls so these replace them, and makes it the target of all
     * forwarded calls. Each call adds another callback to the given view.
     */
    fun setVideoView(videoView: ImaVideoView){
        videoView.disableControlls()
        videoInterface = videoView
        videoView.addPlayerCallback(object : VideoPlayerInterface.PlayerCallback{

            // The progress-poll coroutine; the elvis in onPlay keeps at most one running per
            // callback.
            var job: Job? = null

            // Runs when the callback is created, so polling starts at once for a video that is
            // already playing instead of waiting for the next onPlay.
            init {
                if (videoView.isPlaying){
                    onPlay()
                }
            }

            override fun onPlay() {
                job = job?:GlobalScope.launch(Dispatchers.Main) {
                    // Refresh the progress display every second while the video plays
                    while (videoView.isPlaying) {
                        updateProgress()
                        delay(1000)
                    }
                    // Clearing the job after playback stops lets the next onPlay start a fresh
                    // loop.
                    job = null
                }
                play.setImageResource(com.belrelia.app.R.drawable.cast_ic_mini_controller_pause)
            }

            // Integer division truncates milliseconds to whole seconds, e.g. 125400 ms becomes
            // 125. The duration comes from videoInterface, which is the same view unless
            // setVideoView is called again.
            fun updateProgress(){
                val positionSeconds = videoView.currentPosition/1000
                val durationSeconds = videoInterface!!.duration/1000
                updateVideoPosition(this@RegularVideoControls,positionSeconds,durationSeconds)
            }

            // Fills in the position and duration once the media is ready, before any playback.
            override fun onPrepared() {
                updateProgress()
            }

            override fun onCompleted() {

            }

            override fun onError() {

            }

        })
    }

    private fun togglePlayPause(){
        if (videoInterface!!.isPlaying){
            pause()
        }else{
            play()
        }
    }

    companion object {
        // A duration of zero or less marks a live stream: seeking controls hide and the live indicator shows
        private fun updateVideoPosition(controls: RegularVideoControls, position: Int, duration: Int) {
            val vis = if (duration <= 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            controls.rew.visibility = vis
            controls.ff.visibility = vis
            controls.seekBar.visibility = vis
            controls.seekBarCurrentPositionText.visibility = vis
            controls.seekBarVideoDuration.visibility = vis
            controls.skip_forward.visibility = vis
            controls.skip_previous.visibility = vis
            val vis2 = if (duration <= 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            controls.liveIndicator.visibility = vis2
            controls.liveText.visibility = vis2
            // A duration of exactly 0 falls through and writes values to the now-hidden views. A
            // negative duration returns early and leaves the previous values in place.
            if (duration < 0) {
                return
            }
            controls.seekBar.progress = position
            controls.seekBar.max = duration
            // Position 125 s gives "02:05". %02d only pads, so 6000 s shows as "100:00".
            var minutes = (position / 60).toString()
            minutes =
                String.format("%02d", minutes.toInt())
            var seconds = (position % 60).toString()
            seconds =
                String.format("%02d", seconds.toInt())
            controls.seekBarCurrentPositionText.text =
                "$minutes:$seconds"
            minutes = (duration / 60).toString()
            minutes =
                String.format("%02d", minutes.toInt())
            seconds = (duration % 60).toString()
            seconds =
                String.format("%02d", seconds.toInt())
            controls.seekBarVideoDuration.text =
                "$minutes:$seconds"
        }
    }

    /**
     * Reads and writes the player's volume directly, so no mute flag is stored in this view.
     */
    var volume: Float
        get() {
            return videoInterface!!.volume
        }
        set(value) {
            videoInterface!!.volume = value
        }

    /**
     * Besides forwarding, this sets the pause icon and shows the controls. pause() does not call
     * activateControls, so any running fade timing is left unchanged.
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

    override fun getCurrentPosition(): Int {
        return videoInterface!!.currentPosition
    }

    /**
     * The position is in milliseconds, the same unit the skip buttons and the seek bar listener
     * pass.
     */
    override fun seekTo(videoPositionMilis: Int) {
        videoInterface!!.seekTo(videoPositionMilis)
    }

    override fun getDuration(): Int {
        return videoInterface!!.duration
    }

    override fun stopPlayback() {
        videoInterface!!.stopPlayback()
    }

    override fun setVideoPath(videoUrl: String) {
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
}
