/*
 * Plays one vault video with ExoPlayer in a full-screen preview and offers a lock mode that pins
 * the screen orientation and turns off the on-screen controller. onCreate binds the layout and
 * controller views and reads a Files entry from the intent. It builds a FileProvider content Uri
 * from that entry's newPath and fileName and starts looping playback. The activity is its own
 * listener for player, analytics, controller-visibility and click events. Playback follows window
 * focus, the screen stays on only while playing, and the system bars follow the controller. When
 * the face-down preference is on, a ShakeHomeListener on the accelerometer is registered in
 * onCreate and onResume and unregistered in onStop.
 */
package vault.gallery.lock.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.transition.TransitionManager

import views.ViewFinder

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.google.common.collect.Lists

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.coroutines.ActivityUtils
import kotlinx.coroutines.Job

import ha.ActivityBinding

import app.callbacks.ImportListener


import java.io.File

import app.player.ClickActionListener
import app.player.VideoGestureListener

import app.callbacks2.HideUnlockSuspendLambda
import app.callbacks2.BaseActivity
import app.callbacks2.SwitchingRunnable
import app.callbacks2.VideoPreviewClickListener
import app.callbacks2.VideoPreviewMenuHandler
import app.callbacks2.ShakeHomeListener

import vault.gallery.lock.R
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.gallery.lock.view.dialog.LoadingProgressDialog

import app.databinding.PlayerControlsBinding

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Registers itself with ExoPlayer, the PlayerView controller and the lock views, so callbacks from
 * all of them arrive here, and onClick dispatches them by view id.
 */
class VideoPreviewActivity : BaseActivity(), ImportListener,
    View.OnClickListener, PlayerControlView.VisibilityListener,
    Player.Listener, AnalyticsListener, ClickActionListener {

    lateinit var binding: ActivityBinding
    lateinit var playerBinding: PlayerControlsBinding
    lateinit var videoPath: Files
    /**
     * Created in onCreate and released in onDestroy but never set back to null, so callers use
     * safe calls or !! only while the activity is alive.
     */
    @JvmField var player: ExoPlayer? = null
    private lateinit var mSystemHelper: WindowInsetsControllerCompat
    @JvmField
    var videoFilePath = ""
    private lateinit var videoUri: Uri
    @JvmField var signedIn = false
    /** The progress dialog, under the name the Java progress runnables read. */
    @JvmField var loadingProgressDialog: LoadingProgressDialog? = null
    /**
     * The getter always returns loadingProgressDialog and the setter writes both, so reads through
     * either name see the same dialog.
     */
    var loadingDialog: LoadingProgressDialog? = null
        get() = loadingProgressDialog
        set(value) {
            field = value
            loadingProgressDialog = value
        }
    @JvmField var fromFake = false
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    lateinit var context: Context
    /** Pinch scale of the video surface, set by VideoGestureListener and applied in ZOOM mode. */
    @JvmField var videoScale = 1.0f
    /**
     * Mirrors videoScale in the same way: reads return videoScale, and writes update videoScale
     * along with the unused backing field.
     */
    var zoomScale = 1.0f
        get() = videoScale
        set(value) {
            field = value
            videoScale = value
        }

    /**
     * Holds the job started by the latest restartHideTimer call, so a new call or an unlock tap
     * can cancel the pending one.
     */
    var hideJob: Job? = null
    /**
     * Non-null only when the face-down preference was on during onCreate. onResume and onStop use
     * safe calls, so with the preference off they do nothing.
     */
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null

    /**
     * When true, the toolbar receives the video_preview menu, whose taps go to
     * VideoPreviewMenuHandler.
     */
    @JvmField var fromRecycleBin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this, sharePreferenceUtils)
        window.statusBarColor = Color.parseColor("#66000000")
        window.navigationBarColor = Color.parseColor("#55000000")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later the window may draw into display-cutout areas on the short
            // edges, so the video can cover notched screens.
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        mSystemHelper = WindowCompat.getInsetsController(window, window.decorView)
        mSystemHelper.show(WindowInsetsCompat.Type.systemBars())

        // Bind the layout's views; a missing one is reported by its resource name
        val rootView = layoutInflater.inflate(R.layout.activity_preview_video, null, false)
        // Tracks the id about to be looked up, so the exception names the first view not found.
        // For example, if llSeek is absent, missingId already equals R.id.llSeek when the run
        // block returns null.
        var missingId = R.id.brightnessSeekBar
        binding = run {
            val brightnessSeekBar =
                ViewFinder.findChildViewById(R.id.brightnessSeekBar, rootView) as MaterialTextView? ?: return@run null
            missingId = R.id.ivUnlock
            val ivUnlock =
                ViewFinder.findChildViewById(R.id.ivUnlock, rootView) as AppCompatImageView? ?: return@run null
            missingId = R.id.llBrightnessBar
            val llBrightnessBar =
                ViewFinder.findChildViewById(R.id.llBrightnessBar, rootView) as LinearLayout? ?: return@run null
            missingId = R.id.llSeek
            val llSeek =
                ViewFinder.findChildViewById(R.id.llSeek, rootView) as LinearLayout? ?: return@run null
            missingId = R.id.llVolumeBar
            val llVolumeBar =
                ViewFinder.findChildViewById(R.id.llVolumeBar, rootView) as LinearLayout? ?: return@run null
            missingId = R.id.lockToggle
            val lockToggle =
                ViewFinder.findChildViewById(R.id.lockToggle, rootView) as ConstraintLayout? ?: return@run null
            missingId = R.id.playerView
            val playerView =
                ViewFinder.findChildViewById(R.id.playerView, rootView) as PlayerView? ?: return@run null
            missingId = R.id.tvScaleSurface
            val tvScaleSurface =
                ViewFinder.findChildViewById(R.id.tvScaleSurface, rootView) as MaterialTextView? ?: return@run null
            missingId = R.id.tvSeekPosition
            val tvSeekPosition =
                ViewFinder.findChildViewById(R.id.tvSeekPosition, rootView) as MaterialTextView? ?: return@run null
            missingId = R.id.volumeSeekBar
            val volumeSeekBar =
                ViewFinder.findChildViewById(R.id.volumeSeekBar, rootView) as MaterialTextView? ?: return@run null
            ActivityBinding(
                rootView as ConstraintLayout, brightnessSeekBar, ivUnlock, llBrightnessBar, llSeek,
                llVolumeBar, lockToggle, playerView, tvScaleSurface, tvSeekPosition, volumeSeekBar, 2
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
        // Runs only after every view is found; otherwise the NullPointerException above leaves
        // onCreate before any content is set.
        setContentView(binding.root)

        // The controller layout must already exist in the content view; the !! throws if
        // clController is absent.
        val controllerView = findViewById<View>(R.id.clController)!!
        var missingControlId = R.id.btRetry
        playerBinding = run {
            val btRetry =
                ViewFinder.findChildViewById(R.id.btRetry, controllerView) as MaterialButton? ?: return@run null
            // The controller root must be a ConstraintLayout, or this cast throws; it is passed
            // twice to the binding.
            val controllerLayout = controllerView as ConstraintLayout
            missingControlId = R.id.exo_duration
            val exoDuration =
                ViewFinder.findChildViewById(R.id.exo_duration, controllerView) as MaterialTextView? ?: return@run null
            missingControlId = R.id.exo_ffwd
            val exoFfwd =
                ViewFinder.findChildViewById(R.id.exo_ffwd, controllerView) as AppCompatImageView? ?: return@run null
            missingControlId = R.id.exo_pause
            val exoPause =
                ViewFinder.findChildViewById(R.id.exo_pause, controllerView) as AppCompatImageView? ?: return@run null
            missingControlId = R.id.exo_play
            val exoPlay =
                ViewFinder.findChildViewById(R.id.exo_play, controllerView) as AppCompatImageView? ?: return@run null
            missingControlId = R.id.exo_position
            val exoPosition =
                ViewFinder.findChildViewById(R.id.exo_position, controllerView) as MaterialTextView? ?: return@run null
            missingControlId = R.id.exo_progress
            val exoProgress =
                ViewFinder.findChildViewById(R.id.exo_progress, controllerView) as DefaultTimeBar? ?: return@run null
            missingControlId = R.id.exo_rew
            val exoRew =
                ViewFinder.findChildViewById(R.id.exo_rew, controllerView) as AppCompatImageView? ?: return@run null
            missingControlId = R.id.exoSize
            val exoSize =
                ViewFinder.findChildViewById(R.id.exoSize, controllerView) as AppCompatImageView? ?: return@run null
            missingControlId = R.id.ivLock
            val ivLock =
                ViewFinder.findChildViewById(R.id.ivLock, controllerView) as AppCompatImageView? ?: return@run null
            missingControlId = R.id.llBottomButton
            val llBottomButton =
                ViewFinder.findChildViewById(R.id.llBottomButton, controllerView) as LinearLayout? ?: return@run null
            missingControlId = R.id.llError
            val llError =
                ViewFinder.findChildViewById(R.id.llError, controllerView) as LinearLayout? ?: return@run null
            missingControlId = R.id.llTrack
            val llTrack =
                ViewFinder.findChildViewById(R.id.llTrack, controllerView) as LinearLayout? ?: return@run null
            missingControlId = R.id.pbLoading
            val pbLoading =
                ViewFinder.findChildViewById(R.id.pbLoading, controllerView) as CircularProgressIndicator? ?: return@run null
            missingControlId = R.id.toolbar
            val toolbar =
                ViewFinder.findChildViewById(R.id.toolbar, controllerView) as MaterialToolbar? ?: return@run null
            PlayerControlsBinding(
                controllerLayout, btRetry, controllerLayout, exoDuration, exoFfwd, exoPause, exoPlay,
                exoPosition, exoProgress, exoRew, exoSize, ivLock, llBottomButton, llError, llTrack,
                pbLoading, toolbar
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + controllerView.resources.getResourceName(missingControlId)
        )

        context = this

        // True when Google Sign-In holds a last signed-in account; this file does not read it
        // again.
        signedIn = GoogleSignIn.getLastSignedInAccount(context) != null
        // The intent must carry a Files extra under the video_path string key; without it the cast
        // throws and the activity fails to start.
        videoPath = intent.getSerializableExtra(resources.getString(R.string.video_path)) as Files
        fromFake = intent.getBooleanExtra(resources.getString(R.string.fromFake), false)
        fromRecycleBin =
            intent.getBooleanExtra(resources.getString(R.string.fromRecycleBin), false)
        videoFilePath = videoPath.newPath + File.separator + videoPath.fileName
        // The authority is the package name plus ".provider". FileProvider.getUriForFile throws
        // IllegalArgumentException when the file is not under a path configured for that provider.
        videoUri = FileProvider.getUriForFile(context, context.packageName + ".provider", File(videoFilePath))

        if (fromRecycleBin) {
            playerBinding.toolbar.inflateMenu(R.menu.video_preview)
        }

        binding.lockToggle.setOnClickListener(this)
        binding.ivUnlock.setOnClickListener(this)
        // These clicks all come back to onClick, which only acts on the ids it matches.
        playerBinding.rewindButton.setOnClickListener(this)
        playerBinding.button.setOnClickListener(this)

        playerBinding.forwardButton.setOnClickListener(this)


        // Seek-back and seek-forward steps are both 10 000 ms.
        player = ExoPlayer.Builder(this)
            .setSeekBackIncrementMs(10_000)
            .setSeekForwardIncrementMs(10_000)
            .build()

        player!!.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT

        (binding.playerView as PlayerView).player = player
        (binding.playerView as PlayerView).hideController()
        (binding.playerView as PlayerView).setControllerVisibilityListener(this@VideoPreviewActivity)
        // With a single media item, REPEAT_MODE_ALL replays the same video without end.
        player!!.repeatMode = Player.REPEAT_MODE_ALL
        player!!.addListener(this@VideoPreviewActivity)
        player!!.addAnalyticsListener(this@VideoPreviewActivity)

        // The gesture listener gets both the player and the view, and per the videoScale comment
        // it writes the pinch scale back into this activity.
        val gestureListener =
            VideoGestureListener(
                this@VideoPreviewActivity, context,
                player, binding.playerView as PlayerView
            )
        (binding.playerView as PlayerView).overlayFrameLayout?.setOnTouchListener(gestureListener)
        (binding.playerView as PlayerView).overlayFrameLayout!!.setOnClickListener(VideoPreviewClickListener(this, 1))



        // The order matters: the item must be set before prepare, and play sets playWhenReady so
        // playback starts once buffering ends.
        player!!.setMediaItem(MediaItem.fromUri(videoUri))
        player!!.prepare()
        player!!.play()

        updateTitle(player!!.currentMediaItem)

        playerBinding.toolbar.setNavigationOnClickListener(
            VideoPreviewClickListener(this, 0)
        )

        playerBinding.toolbar.setOnMenuItemClickListener(VideoPreviewMenuHandler(this))

        // Any exception in this block is swallowed, and the shake listener is then left
        // unregistered for this onCreate.
        try {
            if (sharePreferenceUtils.isFaceDownEnabled) {
                sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                val sensors: List<Sensor> =
                    sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)
                // The first accelerometer in the list is used; an empty list throws here and lands
                // in the catch below.
                sensor = sensors[0]
                sensorManager?.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            } else {
                sensorManager!!.unregisterListener(sensorListener)
                sensorManager = null
            }
        } catch (e: java.lang.Exception) {
        }
        if (sharePreferenceUtils.isScreenShotProtected()) {
            // FLAG_SECURE blocks screenshots and screen recording of this window, and its content
            // is hidden in the recent-apps view.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Hides muteButton first, then sets the toolbar title from the item's metadata. A null item
     * throws at the !! and the catch swallows it, so muteButton is hidden but the title is
     * unchanged.
     */
    fun updateTitle(mediaItem: MediaItem?) {
        try {
            playerBinding.muteButton.visibility = View.GONE
            playerBinding.toolbar.title = mediaItem!!.mediaMetadata.title
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        // The hide job is cancelled before the player is released so its coroutine does not run
        // against a released player.
        hideJob?.cancel(null)
        player?.release()
        super.onDestroy()
    }

    /** Set by the shake listener once it sent the app home; cleared again in onResume. */
    @JvmField var sensorTriggered = false
    /**
     * An alias for sensorTriggered, so Kotlin code and Java code that reads the field see one
     * flag.
     */
    var sensorPaused: Boolean
        get() = sensorTriggered
        set(value) {
            sensorTriggered = value
        }
    private val sensorListener: SensorEventListener = ShakeHomeListener(this, 20)

    /**
     * Re-registers the shake listener only when sensorManager was set in onCreate, and clears the
     * triggered flag so shakes can act again after returning.
     */
    override fun onResume() {
        try {
            sensorManager?.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            sensorPaused = false
        } catch (e: Exception) {
        }
        super.onResume()
    }

    override fun onStop() {
        try {
            // Unregistering while stopped keeps accelerometer events from arriving when the
            // activity is not visible.
            sensorManager?.unregisterListener(sensorListener)
        } catch (e: Exception) {
        }
        super.onStop()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.exoSize -> {
                // The resize-mode constants run from FIT = 0 to ZOOM = 4, so adding one modulo the
                // list size of 5 cycles through every mode. For example, from ZOOM (4) the next
                // mode is (4 + 1) % 5 = 0, which is FIT.
                val newMode = ((binding.playerView as PlayerView).resizeMode + 1) % resizeModes.size
                val video = (binding.playerView as PlayerView).videoSurfaceView
                // Without a surface view the scale step is skipped, but the new resize mode is
                // still applied.
                if (video != null) {
                    when (newMode) {
                        // Only ZOOM mode applies the pinch scale from the gesture listener; every
                        // other mode resets the surface to scale 1.
                        AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> {
                            video.scaleX = zoomScale
                            video.scaleY = zoomScale
                        }
                        else -> {
                            video.scaleX = 1f
                            video.scaleY = 1f
                        }
                    }
                }

                (binding.playerView as PlayerView).resizeMode = newMode
            }
            R.id.btRetry -> {
                // Preparing again retries loading the same media item after an error has left the
                // player idle.
                player?.prepare()
            }
            R.id.lockToggle -> {
                // Each tap toggles the unlock icon with an animated transition. Showing it
                // restarts the hide timer, while hiding it leaves any pending job running.
                TransitionManager.beginDelayedTransition(binding.lockToggle as ConstraintLayout, null)
                binding.ivUnlock.visibility = if (binding.ivUnlock.visibility != View.VISIBLE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (binding.ivUnlock.visibility == View.VISIBLE) {
                    restartHideTimer()
                }
            }
            // Locking hides the controller and turns it off so taps no longer bring it back, then
            // shows the unlock views.
            R.id.ivLock -> {
                (binding.playerView as PlayerView).hideController()
                (binding.playerView as PlayerView).useController = false
                binding.ivUnlock.visibility = View.VISIBLE
                binding.lockToggle.visibility = View.VISIBLE
                val currentOrientation = requestedOrientation
                // Pins the orientation to the current rotation. For example, ROTATION_90 requests
                // SCREEN_ORIENTATION_LANDSCAPE; an unknown value keeps the current request.
                val rotation = windowManager.defaultDisplay.rotation
                val screenOrientation: Int = when (rotation) {
                    Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    else -> currentOrientation
                }
                requestedOrientation = screenOrientation
                restartHideTimer()
            }
            // Undoes the lock: it cancels the pending hide job, turns the controller back on and
            // lets the sensor choose among all four orientations.
            R.id.ivUnlock -> {
                hideJob?.cancel(null)
                binding.ivUnlock.visibility = View.GONE
                binding.lockToggle.visibility = View.GONE
                (binding.playerView as PlayerView).useController = true
                (binding.playerView as PlayerView).showController()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The screen stays on only while the video is actually playing, so pausing or buffering
        // lets the display time out.
        binding.playerView.keepScreenOn = isPlaying
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // The progress view shows only while buffering. Any state other than idle hides
        // muteButton, so after an error it stays visible until a retry moves the player out of
        // idle.
        playerBinding.progressView.visibility = if (playbackState == Player.STATE_BUFFERING) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (playbackState != Player.STATE_IDLE) {
            playerBinding.muteButton.visibility = View.GONE
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // A playback error leaves the player idle, so the check in onPlaybackStateChanged keeps
        // this view visible.
        playerBinding.muteButton.visibility = View.VISIBLE
        ActivityUtils.showMessage(context, getString(R.string.error_please_try_later))
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // The title changes only when the item index changes. When the single item loops, the
        // index stays 0, so the title is not updated.
        if (oldPosition.mediaItemIndex != newPosition.mediaItemIndex) {
            updateTitle(newPosition.mediaItem)
        }
    }

    override fun onVisibilityChange(visibility: Int) {
        // The system bars appear and disappear together with the player controller.
        if (visibility == View.VISIBLE) {
            mSystemHelper.show(WindowInsetsCompat.Type.systemBars())
        } else {
            mSystemHelper.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onError(complete: String) {
        // The ImportListener error is handed to the UI thread as a SwitchingRunnable with code 2.
        runOnUiThread(SwitchingRunnable(2, this, complete))
    }

    /**
     * Does nothing while no loading dialog is set. For example, a progress of 45 writes "45%" and
     * moves the indicator to 45.
     */
    override fun onProgress(progress: Int) {
        (loadingDialog?.binding?.tvProgress as TextView?)?.text = "$progress%"
        (loadingDialog?.binding?.progressIndicator as LinearProgressIndicator?)?.setProgress(progress)
    }

    override fun onPageChanged(page: Int) {

    }

    /**
     * Cancels any pending job, then launches HideUnlockSuspendLambda in lifecycleScope, so at most
     * one such job runs at a time and it ends with the activity's lifecycle.
     */
    fun restartHideTimer() {
        hideJob?.cancel(null)
        hideJob = lifecycleScope.launch(
            block = HideUnlockSuspendLambda(this, null) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun onCancel() {

    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Playback follows window focus: losing focus, for example to a dialog or the notification
        // shade, pauses it, and regaining focus resumes it.
        player?.playWhenReady = hasFocus
    }

    /**
     * Writes visibility only when it actually changes; the else-if condition is always true when
     * reached.
     */
    fun setScaleTextVisible(visible: Boolean) {
        if (visible) {
            if (binding.tvScaleSurface.visibility != View.VISIBLE) {
                binding.tvScaleSurface.visibility = View.VISIBLE
            }
        } else if (!visible) {
            if (binding.tvScaleSurface.visibility == View.VISIBLE) {
                binding.tvScaleSurface.visibility = View.GONE
            }
        }
    }

    companion object {

        const val COMPANION_ID = 0

        const val REQUEST_CODE = 0
        /**
         * Equals the first entry of resizeModes.
         */
        const val DEFAULT_MODE = AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    /**
     * onClick reads only the size of this list. Its order matches the constants' values 0 to 4, so
     * the modulo step in onClick and these entries agree.
     */
    private val resizeModes =
        Lists.newArrayList(
            AspectRatioFrameLayout.RESIZE_MODE_FIT,
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
            AspectRatioFrameLayout.RESIZE_MODE_FILL,
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        )
}
