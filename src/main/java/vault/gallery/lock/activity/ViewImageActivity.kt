/*
 * Shows one image, whose path comes from the launching intent, in a zoomable, rotatable view
 * loaded by Glide, with swipe-back attached. onCreate looks up each required view, wraps them in
 * the binding and then reads them back through casts. The intent's flags pick the mode.
 * Recycle-bin mode adds a title and two extra buttons. Slideshow mode hides the toolbar and banner
 * and shows another button. onConfigurationChanged recomputes the banner visibility from
 * orientation, `AdsOrganiser.enabled` and the slideshow flag.
 */
package vault.gallery.lock.activity

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.support.v4.media.e_2
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ads.AdsOrganiser
import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.appbar.MaterialToolbar
import swipe.SwipeBackHelper
import java.io.File
import app.coroutines.ActivityUtils
import swipeback.SwipeBackLayout
import app.callbacks2.BaseActivity
import app.callbacks2.ViewImageClickListener
import vault.gallery.lock.R
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.SharePreferenceUtils
import views.ViewFinder

class ViewImageActivity : BaseActivity() {

    /**
     * Built from the inflated root plus the seven looked-up views, in constructor order; every
     * later access casts a field back to its view type.
     */
    lateinit var binding: e_2
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    lateinit var context: Context
    /**
     * Required intent extra; Glide loads it, and in recycle-bin mode its file name becomes the
     * title.
     */
    var currentPath: String = ""
    /**
     * Set only in recycle-bin mode and stays null otherwise.
     */
    @JvmField var fileModel: Files? = null
    @JvmField var fromRecycleBin = false
    /**
     * Read from the intent only in recycle-bin mode, so it stays false in every other mode.
     */
    @JvmField var fromFake = false
    /**
     * Checked once at creation: true when GoogleSignIn reports a last signed-in account.
     */
    @JvmField var isSignedIntoGoogle = false
    /**
     * Kept as a field so onConfigurationChanged can keep the banner hidden during a slideshow.
     */
    var isFromSlideShow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applySettings(this, sharePreferenceUtils)
        val view = layoutInflater.inflate(R.layout.activity_view_image, null, false)

        // Reports the first view that is missing from the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws with the resource name when its view is absent, so a layout missing
        // any of these fails here at creation.
        val adLayout = ViewFinder.findChildViewById(R.id.adLayout, view) as LinearLayout?
            ?: throw missingView(R.id.adLayout)
        val ivBack = ViewFinder.findChildViewById(R.id.ivBack, view) as ImageView?
            ?: throw missingView(R.id.ivBack)
        val ivDelete = ViewFinder.findChildViewById(R.id.ivDelete, view) as ImageView?
            ?: throw missingView(R.id.ivDelete)
        val ivPreview = ViewFinder.findChildViewById(R.id.ivPreview, view) as GestureImageView?
            ?: throw missingView(R.id.ivPreview)
        val ivRestore = ViewFinder.findChildViewById(R.id.ivRestore, view) as ImageView?
            ?: throw missingView(R.id.ivRestore)
        val tbSlideShow = ViewFinder.findChildViewById(R.id.tbSlideShow, view) as MaterialToolbar?
            ?: throw missingView(R.id.tbSlideShow)
        val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
            ?: throw missingView(R.id.tvTitle)
        binding = e_2(
            view as FrameLayout, adLayout, ivBack, ivDelete, ivPreview, ivRestore, tbSlideShow, tvTitle,
            3
        )
        setContentView(binding.b as FrameLayout)

        context = this@ViewImageActivity
        // The cast throws if the extra is missing, so every launch must supply "currentPath".
        currentPath = intent.getStringExtra("currentPath") as String
        fromRecycleBin = intent.getBooleanExtra(resources.getString(R.string.fromRecycleBin), false)
        if (fromRecycleBin) {
            fromFake = intent.getBooleanExtra(resources.getString(R.string.fromFake), false)
            // Only read in recycle-bin mode; the cast throws if that intent lacks the serialized
            // file model.
            fileModel =
                intent.getSerializableExtra(resources.getString(R.string.file_model)) as Files
        }
        isSignedIntoGoogle = GoogleSignIn.getLastSignedInAccount(context) != null

        setSupportActionBar(binding.h as MaterialToolbar)
        (binding.h as MaterialToolbar).setNavigationOnClickListener(
            ViewImageClickListener(
                this,
                1
            )
        )
        // Cross-fades in the image without Glide transformations and lets the gesture view zoom up
        // to four times.
        Glide.with(context).load(currentPath)
            .transition(DrawableTransitionOptions.withCrossFade())
            .dontTransform()
            .into(binding.f as GestureImageView)
        (binding.f as GestureImageView).controller.settings.setRotationEnabled(true)
        (binding.f as GestureImageView).controller.settings.setRestrictRotation(true)
        (binding.f as GestureImageView).controller.settings.setMaxZoom(4f)

        // For example, the path "/a/b/photo.jpg" gives the title "photo.jpg". The two views made
        // visible here receive click codes 2 and 3 below.
        if (fromRecycleBin) {
            (binding.i as TextView).text = File(currentPath).getName()
            (binding.g as ImageView).visibility = View.VISIBLE
            (binding.e as ImageView).visibility = View.VISIBLE
        }

        // Re-applied from the preference on every creation, so toggling the setting takes effect
        // the next time this screen opens.
        if (sharePreferenceUtils.isScreenShotProtected()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        (binding.g as ImageView).setOnClickListener(ViewImageClickListener(this, 2))
        (binding.e as ImageView).setOnClickListener(ViewImageClickListener(this, 3))

        isFromSlideShow = intent.getBooleanExtra("isFromSlideShow", false)
        // Slideshow mode hides the banner container and toolbar and shows the one view wired to
        // click code ZERO.
        if (isFromSlideShow) {
            (binding.c as LinearLayout).visibility = View.GONE
            (binding.h as MaterialToolbar).visibility = View.GONE
            (binding.d as ImageView).visibility = View.VISIBLE
            window.statusBarColor = Color.BLACK
            (binding.d as ImageView).setOnClickListener(
                ViewImageClickListener(
                    this,
                    ZERO
                )
            )
        } else {
            // The container is shown only if ads are enabled at this moment;
            // onConfigurationChanged re-checks that later.
            AdsOrganiser.loadBanner(binding.c as LinearLayout, this)
            (binding.c as LinearLayout).visibility =
                if (AdsOrganiser.enabled) View.VISIBLE else View.GONE
        }
        // Attaches a new swipe-back layout to this activity's page.
        val swipeBackHelper = SwipeBackHelper.getPage(this)
        val swipeBackLayout = SwipeBackLayout(this)
        swipeBackHelper.attach(swipeBackLayout)
        swipeBackLayout.sensitivity =
            (Math.max(0.0f, Math.min(0.0f, 1.0f)))
        swipeBackLayout.edgeFlags = swipeBackLayout.edgeFlags or 4
    }

    /**
     * Landscape always hides the banner container. Portrait shows it only when ads are enabled and
     * this is not a slideshow, matching the choice made in onCreate.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (binding.c as LinearLayout).visibility =
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                View.GONE
            } else {
                val adEnabled = AdsOrganiser.enabled && !isFromSlideShow
                if (adEnabled) View.VISIBLE else View.GONE
            }

    }

    companion object {
        /**
         * Click code given to the view shown in slideshow mode.
         */
        const val ZERO = 0
    }
}
