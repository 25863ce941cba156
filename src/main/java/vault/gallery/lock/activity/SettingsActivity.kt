/*
 * Presents and persists the app's settings screen. On creation it reads stored preferences into
 * switches and labels, wires each row to a click handler, and writes toggled values back to shared
 * preferences. A broadcast receiver for three actions is registered in onCreate and unregistered
 * in onDestroy, and toggleScreenshotProtection sends one of those actions itself. An accelerometer
 * listener is registered when isFaceDownEnabled is on, removed in onStop and re-registered in
 * onResume. Pattern setup, account picking and permission requests come back through
 * onActivityResult and onRequestPermissionsResult, which update preferences and labels, while a
 * bottom sheet holds the recovery fields.
 */
package vault.gallery.lock.activity

import app.coroutines.ActivityUtils
import android.app.AppOpsManager
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.k0_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.color.MaterialColors
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.result.StartActivityContract
import androidx.core.os.LocaleListCompat
import pub.devrel.easypermissions.EasyPermissions
import app.permission2.PermissionCallbacks
import app.permission2.PermissionRequestBuilder
import app.billing.BillingHelper
import app.billing.FreeTrialDialogs
import app.billing.PremiumFeature
import secret.applock.lockpattern.LockPatternActivity
import app.callbacks2.ShakeHomeListener
import app.callbacks2.SettingsClickListener
import app.callbacks2.SettingsClickListener2
import app.callbacks2.SettingsSheetCallback
import app.callbacks2.BaseActivity
import app.callbacks2.SettingsPremiumCallback
import app.callbacks2.FunctionObserverAdapter
import app.util.AbstractMessageStream
import vault.gallery.lock.R
import vault.gallery.lock.model.ColorModel
import vault.gallery.lock.model.LanguageItem
import vault.gallery.lock.utils.FileUtils
import vault.gallery.lock.utils.SharePreferenceUtils
import androidx.core.content.ContextCompat
import app.databinding.SettingsBinding

class SettingsActivity : BaseActivity(), PermissionCallbacks {
    /**
     * onActivityResult matches this code and, on RESULT_OK, copies the returned "authAccount"
     * extra into the recovery sheet.
     */
    val accountRequestCode = 584
    /**
     * Passed to startActivityForResult by launchPatternLock; onActivityResult sets or keeps
     * "isPatternSet" depending on the result for this code.
     */
    val patternRequestCode = 1
    /**
     * For this code onActivityResult clears "isPatternSet" and resets the label, but only when the
     * result is RESULT_OK.
     */
    @JvmField val removePatternRequestCode = 784
    /**
     * Registered in onCreate for three actions and unregistered in onDestroy; its handling is not
     * in this class.
     */
    val broadcastReceiver: BroadcastReceiver =
        k0_2(this, 9)
    /**
     * Assigned through registerForActivityResult at the end of onCreate, so it can only be
     * launched after creation has finished.
     */
    lateinit var placeDownLockPurchase: ActivityResultLauncher<Intent>
    lateinit var binding: SettingsBinding
    lateinit var context: Context
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    val preferenceUtils: SharePreferenceUtils get() = sharePreferenceUtils
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Stays null unless registerAccelerometer found isFaceDownEnabled true; onResume and onStop
     * use this null check to decide whether to touch the sensor.
     */
    var sensorManager: SensorManager? = null
    lateinit var accelerometerSensor: Sensor
    /**
     * Set back to false on every onResume, whether or not a sensor is registered.
     */
    @JvmField var sensorActive = false
    val sensorListener: SensorEventListener =
        ShakeHomeListener(this, 16)

    /**
     * Registers only when the face-down preference is on. getSensorList returns an empty list on a
     * device with no accelerometer, so indexing [0] throws, and the catch ignores that.
     * sensorManager has already been assigned at that point.
     */
    fun registerAccelerometer() {
        try {
            if (sharePreferenceUtils.isFaceDownEnabled) {
                sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
                accelerometerSensor = sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
                sensorManager!!.registerListener(
                    sensorListener,
                    accelerometerSensor,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The four toggle methods below share one pattern: flip the checkbox, then store its new state
     * under a fixed key. onCreate reads those keys back to restore the switches.
     */
    fun toggleFingerprint() {
        binding.tbFingerPrintUnlock.isChecked = !binding.tbFingerPrintUnlock.isChecked
        val editor = sharePreferenceUtils.sharedPreferences.edit()
        editor.putBoolean("isFinger", binding.tbFingerPrintUnlock.isChecked)
        editor.commit()
        editor.apply()

    }

    /**
     * Besides persisting the flag, this broadcasts ACTION_SCREENSHOT. This activity's own receiver
     * is registered for that action, so it is notified as well. FLAG_SECURE on this window is
     * otherwise set only once, in onCreate.
     */
    fun toggleScreenshotProtection() {
        binding.tbScreenshotProtection.isChecked = !binding.tbScreenshotProtection.isChecked
        val editor = sharePreferenceUtils.sharedPreferences.edit()
        editor.putBoolean("ScreenShotProtection", binding.tbScreenshotProtection.isChecked)
        editor.commit()
        editor.apply()

        val intent = Intent()
        intent.action = context.resources.getString(R.string.ACTION_SCREENSHOT)
        context.sendBroadcast(intent)
    }

    fun toggleSound() {
        binding.tbSound.isChecked = !binding.tbSound.isChecked
        val editor = sharePreferenceUtils.sharedPreferences.edit()
        editor.putBoolean("isSound", binding.tbSound.isChecked)
        editor.commit()
        editor.apply()

    }

    /**
     * A single TypedValue is reused, so each resolveAttribute overwrites it. Each colour's data is
     * therefore copied out right after its call and before the next attribute is resolved. The
     * four theme colours travel to LockPatternActivity as int extras.
     */
    fun launchPatternLock() {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.th_colorPrimary, typedValue, true)
        val color = typedValue.data
        theme.resolveAttribute(R.attr.th_tintColor, typedValue, true)
        val textColor = typedValue.data
        theme.resolveAttribute(R.attr.mainHighLight, typedValue, true)
        val mainColor = typedValue.data
        theme.resolveAttribute(R.attr.th_bg, typedValue, true)
        val bgColor = typedValue.data
        val intent = Intent(LockPatternActivity.H, null, this, LockPatternActivity::class.java)
        intent.putExtra("colorCode", color)
        intent.putExtra("textColorCode", textColor)
        intent.putExtra("mainColorCode", mainColor)
        intent.putExtra("bgColorCode", bgColor)
        startActivityForResult(intent, patternRequestCode)
    }

    /** Same as updateRecoveryInfo. */
    fun updateRecoveryViews() = updateRecoveryInfo()

    /**
     * The "set" branch is taken when any of the three fields is non-empty. Example: email empty
     * and question "Pet?" gives the set branch with tvEmail GONE. Only when all three are null or
     * empty does the label read "not set" in red. That branch does not change the visibility.
     */
    fun updateRecoveryInfo() {
        val recoveryEmail = sharePreferenceUtils.regEmail
        val selectedQuestion = sharePreferenceUtils.recoveryQuestion
        val personalAnswer = sharePreferenceUtils.getStringPref("recovery_answer", "")
        if ((recoveryEmail != null && !recoveryEmail.isEmpty()) || (selectedQuestion != null && !selectedQuestion.isEmpty()) || (personalAnswer != null && !personalAnswer.isEmpty())
        ) {
            // The email row is hidden when no email is stored, even though the question or answer
            // made the branch apply.
            binding.tvEmail.visibility =
                if (recoveryEmail == null || recoveryEmail.isEmpty()) View.GONE else View.VISIBLE
            binding.tvEmail.text = recoveryEmail
            binding.tvEmail.setTextColor(
                MaterialColors.getColor(
                    binding.root,
                    R.attr.th_tintColor
                )
            )

        } else {
            binding.tvEmail.setText(R.string.not_set)
            binding.tvEmail.setTextColor(Color.RED)

        }

    }

    fun toggleVibration() {
        binding.tbVibration.isChecked = !binding.tbVibration.isChecked
        val editor = sharePreferenceUtils.sharedPreferences.edit()
        editor.putBoolean("isVib", binding.tbVibration.isChecked)
        editor.commit()
        editor.apply()

    }

    /**
     * Called by EasyPermissions from onRequestPermissionsResult. The dialog that sends the user to
     * app settings is shown only when at least one permission was permanently denied. An ordinary
     * denial does nothing beyond the flag set below.
     */
    override fun onPermissionsDenied(perms: List<String>) {
        AbstractMessageStream.serverRunning = true

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionRequestBuilder(this).apply {
                settingsTitle = getString(R.string.grant_access)
                requestCode = R.style.Theme_MaterialComponents_DayNight_Dialog
                rationaleMessage = getString(R.string.camera_access_permission_message)
            }.build().show()
        }

    }

    /**
     * The account branch returns early, so its request code never reaches the pattern checks. For
     * the pattern code, any non-OK result shows "unsuccessful". For the remove code, non-OK
     * results are ignored silently.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == accountRequestCode && resultCode == RESULT_OK) {
            if (data != null) {
                val accountName = data.getStringExtra("authAccount")
                if (accountName != null) {
                    (binding.bsRecoveryOption.e as EditText).setText(accountName)
                    (binding.bsRecoveryOption.e as EditText).setSelection(accountName.length)
                }
            }
            return
        }
        if (requestCode == patternRequestCode) {
            if (resultCode == RESULT_OK) {
                val editor = sharePreferenceUtils.sharedPreferences.edit()
                editor.putBoolean("isPatternSet", true)
                editor.commit()
                editor.apply()
                binding.tvSetUnlockPattern.setText(R.string.change_backup_pattern)
                Toast.makeText(this, R.string.pattern_is_now_set, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, R.string.unsuccessful, Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == removePatternRequestCode && resultCode == RESULT_OK) {
            val editor = sharePreferenceUtils.sharedPreferences.edit()
            editor.putBoolean("isPatternSet", false)
            editor.commit()
            editor.apply()
            binding.tvSetUnlockPattern.setText(R.string.set_unlock_pattern)
            Toast.makeText(this, R.string.success, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * With the recovery sheet expanded, the back key collapses it and the activity stays open. A
     * second press then runs the default back behaviour.
     */
    override fun onBackPressed() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The order matters here. The preferences object must exist before registerAccelerometer and
     * the FLAG_SECURE check read it, and the window flag is set before setContentView.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.handleCreate(bundle)
        context = this

        sharePreferenceUtils = SharePreferenceUtils(context)
        val intentFilter = IntentFilter()
        intentFilter.addAction(resources.getString(R.string.ACTION_REFRESH_APP_THEME))
        intentFilter.addAction(resources.getString(R.string.ACTION_REFRESH_PLACE_DOWN))
        intentFilter.addAction(resources.getString(R.string.ACTION_SCREENSHOT))
        registerReceiver(broadcastReceiver, intentFilter)
        registerAccelerometer()
        // FLAG_SECURE keeps the window out of screenshots and out of non-secure displays while the
        // preference is on.
        if (sharePreferenceUtils.isScreenShotProtected()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        ActivityUtils.applyTheme(this, sharePreferenceUtils)
        binding = SettingsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.tbScreenshotProtection.isChecked = sharePreferenceUtils.isScreenShotProtected()
        // The permission hint is hidden only when overlay and usage access are both granted
        val canDrawOverlays = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)
        if (canDrawOverlays) {
            var noGrantedPermissionToGetUsageStatsUsingIntent = false
            try {
                val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
                val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
                val mode = appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid,
                    applicationInfo.packageName
                )
                // checkOpNoThrow reports MODE_ALLOWED only when usage access is granted. If the
                // package lookup fails, the flag stays false and the hint is shown.
                noGrantedPermissionToGetUsageStatsUsingIntent = mode == AppOpsManager.MODE_ALLOWED
            } catch (e: PackageManager.NameNotFoundException) {
            }
            if (noGrantedPermissionToGetUsageStatsUsingIntent) {
                binding.tvPermission.visibility = View.GONE
            } else {
                binding.tvPermission.visibility = View.VISIBLE
            }
        } else {
            binding.tvPermission.visibility = View.VISIBLE
        }
        if (sharePreferenceUtils.getBooleanPref("isPatternSet", false)) {
            binding.tvSetUnlockPattern.text = resources.getString(R.string.change_backup_pattern)
        }
        // The eight theme colours are indexed by themeNo, which must be in 0..7. Example: themeNo
        // 2 selects finalThemeColor3 as the preview background.
        val colorModelList: ArrayList<ColorModel> = ArrayList<ColorModel>()
        colorModelList.add(ColorModel(ContextCompat.getColor(context, R.color.finalThemeColor1)))
        colorModelList.add(ColorModel(ContextCompat.getColor(context, R.color.finalThemeColor2)))
        colorModelList.add(ColorModel(ContextCompat.getColor(context, R.color.finalThemeColor3)))
        colorModelList.add(ColorModel(ContextCompat.getColor(context, R.color.finalThemeColor4)))
        colorModelList.add(ColorModel(ContextCompat.getColor(context, R.color.finalThemeColor5)))
        colorModelList.add(ColorModel(ContextCompat.getColor(context, R.color.finalThemeColor6)))
        colorModelList.add(ColorModel(ContextCompat.getColor(context, R.color.finalThemeColor7)))
        colorModelList.add(ColorModel(ContextCompat.getColor(context, R.color.finalThemeColor8)))
        binding.ivAppTheme.setBackgroundColor(colorModelList[sharePreferenceUtils.themeNo].colorPrimary)
        // Falls back to the localised two-second text when no interval has been saved.
        binding.tvSlideshowInterval.text = sharePreferenceUtils.getStringPref(
            "interval_s",
            sharePreferenceUtils.context.resources.getString(R.string.two_sec)
        )
        binding.tbPlaceDownLock.isChecked = sharePreferenceUtils.isFaceDownEnabled
        // Unset defaults differ: sound starts off and vibration starts on.
        binding.tbSound.isChecked = sharePreferenceUtils.getBooleanPref("isSound", false)
        binding.tbVibration.isChecked = sharePreferenceUtils.getBooleanPref("isVib", true)
        if (sharePreferenceUtils.getBooleanPref("isFrozen", false)) {
            // Shows the stored frozenTime after the "disable until" text. With an empty stored
            // value, only the prefix and a space remain.
            binding.tvFreezeTime.text =
                resources.getString(R.string.disable_untill) + " " + sharePreferenceUtils.getStringPref(
                    "frozenTime",
                    ""
                )
        }
        // "isImmediately" true shows the after-app-close wording; false or unset shows
        // after-screen-off.
        binding.tvImmediate.text =
            if (sharePreferenceUtils.getBooleanPref("isImmediately", false)) resources.getString(
                R.string.after_app_close
            ) else resources.getString(R.string.after_screen_off)
        setSupportActionBar(binding.tbSettings)
        binding.tbSettings.setNavigationOnClickListener(SettingsClickListener2(this, 2))
        // Each row gets its own integer tag. The row and its switch frame for the same option
        // receive different tags, so they dispatch separately.
        binding.llFtp.setOnClickListener(SettingsClickListener(this, 1))
        binding.llTroubleshoot.setOnClickListener(SettingsClickListener(this, 12))
        binding.llCloudSync.setOnClickListener(SettingsClickListener(this, 18))
        binding.viewClickable.setOnClickListener(SettingsClickListener(this, 19))
        binding.llReplaceAppIcon.setOnClickListener(SettingsClickListener(this, 20))
        binding.llReLockApps.setOnClickListener(SettingsClickListener(this, 21))
        binding.llTempDisableAppLock.setOnClickListener(SettingsClickListener(this, 22))
        binding.llSound.setOnClickListener(SettingsClickListener(this, 23))
        binding.flSound.setOnClickListener(SettingsClickListener(this, 24))
        binding.llVibration.setOnClickListener(SettingsClickListener(this, 25))
        binding.flVibration.setOnClickListener(SettingsClickListener(this, 2))
        binding.llShare.setOnClickListener(SettingsClickListener(this, 3))
        binding.llPrivacy.setOnClickListener(SettingsClickListener(this, 4))
        binding.llScreenshotProtection.setOnClickListener(SettingsClickListener(this, 5))
        binding.flScreenshotProtection.setOnClickListener(SettingsClickListener(this, 6))
        binding.llPlaceDownLock.setOnClickListener(SettingsClickListener(this, 7))
        binding.llSlideshowInterval.setOnClickListener(SettingsClickListener(this, 8))
        binding.cvRemoveAds.setOnClickListener(SettingsClickListener(this, 9))
        binding.llChangePassword.setOnClickListener(SettingsClickListener(this, 10))
        binding.llFakePassword.setOnClickListener(SettingsClickListener(this, 11))
        binding.llSetUnlockPattern.setOnClickListener(SettingsClickListener(this, 13))
        binding.llFolderStyle.setOnClickListener(SettingsClickListener(this, 14))
        binding.llAppTheme.setOnClickListener(SettingsClickListener(this, 15))
        binding.llIntruderPicture.setOnClickListener(SettingsClickListener(this, 16))
        binding.llAppLockList.setOnClickListener(SettingsClickListener(this, 17))
        // The fingerprint row stays visible only on API 23+, with hardware detected, a secure
        // keyguard and at least one enrolled fingerprint. Every other combination hides the row
        // and its divider.
        if (Build.VERSION.SDK_INT >= 23) {
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            val obj = getSystemService(FINGERPRINT_SERVICE)
            val fingerprintManager: FingerprintManager? =
                if (obj is FingerprintManager) obj else null

            val hasFinger = if (fingerprintManager != null) {
                try {
                    // Reading isHardwareDetected is wrapped, so any exception it throws counts as
                    // no hardware.
                    fingerprintManager.isHardwareDetected
                } catch (e: Exception) {
                    false
                }
            } else {
                false
            }
            if (hasFinger) {
                if (keyguardManager.isKeyguardSecure) {
                    // fingerprintManager is non-null here because hasFinger can only be true when
                    // it was non-null.
                    if (fingerprintManager!!.hasEnrolledFingerprints()) {
                        binding.tbFingerPrintUnlock.isChecked = sharePreferenceUtils.isFingerprintEnabled
                        binding.llFingerPrintUnlock.setOnClickListener(SettingsClickListener(this, 26))
                        binding.flFingerPrintUnlock.setOnClickListener(SettingsClickListener(this, 27))
                    } else {
                        binding.llFingerPrintUnlock.visibility = View.GONE
                        (binding.divider.layout as LinearLayout).visibility = View.GONE
                    }
                } else {
                    binding.llFingerPrintUnlock.visibility = View.GONE
                    (binding.divider.layout as LinearLayout).visibility = View.GONE
                }
            } else {
                binding.llFingerPrintUnlock.visibility = View.GONE
                (binding.divider.layout as LinearLayout).visibility = View.GONE
            }
        } else {
            binding.llFingerPrintUnlock.visibility = View.GONE
            (binding.divider.layout as LinearLayout).visibility = View.GONE
        }
        // The recovery sheet's behaviour is created once here. onBackPressed relies on it being
        // initialised before any back press.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bsRecoveryOption.h as LinearLayout)
        bottomSheetBehavior.setBottomSheetCallback(
            SettingsSheetCallback(
                this
            )
        )
        (binding.bsRecoveryOption.e as EditText).setText("" + sharePreferenceUtils.regEmail.toString())
        (binding.bsRecoveryOption.d as EditText).setText("" + sharePreferenceUtils.recoveryQuestion.toString())
        (binding.bsRecoveryOption.c as EditText).setText(
            "" + sharePreferenceUtils.getStringPref(
                "recovery_answer",
                ""
            )
        )
        binding.llSetPasswordRecoveryOption.setOnClickListener(SettingsClickListener(this, 28))
        (binding.bsRecoveryOption.g as ImageView).setOnClickListener(SettingsClickListener(this, 29))
        (binding.bsRecoveryOption.f as ImageView).setOnClickListener(SettingsClickListener2(this, 0))
        (binding.bsRecoveryOption.i as MaterialButton).setOnClickListener(SettingsClickListener2(this, 1))
        // Refreshes the summary label from the same three preferences that were just copied into
        // the sheet fields.
        updateRecoveryInfo()
        // LiveData delivers to this observer only while the activity is at least started, and
        // drops it when the activity is destroyed.
        BillingHelper.getPurchaseLiveData().observe(
            this,
            FunctionObserverAdapter(16, SettingsPremiumCallback(this, 0))
        )
        // Remote Config returns false for a key with no value, so the troubleshoot row is visible
        // unless "isTroubleshootOff" is true.
        val representsTroubleshoot =
            FirebaseRemoteConfig.getInstance().getBoolean("isTroubleshootOff")
        binding.llTroubleshoot.visibility = if (representsTroubleshoot) View.GONE else View.VISIBLE
        binding.tvVersion.text = "App Version : 98.0"
        binding.llChangeLanguage.setOnClickListener(SettingsClickListener(this, 0))
        try {
            val list = FileUtils.getLanguageList()
            // Falls back to English when the saved or system language is not in the list
            val defaultLanguageItem: LanguageItem = try {
                var defaultLanguage = sharePreferenceUtils.getStringPref("language", null)
                defaultLanguage = if (defaultLanguage == null) {
                    LocaleListCompat.getDefault().get(0)!!.language
                } else {
                    defaultLanguage
                }
                // firstOrNull gives null for an unknown code, and !! turns that into an exception
                // that triggers the English fallback. If English is also absent, the outer catch
                // leaves tvCurrentLanguage unchanged.
                list.firstOrNull { defaultLanguage == it.code }!!
            } catch (e: Exception) {
                list.firstOrNull { "en" == it.code }!!
            }

            binding.tvCurrentLanguage.text = defaultLanguageItem.translatedTitle
        } catch (e: Exception) {
        }
        FreeTrialDialogs.showTrialSuccess(this, PremiumFeature.PLACE_DOWN_LOCK)
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it runs inside onCreate.
        placeDownLockPurchase = registerForActivityResult(
            StartActivityContract(),
            com.google.firebase.inappmessaging.a(this, 4) as ActivityResultCallback<ActivityResult>
        )
    }

    /**
     * unregisterReceiver throws if the receiver is not registered; the catch keeps teardown going
     * so handleDestroy still runs.
     */
    public override fun onDestroy() {
        try {
            unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
        }
        super.handleDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Empty grantResults, as when the request is interrupted, skips both the EasyPermissions
        // forwarding and the IntruderActivity launch.
        if (grantResults.isNotEmpty()) {
            // EasyPermissions calls back into onPermissionsGranted or onPermissionsDenied on this
            // activity.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
            // This permission request code 1 is separate from patternRequestCode, which arrives
            // through onActivityResult. Only a grant of the first listed permission opens
            // IntruderActivity.
            if (requestCode == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(context, IntruderActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Always reports that no rationale is needed, for every permission.
     */
    override fun shouldShowRequestPermissionRationale(perm: String): Boolean {
        return false
    }

    override fun onPermissionsGranted(perms: ArrayList<String>) {
    }

    /**
     * Re-registers after onStop removed the listener, but only if the sensor was set up during
     * onCreate. Any exception here is ignored so the resume continues.
     */
    override fun onResume() {
        try {
            if (sensorManager != null) {
                sensorManager!!.registerListener(
                    sensorListener,
                    accelerometerSensor,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
            sensorActive = false
        } catch (e: Exception) {
        }
        super.onResume()
    }

    /**
     * Pairs with onResume, so the listener is removed whenever the activity is no longer visible.
     */
    override fun onStop() {
        try {
            if (sensorManager != null) {
                sensorManager!!.unregisterListener(sensorListener)
            }
        } catch (e: Exception) {
        }
        super.onStop()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
