/*
 * Shows the vault's selected photos as a full-screen swipeable pager with a toolbar and a bottom
 * row of slideshow controls. onCreate copies the shared selection into photos, reads the start
 * index and mode flags from the intent, builds the binding by hand from the inflated layout, and
 * gives each control a click listener tagged with its own action number. refreshData and autoPlay
 * are entry points that work on the same photos, currentIndex and binding state, so they only make
 * sense after onCreate has attached the pager. When the face-down preference is on, one listener
 * object is registered with the accelerometer in onCreate and onResume and unregistered in onStop.
 */
package vault.gallery.lock.activity

import views.ViewFinder
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import swipe.SwipeBackHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.appbar.MaterialToolbar
import app.coroutines.ActivityUtils
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import ads.AdsOrganiser
import app.toast.ToastHelper
import p4.PageChangeListener
import shared.SelectedFiles
import app.callbacks2.BaseActivity
import app.callbacks2.SelectionCallback
import app.callbacks2.ShakeHomeListener
import app.callbacks2.SlideShowClickListener
import swipeback.SwipeBackLayout
import app.adapter.ImagePagerAdapter
import vault.gallery.lock.R
import vault.gallery.lock.utils.SharePreferenceUtils
import app.databinding.SlideShowWithNativeBinding

class SlideShowNativeActivity : BaseActivity() {
    /**
     * Filled in onCreate with photos.size + 1 zeros, one per photo plus one spare; for example, 5
     * photos give 6 entries, all 0.
     */
    val playedFlags : ArrayList<Int> = ArrayList()
    /**
     * Holds a copy of SelectedFiles.items, so removals made by refreshData change only this
     * screen's list.
     */
    @JvmField var photos: ArrayList<Any?> = ArrayList()
    @JvmField var autoPlaying = false
    @JvmField var cropImagePath = ""
    @JvmField var signedIn = false
    var fromPlay = false
    @JvmField var fromFake = false
    @JvmField var slideTimer: Timer?=null
    @JvmField var slideTask: TimerTask?=null
    var sensorManager: SensorManager? = null
    var accelerometer: Sensor? = null
    @JvmField var shakeDetected=false
    lateinit var binding: SlideShowWithNativeBinding
    lateinit var context: Context
    lateinit var preferenceUtils: SharePreferenceUtils
    /**
     * Zero-based position in photos; the title shows it plus one, so index 0 of 5 reads "1/5".
     */
    @JvmField var currentIndex = 0
    lateinit var pagerAdapter: ImagePagerAdapter
    @JvmField var paused = false
    @JvmField var totalCount = 0
    @JvmField var random: Random?=null
    /**
     * The 2000 here is only the starting value; onCreate replaces it with the "interval"
     * preference in seconds times 1000, so a preference of 3 gives 3000.
     */
    @JvmField var intervalMs = 2000

    /** Drops the slide just moved out of the vault; the screen closes when none is left. */
    fun refreshData() {
        // The range check keeps removeAt from throwing; after removing index 2 of 3 photos the
        // size is 2, so the clamp below moves currentIndex to 1.
        if (currentIndex in photos.indices) photos.removeAt(currentIndex)
        totalCount = photos.size
        if (photos.isEmpty()) {
            closeActivity()
            return
        }
        if (currentIndex >= photos.size) currentIndex = photos.size - 1
        // Setting the adapter again makes the pager rebuild its pages from the shortened list
        // before the position is restored.
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.currentItem = currentIndex
        binding.tvTitle.text = "${currentIndex + 1}/${photos.size}"
    }

    /**
     * Routes through the play button's own listener (action 5), so auto-play follows the same path
     * as a user tap, but only while autoPlaying is true.
     */
    fun autoPlay(){
        if(autoPlaying)
        binding.ivPlay.performClick()
    }
    /**
     * Created with the activity, so the same instance is passed to both registerListener and
     * unregisterListener.
     */
    val shakeListener = ShakeHomeListener(this, 18)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 69 is handled; the crop path goes back to the caller only when data is
        // present and cropImagePath is non-empty, and otherwise the screen stays open.
        if (resultCode == RESULT_OK && requestCode == 69) {
            val intent = Intent()
            if (data != null && cropImagePath.isNotEmpty()) {
                intent.putExtra("cropImagePath", cropImagePath)
                setResult(RESULT_OK, intent)
                finishWithAds()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // Hides the ad card in landscape and shows it in every other orientation.
        binding.adLayout.visibility =
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        preferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this,preferenceUtils)
        // Lets the layout draw under the status bar.
        window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val view = layoutInflater.inflate(R.layout.activity_slide_show_with_native, null, false)
        // Finds a required child view or fails with the missing view's resource name
        fun requireChild(id: Int): View =
            ViewFinder.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val adLayout = requireChild(R.id.adLayout) as CardView
        val flFullScreen = requireChild(R.id.flFullScreen) as AppCompatImageView
        val ivCrop = requireChild(R.id.ivCrop) as ImageView
        val ivDelete = requireChild(R.id.ivDelete) as ImageView
        val ivInfo = requireChild(R.id.ivInfo) as ImageView
        val ivNext = requireChild(R.id.ivNext) as ImageView
        val ivPlay = requireChild(R.id.ivPlay) as ImageView
        val ivPrevious = requireChild(R.id.ivPrevious) as ImageView
        val ivShare = requireChild(R.id.ivShare) as ImageView
        val ivShuffle = requireChild(R.id.ivShuffle) as ImageView
        val ivUnHide = requireChild(R.id.ivUnHide) as ImageView
        // This lookup only makes a missing llBottom fail here; the binding has no slot for it.
        requireChild(R.id.llBottom) as LinearLayout
        requireChild(R.id.llBottom1) as LinearLayout
        val rootLayout = view as LinearLayout
        requireChild(R.id.llTop) as LinearLayout
        val toolbar = requireChild(R.id.tbSlideShow) as MaterialToolbar
        val tvTitle = requireChild(R.id.tvTitle) as TextView
        val viewPager = requireChild(R.id.viewPager) as ViewPager
        binding=SlideShowWithNativeBinding(
            rootLayout, adLayout, flFullScreen, ivCrop, ivDelete, ivInfo, ivNext, ivPlay,
            ivPrevious, ivShare, ivShuffle, ivUnHide, toolbar, tvTitle, viewPager
        )
        setContentView(binding.root)
        // With an empty selection the screen finishes at once, and context, pagerAdapter and the
        // listeners below are never set up.
        photos = ArrayList<Any?>(SelectedFiles.items)
        if (photos.isEmpty()) { finishWithAds(); return }
        context=this@SlideShowNativeActivity
        signedIn=GoogleSignIn.getLastSignedInAccount(context)!=null
        intervalMs=preferenceUtils.getIntPref("interval",2)*1000
        // Taken from the intent without a range check; it defaults to 0.
        currentIndex = intent.getIntExtra(resources.getString(R.string.current_index), 0)

        fromPlay = intent.getBooleanExtra(resources.getString(R.string.from_play), false)
        fromFake = intent.getBooleanExtra(resources.getString(R.string.fromFake), false)
        totalCount=photos.size
        random=Random()



        if (fromPlay) ToastHelper.showToast(this, getString(R.string.starting_slide_show))
        // UI
        setSupportActionBar(binding.toolbar)
        // Action numbers 0 to 10 each belong to one control, and the listener uses the number to
        // pick what to do.
        binding.toolbar.setNavigationOnClickListener(
            SlideShowClickListener(
                this,
                0
            )
        )
        binding.flFullScreen.setOnClickListener(SlideShowClickListener(this, 1))
        binding.ivCrop.setOnClickListener(SlideShowClickListener(this, 2))
        binding.ivPrevious.setOnClickListener(SlideShowClickListener(this, 3))
        binding.ivNext.setOnClickListener(SlideShowClickListener(this, 4))
        binding.ivPlay.setOnClickListener(SlideShowClickListener(this, 5))
        binding.ivDelete.setOnClickListener(SlideShowClickListener(this, 6))
        binding.ivShare.setOnClickListener(SlideShowClickListener(this, 7))
        binding.ivInfo.setOnClickListener(SlideShowClickListener(this, 8))
        binding.ivShuffle.setOnClickListener(SlideShowClickListener(this, 9))
        binding.ivUnHide.setOnClickListener(SlideShowClickListener(this, 10))
        // Any exception in this block is swallowed; when fromPlay is set, play is clicked here,
        // before the pager gets its adapter.
        try {
            binding.tvTitle.text = "${currentIndex + 1}/${photos.size}"
            var f=0
            repeat(photos.size + 1){_->
                playedFlags.add(f)
            }
            if (fromPlay) {
                binding.ivPlay.performClick()
            }
        } catch (e: Exception) {
        }

        pagerAdapter = ImagePagerAdapter( photos, this,  SelectionCallback(this, 1))

           binding.viewPager.adapter = pagerAdapter  // attach adapter
            // Page changes are reported to this activity through listener code 2.
            binding.viewPager.setOnPageChangeListener(PageChangeListener(this@SlideShowNativeActivity,2))
            binding.viewPager.setCurrentItem(currentIndex)

        try {
            // If the sensor list is empty, the index throws, the catch absorbs it, and the shake
            // listener is not registered.
            if (preferenceUtils.isFaceDownEnabled()) {
                sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                accelerometer =
                    sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
                if (sensorManager != null) {
                    sensorManager!!.registerListener(
                        shakeListener,
                        accelerometer,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }
            } else {
                if (sensorManager != null) {
                    sensorManager!!.unregisterListener(shakeListener)
                    sensorManager = null
                }
            }
        } catch (e: Exception) {
        }
        if (preferenceUtils.isScreenShotProtected()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        }

        val cardView = binding.adLayout
        // Loads a native ad into the card under the "slideShow" key; the card is visible only
        // while AdsOrganiser.enabled is true.
        AdsOrganiser.loadNativeInternal(this, cardView, "slideShow")
        cardView.setVisibility(
            if (AdsOrganiser.enabled) View.VISIBLE else View.GONE
        )
        val helper = SwipeBackHelper.getPage(this)
        val swipeLayout = SwipeBackLayout(this)
        helper.attach(swipeLayout)
        // min(0, 1) is 0 and max(0, 0) is 0, so sensitivity ends up 0f.
        swipeLayout.sensitivity = Math.max(0f, Math.min(0f, 1f))
        // ORs in the bit with value 4 and keeps any edge flags already set.
        swipeLayout.edgeFlags = swipeLayout.edgeFlags or 4

    }

    /**
     * Registers again only if onCreate created sensorManager, and clears shakeDetected so a new
     * shake can be acted on after returning.
     */
    override fun onResume() {
        try {
            if (sensorManager != null) {
                sensorManager!!.registerListener(
                    shakeListener,
                    accelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
            shakeDetected = false
        } catch (e: Exception) {
        }
        super.onResume()
    }

    /**
     * Paired with onResume: the listener is removed while the screen is not visible, and any error
     * is ignored.
     */
    override fun onStop() {
        try {
            if (sensorManager != null) {
                sensorManager!!.unregisterListener(shakeListener)
            }
        } catch (e: Exception) {
        }
        super.onStop()
    }
    companion object  {
        const val defaultFlag: Int=0

    }

}
