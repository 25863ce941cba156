/*
 * Shows a privacy policy page in a WebView, with the URL and title taken from the intent and a
 * fixed page used when no URL is given. onCreate inflates the layout, finds each required child
 * view in turn and builds the binding from them. It then wires the web clients, the toolbar and
 * screenshot protection, and registers an accelerometer listener when the face-down setting is on.
 * onResume re-registers that listener and clears the paused flag, and onStop unregisters it, so
 * the listener runs only while the activity is visible.
 */
package vault.gallery.lock.activity

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.z_2
import app.callbacks2.BaseActivity
import app.callbacks2.PrivacyPolicyChromeClient
import app.callbacks2.PrivacyPolicyWebViewClient
import app.callbacks2.ShakeHomeListener
import app.coroutines.ActivityUtils
import views.ViewFinder
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import vault.gallery.lock.R
import vault.gallery.lock.utils.SharePreferenceUtils

class PrivacyPolicyActivity : BaseActivity() {
    var sensorManager: SensorManager? = null
    var sensor: Sensor? = null
    /** Set by the shake listener once it sent the app home; cleared again in onResume. */
    @JvmField var paused = false
    /**
     * The getter reads paused and the setter writes both the backing field and paused, so either
     * name gives the same value.
     */
    var isPaused: Boolean = false
        get() = paused
        set(value) {
            field = value
            paused = value
        }

    lateinit var sharePreferenceUtils: SharePreferenceUtils
    lateinit var binding: z_2
    /**
     * Built at construction with this activity, before onCreate runs; the same instance is
     * registered and unregistered, which unregisterListener needs in order to match it.
     */
    val sensorListener = ShakeHomeListener(
        this,
        13
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this, sharePreferenceUtils)
        val view = layoutInflater.inflate(R.layout.activity_privacy_policy, null, false)
        val layout = view as LinearLayout
        // missingId always holds the ID currently being looked up, so a null lookup leaves the
        // throw naming that view; for example, a missing toolbar leaves it at tbPrivacy.
        var missingId = R.id.pbLoading
        val indicator = ViewFinder.findChildViewById(R.id.pbLoading, view) as CircularProgressIndicator?
        if (indicator != null) {
            missingId = R.id.tbPrivacy
            val toolbar = ViewFinder.findChildViewById(R.id.tbPrivacy, view) as MaterialToolbar?
            if (toolbar != null) {
                missingId = R.id.tvTitle
                val titleView = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                if (titleView != null) {
                    missingId = R.id.webView
                    val webView = ViewFinder.findChildViewById(R.id.webView, view) as WebView?
                    if (webView != null) {
                        // Reached only when all four views were found.
                        binding = z_2(layout, layout, indicator, toolbar, titleView, webView, 6)
                        setContentView(this.binding.e())

                        (binding.l as WebView).setWebViewClient(PrivacyPolicyWebViewClient(this))
                        (binding.l as WebView).setWebChromeClient(PrivacyPolicyChromeClient(this))


                        val url: String? = getIntent().getStringExtra("url")
                        val title: String? = getIntent().getStringExtra("title")
                        (binding.j as TextView).text = title
                        (binding.l as WebView).getSettings().setJavaScriptEnabled(true)
                        if (url != null) {
                            (binding.l as WebView).loadUrl(url)
                        } else {
                            (binding.l as WebView).loadUrl("https://policy-pages.example/privacy-policy.html")
                        }

                        // The toolbar becomes the action bar, and its navigation icon goes back
                        // the same way the system back button does.
                        setSupportActionBar(binding.i as MaterialToolbar)
                        (binding.i as MaterialToolbar).setNavigationOnClickListener(
                            View.OnClickListener { onBackPressedDispatcher.onBackPressed() })

                        // Any failure while getting or registering the sensor is swallowed, so the
                        // page still loads without the face-down listener.
                        try {
                            if (sharePreferenceUtils.isFaceDownEnabled) {
                                sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                                // Takes the first accelerometer reported; indexing throws when the
                                // device lists none, which lands in the catch.
                                sensor = sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
                                sensorManager?.registerListener(
                                    sensorListener,
                                    sensor,
                                    SensorManager.SENSOR_DELAY_NORMAL
                                )
                            } else {
                                sensorManager!!.unregisterListener(sensorListener)
                                sensorManager = null
                            }
                        } catch (e: Exception) {
                        }
                        // FLAG_SECURE keeps the window out of screenshots and screen recordings
                        // while protection is on; clearing it otherwise removes a flag set earlier
                        // on this window.
                        if (sharePreferenceUtils.isScreenShotProtected()) {
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        } else {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        }
                        // Returning here skips the throw below once every view was found.
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        try {
            // With no sensor manager (face-down off), the ?. call does nothing; otherwise
            // listening resumes and isPaused resets so the shake listener can act again.
            sensorManager?.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            isPaused = false
        } catch (e: Exception) {
        }
        super.onResume()
    }

    override fun onStop() {
        try {
            // Unregistering here stops the listener while the activity is not visible.
            sensorManager?.unregisterListener(sensorListener)
        } catch (e: Exception) {
        }
        super.onStop()
    }

    companion object {
        const val PRIVACY_POLICY_DEFAULT: Int = 0
    }
}
