/*
 * Sets up a PIN keypad screen whose title and camera button depend on intent flags for the
 * fake-PIN and reset flows. Keys are wired to listener objects built around this activity.
 * onCreate reads the stored main and fake PINs, loads the shake animation, and optionally
 * registers an accelerometer listener. It then either opens the old-database migration screen or
 * marks migration done. The typed digits, the first-step PIN and the back behaviour are kept in
 * public state here, and onResume/onStop register and unregister the sensor listener while the
 * screen is visible.
 */
package vault.gallery.lock.activity

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import app.callbacks2.AnimationEndListener
import app.callbacks2.BaseActivity
import app.callbacks2.MultiTargetLongClickListener
import app.callbacks2.PinPadClickListener
import app.callbacks2.ShakeHomeListener
import app.coroutines.ActivityUtils
import app.databinding.PinKeypadBinding
import app.filetransfer.PlaceholderViewModel

import ads.AdsOrganiser

import vault.gallery.lock.R
import vault.gallery.lock.utils.FileUtils
import vault.gallery.lock.utils.SharePreferenceUtils

class SetMainLockPinActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var isHome: Boolean = false
    var exitDialogText: String? = null

    /**
     * Loaded in onCreate and given an AnimationEndListener there, so it must not be read before
     * onCreate runs.
     */
    lateinit var shakeAnimation: Animation
    /**
     * Stays null when the face-down preference is off, which makes onResume and onStop skip all
     * sensor work.
     */
    var sensorManager: SensorManager? = null
    var sensor: Sensor? = null
    var isStop: Boolean = false
    var onBackPressedListener: Boolean = false
    /**
     * Read from the same intent extra as isResetFlow, so the two always hold the same value.
     */
    var isFromReset = false

    lateinit var context: Context
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    lateinit var binding: PinKeypadBinding

    var isResetFlow: Boolean = false
    var isAppLock: Boolean = false
    var isFromFake: Boolean = false
    val viewModel: PlaceholderViewModel by viewModels()

    /**
     * Copied from preferences once in onCreate; later changes to the stored PIN are not seen until
     * the activity is recreated.
     */
    var mainLockPin: String = ""
    var fakePin: String = ""
    var mainPinIn: String = ""

    /** Digits typed so far; on the confirm step firstPin holds the PIN of the first step. */
    @JvmField var pinBuffer: String = ""
    /**
     * Alias of mainPinIn: reading or writing either name touches the same string.
     */
    var firstPin: String
        get() = mainPinIn
        set(value) { mainPinIn = value }
    var isConfirmStep: Boolean = false
    /**
     * Alias of onBackPressedListener, so both names share one flag.
     */
    var finishOnBack: Boolean
        get() = onBackPressedListener
        set(value) { onBackPressedListener = value }
    /**
     * Returns the lateinit animation, so it throws if read before onCreate loads it.
     */
    val shake: Animation get() = shakeAnimation

    /** Set by the shake listener once it sent the app home; cleared again in onResume. */
    @JvmField var listenerPaused = false
    /**
     * A single instance is registered in onResume and onCreate and unregistered in onStop and
     * onCreate; unregistering needs this same object.
     */
    val sensorListener = ShakeHomeListener(this, 15)
    val resetClickListener = PinPadClickListener(this, 0)
    val fakePinClickListener = PinPadClickListener(this, 1)
    val keypadClickListener = PinPadClickListener(this, 2)


    /**
     * handleCreate is called in place of super.onCreate, and preferences are applied before the
     * layout is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this, sharePreferenceUtils)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_main_lock_pin)
        val model = viewModel
        context = this

        // If called to reset the password
        isFromReset =  intent.getBooleanExtra(resources.getString(R.string.fromReset), false)
        // The forget flag is read but not kept
        intent.getBooleanExtra(resources.getString(R.string.fromForget), false)
        // Same extra as isFromReset above.
        isResetFlow = intent.getBooleanExtra(resources.getString(R.string.fromReset), false)
        isAppLock = intent.getBooleanExtra(resources.getString(R.string.isAppLock), false)

        isFromFake = intent.getBooleanExtra(resources.getString(R.string.fromFake), false)

        // Both PINs are read before any listener is attached, so handlers see them from the first
        // key press.
        mainLockPin = sharePreferenceUtils.mainLockPin
        fakePin = sharePreferenceUtils.fakePin()

        // When not in the fake flow, the camera button keeps its layout visibility but cannot be
        // clicked.
        if (isFromFake) {
            binding.cameraButton.visibility = View.VISIBLE
        } else {
            binding.topIcon.visibility = View.INVISIBLE
            binding.cameraButton.isEnabled = false
        }

        setContentView(binding.root)
        // The fake flag is checked first, so if both fake and reset extras are true the fake-PIN
        // title wins.
        if(isFromFake) {
            binding.titleText.setText(R.string.create_fake_pin)
        }
        else if(isFromReset) {
            binding.titleText.setText(R.string.enter_new_password)
        }

        // All ten digit keys share one listener instance, which can tell them apart only by the
        // clicked view.
        binding.digitButton0.setOnClickListener(keypadClickListener)
        binding.digitButton1.setOnClickListener(keypadClickListener)
        binding.digitButton2.setOnClickListener(keypadClickListener)
        binding.digitButton3.setOnClickListener(keypadClickListener)
        binding.digitButton4.setOnClickListener(keypadClickListener)
        binding.digitButton5.setOnClickListener(keypadClickListener)
        binding.digitButton6.setOnClickListener(keypadClickListener)
        binding.digitButton7.setOnClickListener(keypadClickListener)
        binding.digitButton8.setOnClickListener(keypadClickListener)
        binding.digitButton9.setOnClickListener(keypadClickListener)

        // Despite its name, fakePinClickListener is the OK key's handler; the camera key gets its
        // own fresh instance.
        binding.okButton.setOnClickListener(fakePinClickListener)
        binding.cameraButton.setOnClickListener(PinPadClickListener(this, 3))

        // The backspace key has separate click and long-click handlers.
        binding.backspaceButton.setOnClickListener(resetClickListener)
        binding.backspaceButton.setOnLongClickListener(MultiTargetLongClickListener(this, 2))


        // The end listener is attached once here; every later start of shakeAnimation reports back
        // through it.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
        shakeAnimation.setAnimationListener(AnimationEndListener(this, 2))

        // Register or release the accelerometer listener depending on the preference
        try {
            // If the device lists no accelerometer, the index lookup throws, the catch swallows
            // it, and sensorManager is left set while sensor stays null.
            if (sharePreferenceUtils.isFaceDownEnabled()) {
                try {
                    sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                    sensor = sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
                    if (sensorManager != null) {
                        sensorManager!!.registerListener(
                            sensorListener, sensor,
                            SensorManager.SENSOR_DELAY_NORMAL
                        )
                    }
                } catch (e: Exception) {
                }
            } else {
                // Any exception here is swallowed, so sensorManager ends up null in both the
                // success and the failure case.
                try {
                    sensorManager!!.unregisterListener(sensorListener)
                    sensorManager = null
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }

        val storageUtils = FileUtils

        // The flag defaults to true, so an existing dbPaths database with no stored flag launches
        // the migration screen, while this activity stays open beneath it.
        if (getDatabasePath("dbPaths").exists() && sharePreferenceUtils.getBooleanPref(
                "migrateData", true
            )
        ) {
            val intent = Intent(this, MigrateOldDBDataActivity::class.java)
            startActivity(intent)
        } else {
            // Reached when there is no old database or migration is already flagged off.
            sharePreferenceUtils.markDataMigrated()
        }

        AdsOrganiser.loadNativeInternal(this, binding.adLayout, "setAppPwd")
    }

    /**
     * Clearing listenerPaused first lets the shake listener act again on this resume.
     */
    override fun onResume() {
        listenerPaused = false
        try {
            if (sensorManager != null) sensorManager!!.registerListener(
                sensorListener, sensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            // Set only if registration did not throw, since an exception skips this line.
            isStop = false

        } catch (e: Exception) {
        }
        super.onResume()
    }

    /**
     * Unregistering here stops sensor callbacks while the screen is not visible; onResume
     * registers the same listener again.
     */
    override fun onStop() {
        try {
            if (sensorManager != null) sensorManager!!.unregisterListener(sensorListener)
        } catch (e: Exception) {
        }
        super.onStop()
    }
}
