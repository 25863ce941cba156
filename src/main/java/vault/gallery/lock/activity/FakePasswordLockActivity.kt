/*
 * Settings screen for a second, fake PIN. A switch turns the fake locker on or off, one row opens
 * SetMainLockPinActivity with the fromFake extra to set or change that PIN, and another row passes
 * its clicks to FakePasswordClickListener. Turning the switch on, changing the PIN and opening the
 * content row all need premium or an active GUEST_LOCKER trial; without either, the premium screen
 * opens instead. onResume rebuilds the visible state from the stored fakePin string and the
 * fakeEnabled flag, and onActivityResult shows the rows once a PIN screen returns RESULT_OK. The
 * shake listener is registered in onCreate when the face-down-enabled preference is on, registered
 * again in onResume, and removed in onStop.
 */
package vault.gallery.lock.activity

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.BillingHelper
import app.billing.FreeTrialDialogs
import app.billing.PremiumFeature
import app.callbacks2.BaseActivity
import app.callbacks2.FakePasswordClickListener
import app.callbacks2.ShakeHomeListener
import app.coroutines.ActivityUtils
import app.workdb.FakePasswordBinding
import com.google.android.material.appbar.MaterialToolbar
import ads.AdsOrganiser
import views.ViewFinder
import vault.gallery.lock.R
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.gallery.lock.view.PremiumContentView

class FakePasswordLockActivity : BaseActivity() {
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    lateinit var binding: FakePasswordBinding
    var sensorManager: SensorManager? = null
    /**
     * Nullable and initially null. It is set only when one of the face-down preferences is on, and
     * it stays null if the sensor lookup throws before the assignment.
     */
    var accelerometerSensor: Sensor? = null
    @JvmField var sensorActive: Boolean = false
    /**
     * Request code for the PIN screen started from toggleFakeLocker. The change-password row uses
     * 121 instead, and onActivityResult treats both codes the same way on RESULT_OK.
     */
    val fakeLockRequestCode = 452
    /**
     * One shared instance, so the unregister calls in onCreate and onStop remove what onCreate and
     * onResume registered.
     */
    val sensorListener = ShakeHomeListener(this, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this, sharePreferenceUtils)
        val view = layoutInflater.inflate(R.layout.activity_fake_passdword_lock, null, false)
        // Advanced after each successful lookup, so it names the view that was absent when the
        // nested checks fail. For example, with textView5 absent it holds R.id.textView5 at the
        // throw.
        var missingId = R.id.adLayout
        val adLayout = ViewFinder.findChild(R.id.adLayout, view) as CardView?
        if (adLayout != null) {
            missingId = R.id.flActiveFakeLocker
            val flActiveFakeLocker = ViewFinder.findChild(R.id.flActiveFakeLocker, view) as FrameLayout?
            if (flActiveFakeLocker != null) {
                missingId = R.id.imageView1
                val imageView1 = ViewFinder.findChild(R.id.imageView1, view) as ImageView?
                if (imageView1 != null) {
                    missingId = R.id.llActiveFakeLocker
                    val llActiveFakeLocker = ViewFinder.findChild(R.id.llActiveFakeLocker, view) as LinearLayout?
                    if (llActiveFakeLocker != null) {
                        missingId = R.id.llChangeFakePassword
                        val llChangeFakePassword = ViewFinder.findChild(R.id.llChangeFakePassword, view) as LinearLayout?
                        if (llChangeFakePassword != null) {
                            missingId = R.id.llHint
                            val llHint = ViewFinder.findChild(R.id.llHint, view) as ConstraintLayout?
                            if (llHint != null) {
                                val root = view as LinearLayout
                                missingId = R.id.llViewContent
                                val llViewContent = ViewFinder.findChild(R.id.llViewContent, view) as LinearLayout?
                                if (llViewContent != null) {
                                    missingId = R.id.premiumContentView
                                    val premiumContentView =
                                        ViewFinder.findChild(R.id.premiumContentView, view) as PremiumContentView?
                                    if (premiumContentView != null) {
                                        missingId = R.id.tbActiveFakeLocker
                                        val tbActiveFakeLocker = ViewFinder.findChild(R.id.tbActiveFakeLocker, view) as Switch?
                                        if (tbActiveFakeLocker != null) {
                                            missingId = R.id.tbSettings
                                            val tbSettings = ViewFinder.findChild(R.id.tbSettings, view) as MaterialToolbar?
                                            if (tbSettings != null) {
                                                missingId = R.id.textView2
                                                val textView2 = ViewFinder.findChild(R.id.textView2, view) as TextView?
                                                if (textView2 != null) {
                                                    missingId = R.id.textView5
                                                    val textView5 = ViewFinder.findChild(R.id.textView5, view) as TextView?
                                                    if (textView5 != null) {
                                                        // root is passed in two argument positions; the
                                                        // trailing 3 is passed through as it stands.
                                                        binding = FakePasswordBinding(
                                                            root, adLayout, flActiveFakeLocker, imageView1,
                                                            llActiveFakeLocker, llChangeFakePassword, llHint, root,
                                                            llViewContent, premiumContentView, tbActiveFakeLocker,
                                                            tbSettings, textView2, textView5, 3
                                                        )
                                                        setContentView(binding.root)
                                                        setSupportActionBar(binding.tbSettings)
                                                        binding.tbSettings.setNavigationOnClickListener {
                                                            onBackPressedDispatcher.onBackPressed()
                                                        }

                                                        // The row and the frame both call toggleFakeLocker,
                                                        // so a tap on either goes through the same premium
                                                        // check and state change.
                                                        binding.llActiveFakeLocker.setOnClickListener {
                                                            toggleFakeLocker()
                                                        }
                                                        binding.flActiveFakeLocker.setOnClickListener {
                                                            toggleFakeLocker()
                                                        }
                                                        binding.llChangeFakePassword.setOnClickListener {
                                                            // Changing the fake PIN is gated. Without premium or
                                                            // an active GUEST_LOCKER trial, the premium screen
                                                            // opens and no PIN screen starts.
                                                            if (!sharePreferenceUtils.isPremium() && !PremiumFeature.GUEST_LOCKER.isTrialActive()) {
                                                                binding.premiumContentView.launchPremiumActivity()
                                                                return@setOnClickListener
                                                            }
                                                            val intent = Intent(this@FakePasswordLockActivity, SetMainLockPinActivity::class.java)
                                                            intent.putExtra("fromFake", true)
                                                            // Request code 121 marks this request. On RESULT_OK,
                                                            // onActivityResult hides the hint and shows both
                                                            // rows.
                                                            startActivityForResult(intent, 121)
                                                        }
                                                        binding.llViewContent.setOnClickListener {
                                                            // The content row uses the same gate, and only a
                                                            // user who passes it reaches
                                                            // FakePasswordClickListener.
                                                            if (!sharePreferenceUtils.isPremium() && !PremiumFeature.GUEST_LOCKER.isTrialActive()) {
                                                                binding.premiumContentView.launchPremiumActivity()
                                                            } else {
                                                                FakePasswordClickListener(this@FakePasswordLockActivity, 4).onClick(it)
                                                            }
                                                        }
                                                        // This block only looks up a sensor for isFaceDown.
                                                        // When the isFaceDownEnabled block below runs to
                                                        // completion, it overwrites both fields and
                                                        // registers or unregisters, so its result is what
                                                        // onResume then uses.
                                                        try {
                                                            if (sharePreferenceUtils.isFaceDown()) {
                                                                sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                                                                val sensorList =
                                                                    sensorManager?.getSensorList(Sensor.TYPE_ACCELEROMETER)
                                                                accelerometerSensor = sensorList?.get(0)
                                                            }
                                                        } catch (_: Exception) {
                                                        }
                                                        try {
                                                            // When disabled, the listener is removed and
                                                            // sensorManager is cleared, so the safe call in
                                                            // onResume registers nothing until the activity is
                                                            // created again.
                                                            if (sharePreferenceUtils.isFaceDownEnabled()) {
                                                                sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                                                                accelerometerSensor =
                                                                    sensorManager?.getSensorList(Sensor.TYPE_ACCELEROMETER)!![0]
                                                                sensorManager?.registerListener(
                                                                    sensorListener,
                                                                    accelerometerSensor,
                                                                    SensorManager.SENSOR_DELAY_NORMAL
                                                                )
                                                            } else {
                                                                sensorManager!!.unregisterListener(sensorListener)
                                                                sensorManager = null
                                                            }
                                                        } catch (_: Exception) {
                                                        }

                                                        // Applied on every creation so the current setting
                                                        // decides. FLAG_SECURE stops the window content from
                                                        // appearing in screenshots, and clearing it removes
                                                        // a flag that may already be set.
                                                        if (sharePreferenceUtils.isScreenShotProtected()) {
                                                            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                                                        } else {
                                                            window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                                                        }

                                                        // Loads a native ad into adLayout under the
                                                        // "guestBottom" key.
                                                        AdsOrganiser.loadNativeInternal(this@FakePasswordLockActivity, binding.adLayout, "guestBottom")
                                                        BillingHelper.getPurchaseLiveData().observe(this) { result ->
                                                            // As IntruderActivity's observer: no premium card (nor ad) when premium or in trial.
                                                            app.callback.CallbackDispatcher(this, 11).invoke(result)
                                                        }
                                                        // Called once every view is wired, with GUEST_LOCKER
                                                        // as the feature.
                                                        FreeTrialDialogs.showTrialSuccess(this, PremiumFeature.GUEST_LOCKER)
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Flips the switch and applies the result. Only turning it from off to on is gated by premium
     * or trial; turning it off always goes ahead. When it turns on and the change row is visible,
     * it stores fakeEnabled as true and makes both rows opaque and clickable. When the row is
     * hidden, it starts the PIN screen with fakeLockRequestCode and stores nothing, so on return
     * onResume sets the switch from whatever fakeEnabled holds then.
     */
    fun toggleFakeLocker() {
        if (!binding.tbActiveFakeLocker.isChecked) {
            if (!sharePreferenceUtils.isPremium() && !PremiumFeature.GUEST_LOCKER.isTrialActive()) {
                binding.premiumContentView.launchPremiumActivity()
                return
            }
        }
        // The switch is changed here in code, and the branch below reads its new value.
        binding.tbActiveFakeLocker.isChecked = !binding.tbActiveFakeLocker.isChecked
        if (binding.tbActiveFakeLocker.isChecked) {
            // The change row's visibility stands in for whether a fake PIN exists, because
            // onResume shows the row only when fakePin differs from "000".
            if (binding.llChangeFakePassword.visibility == View.VISIBLE) {
                sharePreferenceUtils.setFakeEnabled(true)
                binding.llChangeFakePassword.alpha = 1F
                binding.llViewContent.alpha = 1F
                binding.llChangeFakePassword.isEnabled = true
                binding.llViewContent.isEnabled = true
            } else {
                val intent = Intent(this@FakePasswordLockActivity, SetMainLockPinActivity::class.java)
                intent.putExtra("fromFake", true)
                startActivityForResult(intent, fakeLockRequestCode)
            }
        } else {
            // Turning it off leaves the rows visible but dims them to half alpha and blocks
            // clicks, the same state onResume gives a stored false.
            sharePreferenceUtils.setFakeEnabled(false)
            binding.llChangeFakePassword.alpha = 0.5F
            binding.llViewContent.alpha = 0.5F
            binding.llChangeFakePassword.isEnabled = false
            binding.llViewContent.isEnabled = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both request codes lead to the same state: hint hidden and both rows shown. For example,
        // RESULT_OK for 452 from toggleFakeLocker takes the else-if branch, and any other result
        // code changes nothing here. Alpha and enabled state are left to onResume, which Android
        // calls after this callback.
        if (resultCode == RESULT_OK && requestCode == 121) {
            binding.llHint.visibility = View.GONE
            binding.llChangeFakePassword.visibility = View.VISIBLE
            binding.llViewContent.visibility = View.VISIBLE
        } else if (requestCode == fakeLockRequestCode && resultCode == RESULT_OK) {
            binding.llHint.visibility = View.GONE
            binding.llChangeFakePassword.visibility = View.VISIBLE
            binding.llViewContent.visibility = View.VISIBLE
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        // "000" is both the default passed in and the value compared against, so a missing fakePin
        // and one stored as "000" both show the hint instead of the rows.
        if (sharePreferenceUtils.getStringPref("fakePin", "000") == "000") {
            binding.llChangeFakePassword.visibility = View.GONE
            binding.llViewContent.visibility = View.GONE
            binding.llHint.visibility = View.VISIBLE
        } else {
            binding.llChangeFakePassword.visibility = View.VISIBLE
            binding.llViewContent.visibility = View.VISIBLE
            binding.llHint.visibility = View.GONE
        }
        // Reset from fakeEnabled on every resume, which replaces any switch change made before
        // leaving the screen that was not stored.
        binding.tbActiveFakeLocker.isChecked = sharePreferenceUtils.getBooleanPref("fakeEnabled", false)
        if (binding.tbActiveFakeLocker.isChecked) {
            binding.llChangeFakePassword.alpha = 1F
            binding.llViewContent.alpha = 1F
            binding.llChangeFakePassword.isEnabled = true
            binding.llViewContent.isEnabled = true
        } else {
            binding.llChangeFakePassword.alpha = 0.5F
            binding.llViewContent.alpha = 0.5F
            binding.llChangeFakePassword.isEnabled = false
            binding.llViewContent.isEnabled = false
        }
        // With sensorManager null, the safe call skips registration, and any exception from
        // registering is swallowed.
        try {
            sensorManager?.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL)
            sensorActive = false
        } catch (_: Exception) {
        }
        super.onResume()
    }

    /**
     * Removal happens here while registration happens in onResume, so the listener stays
     * registered while the screen is paused but not yet stopped.
     */
    override fun onStop() {
        try {
            sensorManager?.unregisterListener(sensorListener)
        } catch (_: Exception) {
        }
        super.onStop()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
