/*
 * Shows a screen listing a fixed set of alternative launcher icons, each pairing a drawable with a
 * label, in a vertical RecyclerView backed by a MultiTypeAdapter whose payload is a FakeIconHolder
 * built from this activity. onCreate looks up every required child of the inflated layout in turn
 * and throws, naming the first one not found, or else builds the binding and wires the toolbar,
 * the list, screenshot protection and the purchase observer. When the face-down preference is on,
 * onCreate also keeps the first accelerometer, and onStart and onStop then add and remove the
 * shake listener. sensorManager and accelerometerSensor are the state shared between those
 * callbacks.
 */
package vault.gallery.lock.activity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.v4_2
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import app.billing.BillingHelper
import app.billing.FreeTrialDialogs
import app.billing.PremiumFeature
import app.callbacks2.BaseActivity
import app.callbacks2.ShakeHomeListener
import app.coroutines.ActivityUtils
import com.google.android.material.appbar.MaterialToolbar
import holders.FakeIconHolder
import views.ViewFinder
import vault.gallery.lock.R
import vault.gallery.lock.model.FakeIconModel
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.gallery.lock.view.PremiumContentView

class FakeIconActivity : BaseActivity() {
    /**
     * Stays null unless the face-down preference is on, and onStart and onStop only reach it
     * through safe calls, so while it is null no listener is ever registered.
     */
    var sensorManager: SensorManager? = null
    /**
     * Assigned only in onCreate's face-down branch. onStart reads it only as an argument of a safe
     * call on sensorManager, and Kotlin skips evaluating that argument when sensorManager is null,
     * so an unassigned value is not read in that case.
     */
    lateinit var accelerometerSensor: Sensor
    /**
     * Within this class it is only ever written as false, right after each registration in
     * onStart.
     */
    @JvmField var sensorActive: Boolean = false

    /**
     * The same instance is passed to registerListener and unregisterListener, which lets onStop
     * remove exactly what onStart added.
     */
    val sensorListener = ShakeHomeListener(this, 3)
    lateinit var context: Context
    lateinit var binding: v4_2
    lateinit var fakeIconListAdapter: MultiTypeAdapter
    lateinit var sharePreferenceUtils: SharePreferenceUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this, sharePreferenceUtils)
        val view = layoutInflater.inflate(R.layout.activity_fake_icon, null, false)
        // Holds the id being looked up and advances after each lookup succeeds, so when control
        // falls out of the nested checks it names the view that was absent; for example, with
        // tbSettings missing it still holds R.id.tbSettings when the exception is built.
        var missingId = R.id.cvNote
        val cvNote = ViewFinder.findChild(R.id.cvNote, view) as CardView?
        if (cvNote != null) {
            val root = view as LinearLayout
            missingId = R.id.premiumContentView
            val premiumContentView = ViewFinder.findChild(R.id.premiumContentView, view) as PremiumContentView?
            if (premiumContentView != null) {
                missingId = R.id.rvFakeIconList
                val rvFakeIconList = ViewFinder.findChild(R.id.rvFakeIconList, view) as RecyclerView?
                if (rvFakeIconList != null) {
                    missingId = R.id.tbSettings
                    val tbSettings = ViewFinder.findChild(R.id.tbSettings, view) as MaterialToolbar?
                    if (tbSettings != null) {
                        missingId = R.id.tvFakeInfo
                        val tvFakeInfo = ViewFinder.findChild(R.id.tvFakeInfo, view) as TextView?
                        if (tvFakeInfo != null) {
                            // The root LinearLayout is passed in two argument positions; the
                            // trailing 4 is passed through as it stands.
                            binding = v4_2(
                                root, cvNote, root, premiumContentView, rvFakeIconList,
                                tbSettings, tvFakeInfo, 4
                            )
                            setContentView(binding.b())
                            context = this
                            setSupportActionBar(binding.h as MaterialToolbar)
                            (binding.h as MaterialToolbar).setNavigationOnClickListener {
                                onBackPressedDispatcher.onBackPressed()
                            }
                            fakeIconListAdapter = MultiTypeAdapter(1)
                            // List order is display order: the app's own icon comes first,
                            // followed by five alternatives, each label read from string
                            // resources.
                            val list = arrayListOf<FakeIconModel>()
                            list.add(FakeIconModel(R.drawable.app_icon_lockscreen, resources.getString(R.string.app_name)))
                            list.add(FakeIconModel(R.drawable.ic_clock, resources.getString(R.string.clock)))
                            list.add(FakeIconModel(R.drawable.ic_news, resources.getString(R.string.news)))
                            list.add(FakeIconModel(R.drawable.ic_calc, resources.getString(R.string.calculator)))
                            list.add(FakeIconModel(R.drawable.ic_whether, resources.getString(R.string.weather)))
                            list.add(FakeIconModel(R.drawable.ic_radio, resources.getString(R.string.radio)))
                            fakeIconListAdapter.items = list
                            (binding.g as RecyclerView).layoutManager = LinearLayoutManager(context)
                            (binding.g as RecyclerView).adapter = fakeIconListAdapter
                            fakeIconListAdapter.payload = FakeIconHolder(this, 29)

                            // Any exception here is swallowed. With an empty accelerometer list,
                            // for example, sensorManager is set but accelerometerSensor is not,
                            // and onStart's registration then fails inside its own catch, so the
                            // screen works without the shake listener.
                            try {
                                if (sharePreferenceUtils.isFaceDown()) {
                                    sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                                    val sensorList =
                                        sensorManager?.getSensorList(Sensor.TYPE_ACCELEROMETER)
                                    accelerometerSensor = sensorList!![0]
                                }
                            } catch (_: Exception) {
                            }

                            // Applied on every creation so the current setting decides.
                            // FLAG_SECURE stops the window content from appearing in screenshots,
                            // and clearing it removes a flag that may already be set.
                            if (sharePreferenceUtils.isScreenShotProtected()) {
                                window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                            } else {
                                window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                            }
                            BillingHelper.getPurchaseLiveData().observe(this) { result ->
                                // As IntruderActivity's observer: no premium card when premium or in trial.
                                app.callback.CallbackDispatcher(this, 10).invoke(result)
                            }
                            (binding.d as TextView).text = getString(R.string.fake_icon_info)
                            // Called once the screen is fully built, with REPLACE_ICON as the
                            // feature.
                            FreeTrialDialogs.showTrialSuccess(this, PremiumFeature.REPLACE_ICON)
                            return
                        }
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Registration runs before super.onStart, and any exception from it is swallowed, so a missing
     * sensor never stops the screen from starting.
     */
    override fun onStart() {
        try {
            sensorManager?.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL)
            sensorActive = false
        } catch (_: Exception) {
        }
        super.onStart()
    }

    /**
     * Pairs with onStart, so no sensor callbacks arrive while the screen is stopped. The catch
     * covers a failed removal.
     */
    override fun onStop() {
        try {
            sensorManager?.unregisterListener(sensorListener)
        } catch (_: Exception) {
        }
        super.onStop()
    }
}
