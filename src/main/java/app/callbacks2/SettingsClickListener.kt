/*
 * Handles clicks on the settings screen: each instance is bound to one fixed index, and onClick
 * runs that index's action against the SettingsActivity it holds. Most indices start another
 * screen, while others delegate to toggles on the activity or open dialogs or the purchase flow.
 * Any index outside 0 to 28 opens the Google account picker. Several indices share one action: 2
 * and 25, 5 and 6, 23 and 24, and 26 and 27. Index 7 has its own logic: it reads and writes the
 * activity's sensorManager, accelerometerSensor, switch state and face-down preference, then sends
 * a refresh broadcast.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.billing.PremiumFeature
import app.billing.BillingHelper
import app.dialog.listener.ChoiceDialog
import app.dialog.listener.LockOptionsDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.AccountPicker
import com.google.android.gms.common.AccountPicker.AccountChooserOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import vault.gallery.lock.R
import vault.gallery.lock.activity.AppLockListActivity
import vault.gallery.lock.activity.AppThemeActivity
import vault.gallery.lock.activity.ChangeLanguageActivity
import vault.gallery.lock.activity.CloudActivity
import vault.gallery.lock.activity.FakeIconActivity
import vault.gallery.lock.activity.FakePasswordLockActivity
import vault.gallery.lock.activity.FolderStyleActivity
import vault.gallery.lock.activity.IntruderActivity
import vault.gallery.lock.activity.PrivacyPolicyActivity
import vault.gallery.lock.activity.SetMainLockPinActivity
import vault.gallery.lock.activity.SettingsActivity
import vault.gallery.lock.activity.SyncStartActivity
import vault.gallery.lock.activity.TroubleShootActivity
import vault.gallery.lock.ftp.FtpActivity

/**
 * index is set by whoever creates the listener and never changes, so one instance maps one view to
 * one action.
 */
class SettingsClickListener(private val activity: SettingsActivity, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                activity.startActivity(Intent(activity, ChangeLanguageActivity::class.java))
            }
            1 -> {
                activity.startActivity(Intent(activity, FtpActivity::class.java))
            }
            2 -> {
                activity.toggleVibration()
            }
            3 -> {
                // Builds a plain-text ACTION_SEND whose text is the shareString resource followed
                // by a store listing address built from packageName; the chooser lets the user
                // pick the target app.
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                intent.type = "text/plain"
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    activity.resources.getString(R.string.shareString)
                        .toString() + "\n https://play.google.com/store/apps/details?id=" + activity.packageName
                )
                activity.startActivity(Intent.createChooser(intent, "Share via"))
            }
            4 -> {
                // The privacy screen receives the page address and its title as the url and title
                // extras.
                val intent = Intent(activity, PrivacyPolicyActivity::class.java)
                intent.putExtra("url", "https://app-site.example/privacy-policy.html")
                intent.putExtra("title", "Privacy Policy")
                activity.startActivity(intent)
            }
            5 -> {
                activity.toggleScreenshotProtection()
            }
            6 -> {
                activity.toggleScreenshotProtection()
            }
            7 -> {
                // The purchase gate applies only when switching on. With the switch off, no
                // premium and no active trial, the purchase flow opens and the switch is left
                // unchanged. A checked switch can always be turned off.
                if (!activity.binding.tbPlaceDownLock.isChecked && !activity.sharePreferenceUtils.isPremium() && !PremiumFeature.PLACE_DOWN_LOCK.isTrialActive()) {
                    val intent = BillingHelper.getPurchaseIntent(activity, false)
                    // getPurchaseIntent may return null, in which case the click does nothing.
                    if (intent != null) {
                        activity.placeDownLockPurchase.launch(intent)
                    }
                } else {
                    // The switch is flipped here, so the branch below reads its new value.
                    activity.binding.tbPlaceDownLock.isChecked =
                        !activity.binding.tbPlaceDownLock.isChecked
                    if (activity.binding.tbPlaceDownLock.isChecked) {
                        // z records whether an accelerometer was found; an empty sensor list or
                        // any exception counts as none. Both paths below run the same query and
                        // differ only in whether sensorManager must be obtained first.
                        var z = true
                        if (activity.sensorManager == null) {
                            try {
                                activity.sensorManager =
                                    activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                                val sensors = activity.sensorManager!!.getSensorList(
                                    Sensor.TYPE_ACCELEROMETER
                                )
                                if (sensors.size <= 0) {
                                    z = false
                                } else {
                                    // The first accelerometer in the list is stored on the
                                    // activity.
                                    activity.accelerometerSensor = sensors[0]
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                z = false
                            }
                        } else {
                            try {
                                val sensors = activity.sensorManager!!.getSensorList(
                                    Sensor.TYPE_ACCELEROMETER
                                )
                                if (sensors.size <= 0) {
                                    z = false
                                } else {
                                    activity.accelerometerSensor = sensors[0]
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                z = false
                            }
                        }
                        // With a sensor, the face-down preference is saved and the accelerometer
                        // is registered. Without one, the user is told and the switch is reverted,
                        // leaving the preference unchanged.
                        if (z) {
                            activity.sharePreferenceUtils.setFaceDown(true)
                            activity.registerAccelerometer()
                        } else {
                            Toast.makeText(
                                activity.context,
                                R.string.sensor_is_not_present,
                                Toast.LENGTH_LONG
                            ).show()
                            activity.binding.tbPlaceDownLock.isChecked = false
                        }
                    } else {
                        try {
                            // Clearing sensorManager makes the next enable look the sensor up
                            // again. If it is already null, the !! throws and is ignored, but the
                            // preference is still cleared.
                            activity.sensorManager!!.unregisterListener(activity.sensorListener)
                            activity.sensorManager = null
                        } catch (ignored: Exception) {
                        }
                        activity.sharePreferenceUtils.setFaceDown(false)
                    }
                    // The refresh broadcast is sent after every toggle, including a failed enable
                    // that reverted the switch.
                    activity.context!!.sendBroadcast(
                        Intent().setAction(
                            activity.context!!.resources.getString(
                                R.string.ACTION_REFRESH_PLACE_DOWN
                            )
                        )
                    )
                }
            }
            8 -> {
                val dialog = ChoiceDialog(activity.context, 1)
                dialog.show()
                // The dismiss listener is attached after show(), which still covers any later
                // dismissal.
                dialog.setOnDismissListener(DialogDismissListener(activity, 1))
            }
            9 -> {
                // Unlike index 7, the purchase intent is started directly and no result is
                // received here; a null intent does nothing.
                val intent = BillingHelper.getPurchaseIntent(activity, false)
                if (intent != null) {
                    activity.startActivity(intent)
                }
            }
            10 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        SetMainLockPinActivity::class.java
                    ).putExtra("fromReset", true)
                )
            }
            11 -> {
                activity.startActivity(Intent(activity, FakePasswordLockActivity::class.java))
            }
            12 -> {
                activity.startActivity(Intent(activity, TroubleShootActivity::class.java))
            }
            13 -> {
                // When the isPatternSet preference is true, a dialog with change and remove
                // options is shown; otherwise launchPatternLock runs.
                if (activity.sharePreferenceUtils.getBooleanPref("isPatternSet", false)) {
                    val inflate: View = activity.layoutInflater.inflate(R.layout.dialog_pattern_options, null, false)
                    // A layout missing either text view fails fast with a NullPointerException
                    // naming the missing resource id.
                    val changePattern = inflate.findViewById<TextView>(R.id.tvChangePattern)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + inflate.resources.getResourceName(R.id.tvChangePattern)
                        )
                    val removePattern = inflate.findViewById<TextView>(R.id.tvRemovePattern)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + inflate.resources.getResourceName(R.id.tvRemovePattern)
                        )
                    // The inflated root must be a LinearLayout, or the cast throws
                    // ClassCastException.
                    val create: AlertDialog = MaterialAlertDialogBuilder(activity)
                        .setView(inflate as LinearLayout)
                        .create()
                    // A color of 0 is fully transparent, so only the inflated layout's own
                    // background shows.
                    create.window?.setBackgroundDrawable(ColorDrawable(0))
                    create.show()
                    // Both rows share DialogClickListener and are told apart by index, 0 for
                    // change and 1 for remove; each holds the dialog it was shown in.
                    changePattern.setOnClickListener(
                        DialogClickListener(
                            create,
                            activity,
                            0
                        )
                    )
                    removePattern.setOnClickListener(
                        DialogClickListener(
                            create,
                            activity,
                            1
                        )
                    )
                } else {
                    activity.launchPatternLock()
                }
            }
            14 -> {
                activity.startActivity(Intent(activity, FolderStyleActivity::class.java))
            }
            15 -> {
                activity.startActivity(Intent(activity, AppThemeActivity::class.java))
            }
            16 -> {
                activity.startActivity(Intent(activity.context, IntruderActivity::class.java))
            }
            17 -> {
                activity.startActivity(Intent(activity.context, AppLockListActivity::class.java))
            }
            18 -> {
                // A previously signed-in Google account goes straight to CloudActivity with the
                // from_login extra set to false; with none, the user starts at SyncStartActivity.
                val canLogin = GoogleSignIn.getLastSignedInAccount(activity) != null
                if (canLogin) {
                    val intent = Intent(activity.context, CloudActivity::class.java)
                    intent.putExtra(activity.resources.getString(R.string.from_login), false)
                    activity.startActivity(intent)
                } else {
                    activity.startActivity(Intent(activity, SyncStartActivity::class.java))
                }
            }
            19 -> {
                // Collapses only an expanded sheet and leaves any other state as it is; index 28
                // is the matching expand.
                if (activity.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    activity.bottomSheetBehavior.state =
                        BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            20 -> {
                activity.startActivity(Intent(activity.context, FakeIconActivity::class.java))
            }
            21 -> {
                val dialog: LockOptionsDialog =
                    LockOptionsDialog(activity.context, 0)
                // Mode 0 reports its choice through SettingsActivityHolder, and the listener is
                // set before show().
                dialog.listener = SettingsActivityHolder(activity)
                dialog.show()
            }
            22 -> {
                // Mode 1 reports to SettingsSelectionHolder, which is handed the six durations
                // below in the order listed.
                val dialog: LockOptionsDialog =
                    LockOptionsDialog(activity.context, 1)
                // Durations in milliseconds: 0, 1, 3, 6, 9 and 12 hours
                dialog.listener = SettingsSelectionHolder(
                    activity,
                    longArrayOf(0L, 3600000L, 10800000L, 21600000L, 32400000L, 43200000L)
                )
                dialog.show()
            }
            23 -> {
                activity.toggleSound()
            }
            24 -> {
                activity.toggleSound()
            }
            25 -> {
                activity.toggleVibration()
            }
            26 -> {
                activity.toggleFingerprint()
            }
            27 -> {
                activity.toggleFingerprint()
            }
            28 -> {
                activity.bottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                // Any index not listed above, negative ones included, opens the account chooser
                // limited to the com.google account type.
                val intent: Intent = AccountPicker.newChooseAccountIntent(
                    AccountChooserOptions.Builder()
                        .setAllowableAccountsTypes(listOf("com.google"))
                        .build()
                )
                try {
                    // The chosen account returns to the activity's result handling under
                    // accountRequestCode. Any exception while starting the picker is swallowed, so
                    // the click then does nothing visible.
                    activity.startActivityForResult(
                        intent,
                        activity.accountRequestCode
                    )
                } catch (e: Exception) {
                }
            }
        }
    }
}
