/*
 * Runs a full-screen slideshow over a snapshot of the shared selected files, paging through them
 * in a ViewPager with toolbar buttons for crop, previous, next, play, delete, share, info, shuffle
 * and unhide. onCreate copies the selection, reads the starting index and flags from the intent,
 * and wires each button to a click listener tagged with its own number. The activity holds shared
 * state (current index, image list, interval, timer fields) that the listeners and pager callbacks
 * read and change. An accelerometer listener is registered only when the face-down preference is
 * on, and is removed in onStop and added back in onResume.
 */
package vault.gallery.lock.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.ViewCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager

import com.google.android.gms.auth.api.signin.GoogleSignIn

import app.coroutines.ActivityUtils
import app.adapter.ImagePagerAdapter
import app.callbacks2.BaseActivity
import app.callbacks2.SelectionCallback
import app.callbacks2.ShakeHomeListener
import app.callbacks2.SlideShowClickListener2
import app.callbacks2.SlideShowInsetsListener
import app.databinding.ActivitySlideShowBinding

import ads.AdsOrganiser

import app.toast.ToastHelper

import java.util.Random
import java.util.Timer
import java.util.TimerTask

import p4.PageChangeListener

import shared.SelectedFiles
import vault.gallery.lock.database.file.Files

import swipe.SwipeBackHelper
import swipe.SwipeBackPage
import swipeback.SwipeBackLayout

import vault.gallery.lock.R
import vault.gallery.lock.utils.SharePreferenceUtils

class SlideShowActivity : BaseActivity() {

    companion object {

        const val REQUEST_CODE = 0

        const val DEFAULT_VALUE = 0
        const val INITIAL_STATE = 0
        /**
         * Fades one view group in or out over 400 ms; the delayed transition has to start on the
         * parent before the visibility changes, or the change is applied at once without
         * animation, and the parent must be a ViewGroup or the cast throws.
         */
        @JvmStatic
        fun setVisibilityWithTransition(
            activity: SlideShowActivity,
            viewGroup: ViewGroup,
            visibility: Int
        ) {
            val transition: Fade = Fade()
            transition.setDuration(400)
            transition.addTarget(viewGroup)
            TransitionManager.beginDelayedTransition(viewGroup.parent as ViewGroup, transition)
            viewGroup.visibility = visibility
        }
    }

    lateinit var binding: ActivitySlideShowBinding
    lateinit var context: Context
    /**
     * Position of the shown slide in imagePaths; it is kept within the list bounds after a delete.
     */
    @JvmField var currentIndex: Int = INITIAL_STATE
    @JvmField var started: Boolean = false
    @JvmField var imagePaths: ArrayList<Files> = ArrayList()
    /**
     * Mirrors imagePaths.size and is refreshed whenever the list shrinks.
     */
    @JvmField var itemCount: Int = INITIAL_STATE
    @JvmField var random: Random? = null
    /**
     * Slide delay in milliseconds, replaced in onCreate by the stored interval in seconds times
     * 1000.
     */
    @JvmField var intervalMillis: Int = 2000
    @JvmField var lastSwitchTime: Long = 0L
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    @JvmField var autoPlay: Boolean = false
    var sensorManager: SensorManager? = null
    var fromPlay = false
    @JvmField var fromFake = false
    val pageFlags = ArrayList<Int>()
    val shakeListener = ShakeHomeListener(this, 17)
    @JvmField var sensorPaused = false
    var accelerometer: android.hardware.Sensor? = null
    var toggled: Boolean = false

    /**
     * Starts playback through the same path as a tap on the play button, so the play button's
     * click handling stays the only place that starts it.
     */
    fun clickPlayIfAutoPlay() {
        if (autoPlay) {
            binding.ivPlay.performClick()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Hides the banner in landscape and shows it in portrait, whatever visibility onCreate
        // chose from the ads setting.
        binding.adLayout.visibility =
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE
    }

    /** The crop output path, under the name the crop click writes. */
    @JvmField var destinationPath = ""
    /**
     * Reads and writes go through destinationPath, so both names always hold the same crop path.
     */
    var cropImagePath = ""
        get() = destinationPath
        set(value) {
            field = value
            destinationPath = value
        }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on a successful result with request code 69, non-null data and a crop path
        // already set; the path is returned to the caller before the screen closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 69 && data != null && cropImagePath.isNotEmpty()) {
            val resultIntent = Intent()
            resultIntent.putExtra("cropImagePath", cropImagePath)
            setResult(Activity.RESULT_OK, resultIntent)
            finishWithAds()
        }

    }

    @JvmField var slideTimer: Timer? = null
    @JvmField var slideTask: java.util.TimerTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applySettings(this, sharePreferenceUtils)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = ActivitySlideShowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The root layout handles the window insets itself
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, SlideShowInsetsListener(this@SlideShowActivity))
        // Copies the selection, so later removals here leave SelectedFiles.items untouched; with
        // nothing selected the screen closes before any view setup or listener wiring.
        imagePaths = ArrayList(SelectedFiles.items)
        if (imagePaths.isEmpty()) {
            finishWithAds()
            return
        }
        context = this

        val signInAccount = GoogleSignIn.getLastSignedInAccount(context)
        signedIn = signInAccount != null


        // Example: a stored interval of 5 gives 5000 ms, and with no stored value the default of 2
        // gives 2000 ms.
        intervalMillis = sharePreferenceUtils.getIntPref("interval", 2) * 1000

        currentIndex = intent.getIntExtra(resources.getString(R.string.current_index), 0)
        fromPlay = intent.getBooleanExtra(
            resources.getString(R.string.from_play), false
        )
        fromFake = intent.getBooleanExtra(resources.getString(R.string.fromFake), false)
        itemCount = imagePaths.size
        random = Random()



        if (fromPlay) {
            ToastHelper.showToast(this, getString(R.string.starting_slide_show))
        }

        setSupportActionBar(binding.tbSlideShow)
        // The number given to each listener selects which action it performs for its button.
        binding.tbSlideShow.setNavigationOnClickListener(SlideShowClickListener2(this, 10))

        binding.ivCrop.setOnClickListener(SlideShowClickListener2(this, 0))
        binding.viewPager.setOnClickListener(SlideShowClickListener2(this, 1))
        binding.ivPrevious.setOnClickListener(SlideShowClickListener2(this, 2))
        binding.ivNext.setOnClickListener(SlideShowClickListener2(this, 3))
        binding.ivPlay.setOnClickListener(SlideShowClickListener2(this, 4))
        binding.ivDelete.setOnClickListener(SlideShowClickListener2(this, 5))
        binding.ivShare.setOnClickListener(SlideShowClickListener2(this, 6))
        binding.ivInfo.setOnClickListener(SlideShowClickListener2(this, 7))
        binding.ivShuffle.setOnClickListener(SlideShowClickListener2(this, 8))
        binding.ivUnHide.setOnClickListener(SlideShowClickListener2(this, 9))

        try {
            // The title counts from one, so index 0 of 4 images reads "1/4".
            binding.tvTitle.text = "${currentIndex + 1}/${imagePaths.size}"
            (0..imagePaths.size).forEach { _ ->
                pageFlags.add(
                    View
                        .SYSTEM_UI_FLAG_VISIBLE
                )
            }
            // Starting playback here means a launch with the play flag opens straight into the
            // running slideshow; any exception in this block is swallowed so setup carries on.
            if (fromPlay) {
                binding.ivPlay.performClick()
            }
        } catch (_: Exception) {
        }
        myPagerAdapter = ImagePagerAdapter(imagePaths, this, SelectionCallback(this, 0))
        binding.viewPager.adapter = myPagerAdapter
        binding.viewPager.setOnPageChangeListener(PageChangeListener(this, 1))
        // The start page is set after the adapter is attached, because the pager has no pages to
        // move to before that.
        binding.viewPager.currentItem = currentIndex

        // A failure while reading the face-down preference leaves the value null, which skips
        // sensor setup entirely.
        val sensor = try {
            sharePreferenceUtils.isFaceDownEnabled()
        } catch (_: Exception) {
            null
        }
        sensor?.let {
            try {

                if (it) {
                    sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                    // Takes the first accelerometer the device reports; if there is none, the
                    // exception is swallowed and no listener is registered.
                    accelerometer = sensorManager?.getSensorList(Sensor.TYPE_ACCELEROMETER)?.get(0)
                    sensorManager?.registerListener(
                        shakeListener,
                        accelerometer,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                } else {
                    sensorManager!!.unregisterListener(shakeListener)
                    sensorManager = null
                }
            } catch (_: java.lang.Exception) {
            }
        }

        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview while the
        // preference is on.
        if (sharePreferenceUtils.isScreenShotProtected()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        AdsOrganiser.loadBanner(binding.adLayout, this)
        // Banner visibility follows the ads switch when the screen is created; later rotations are
        // handled by onConfigurationChanged.
        binding.adLayout.visibility = if (AdsOrganiser.enabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Attaches swipe-back handling to this page and ORs flag 4 into the layout's existing edge
        // flags.
        val page: SwipeBackPage = SwipeBackHelper.getPage(this)
        val swipeBackLayout = SwipeBackLayout(this)
        page.attach(swipeBackLayout)
        swipeBackLayout.sensitivity = Math.max(0.0f, Math.min(0.0f, 1.0f))
        swipeBackLayout.edgeFlags = swipeBackLayout.edgeFlags or 4
    }

    override fun onResume() {
        try {
            // Does nothing when face-down detection is off, because sensorManager stays null in
            // that case.
            sensorManager?.registerListener(
                shakeListener,
                accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            sensorPaused = false
        } catch (_: Exception) {
        }
        super.onResume()
    }

    override fun onStop() {
        try {
            // Unregistering in onStop keeps the accelerometer listener from running while the
            // screen is not visible.
            sensorManager?.unregisterListener(shakeListener)
        } catch (_: Exception) {
        }
        super.onStop()
    }

    @JvmField var signedIn: Boolean = false
    lateinit var myPagerAdapter: ImagePagerAdapter

    /** The screen's preferences (sharePreferenceUtils). */
    fun getSharedPrefs(): SharePreferenceUtils = sharePreferenceUtils

    /** After the delete task (off the main thread): drops the deleted slide on the main thread. */
    fun refreshSlides() {
        // The delete work runs off the main thread, so the list and the views are changed only on
        // the UI thread.
        runOnUiThread { onFileDeleted() }
    }

    /** Drops the slide just moved out of the vault; the screen closes when none is left. */
    fun onFileDeleted() {
        // The index check means a stale index removes nothing; the list is still re-read and the
        // views rebuilt.
        if (currentIndex in imagePaths.indices) imagePaths.removeAt(currentIndex)
        itemCount = imagePaths.size
        if (imagePaths.isEmpty()) {
            closeActivity()
            return
        }
        // Example: with 3 images showing index 2, a delete leaves 2 images, so the index drops to
        // 1 and the title reads "2/2".
        if (currentIndex >= imagePaths.size) currentIndex = imagePaths.size - 1
        // Setting the same adapter again makes the pager rebuild its pages from the shortened
        // list.
        binding.viewPager.adapter = myPagerAdapter
        binding.viewPager.currentItem = currentIndex
        binding.tvTitle.text = "${currentIndex + 1}/${imagePaths.size}"
    }

}
