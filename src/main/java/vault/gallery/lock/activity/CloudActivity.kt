/*
 * Runs the Google Drive backup screen. onCreate inflates a Binding and restores the two switches
 * from preferences. It then feeds three lifecycle-bound sources into CloudUiUpdater, each with its
 * own case number: the SyncStatus singleton, the WorkManager unique work "syncWorker" and the file
 * table. Switches, buttons and a fresh login all reach SyncScheduler.scheduleSync with a restart
 * flag. The shake listener is set up in onCreate only when the face-down preference is on, and it
 * is then registered in onStart and unregistered in onStop.
 */
package vault.gallery.lock.activity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import app.callbacks2.BaseActivity
import app.callbacks2.CloudClickListener
import app.callbacks2.CloudUiUpdater
import app.callbacks2.ShakeHomeListener
import app.callbacks2.SyncClickListener
import app.coroutines.ActivityUtils
import app.sync.SyncScheduler
import app.toast.ToastHelper
import app.upload.SyncStatus
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import vault.gallery.lock.R
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.utils.SharePreferenceUtils

/**
 * Google Drive backup screen: signed-in account, sync state and progress (CloudUiUpdater), counts
 * per file type, sync now / backup / restore, pause and Wi-Fi-only switches.
 */
class CloudActivity : BaseActivity() {

    /** Views of activity_cloud that the screen and its listeners use. */
    class Binding(val root: View) {
        /**
         * Each lookup is non-null asserted, so a layout missing any of these ids fails with a
         * NullPointerException as soon as Binding is built.
         */
        @JvmField val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.tbCloud)!!
        @JvmField val tvAccount: TextView = root.findViewById<TextView>(R.id.tvAccount)!!
        @JvmField val ivSyncStatus: ImageView = root.findViewById<ImageView>(R.id.ivSyncStatus)!!
        @JvmField val tvSyncStatus: TextView = root.findViewById<TextView>(R.id.tvSyncStatus)!!
        @JvmField val tvSyncMessage: TextView = root.findViewById<TextView>(R.id.tvSyncMessage)!!
        @JvmField val lav: LottieAnimationView = root.findViewById<LottieAnimationView>(R.id.lav)!!
        /**
         * This is the same view object as lav, not a second animation.
         */
        @JvmField val syncAnimationView: LottieAnimationView = lav
        @JvmField val tvType1Total: TextView = root.findViewById<TextView>(R.id.tvType1Total)!!
        @JvmField val tvType1Synced: TextView = root.findViewById<TextView>(R.id.tvType1Synced)!!
        @JvmField val tvType1Pending: TextView = root.findViewById<TextView>(R.id.tvType1Pending)!!
        @JvmField val tvType2Total: TextView = root.findViewById<TextView>(R.id.tvType2Total)!!
        @JvmField val tvType2Synced: TextView = root.findViewById<TextView>(R.id.tvType2Synced)!!
        @JvmField val tvType2Pending: TextView = root.findViewById<TextView>(R.id.tvType2Pending)!!
        @JvmField val tvType3Total: TextView = root.findViewById<TextView>(R.id.tvType3Total)!!
        @JvmField val tvType3Synced: TextView = root.findViewById<TextView>(R.id.tvType3Synced)!!
        @JvmField val tvType3Pending: TextView = root.findViewById<TextView>(R.id.tvType3Pending)!!
        @JvmField val tvType4Total: TextView = root.findViewById<TextView>(R.id.tvType4Total)!!
        @JvmField val tvType4Synced: TextView = root.findViewById<TextView>(R.id.tvType4Synced)!!
        @JvmField val tvType4Pending: TextView = root.findViewById<TextView>(R.id.tvType4Pending)!!
        @JvmField val tvType5Total: TextView = root.findViewById<TextView>(R.id.tvType5Total)!!
        @JvmField val tvType5Synced: TextView = root.findViewById<TextView>(R.id.tvType5Synced)!!
        @JvmField val tvType5Pending: TextView = root.findViewById<TextView>(R.id.tvType5Pending)!!
        /**
         * These two switches mirror the "pauseSync" and "useWifiOnly" preferences, read in
         * onCreate and written by their listeners.
         */
        @JvmField val swPauseSync: SwitchMaterial = root.findViewById<SwitchMaterial>(R.id.swPauseSync)!!
        @JvmField val swWifiOnly: SwitchMaterial = root.findViewById<SwitchMaterial>(R.id.swWifiOnly)!!
        @JvmField val btnSyncNow: View = root.findViewById<View>(R.id.btnSyncNow)!!
        @JvmField val btnBackup: View = root.findViewById<View>(R.id.btnBackup)!!
        @JvmField val btnRestore: View = root.findViewById<View>(R.id.btnRestore)!!
    }

    companion object {
        const val COMPANION_ID = 0
    }

    lateinit var binding: Binding
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    lateinit var context: Context
    /**
     * Stays null unless the face-down preference was on in onCreate, so the safe calls in onStart
     * and onStop then do nothing.
     */
    var sensorManager: SensorManager? = null
    var accelerometerSensor: Sensor? = null
    /**
     * Cleared on every onStart, right after the listener is registered.
     */
    @JvmField var sensorActive = false
    val sensorListener = ShakeHomeListener(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this, sharePreferenceUtils)
        binding = Binding(layoutInflater.inflate(R.layout.activity_cloud, null, false))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(CloudClickListener(this, 5))

        // Prefers the email of the last signed-in Google account and falls back to the stored
        // "CloudEmail" preference.
        binding.tvAccount.text = GoogleSignIn.getLastSignedInAccount(this)?.email
            ?: sharePreferenceUtils.getStringPref("CloudEmail", "")
        binding.tvAccount.setOnClickListener(CloudClickListener(this, 0))
        binding.btnSyncNow.setOnClickListener(SyncClickListener(this))
        binding.btnBackup.setOnClickListener(CloudClickListener(this, 1))
        binding.btnRestore.setOnClickListener(CloudClickListener(this, 3))

        // The checked state is set before the listener is attached, so restoring it does not write
        // the preference back or reschedule the sync.
        binding.swPauseSync.isChecked = sharePreferenceUtils.isSyncPaused()
        binding.swPauseSync.setOnCheckedChangeListener { _, checked ->
            sharePreferenceUtils.putBoolean("pauseSync", checked)
            // A pause cancels the scheduled work; resuming schedules it again.
            SyncScheduler.scheduleSync(false, context, sharePreferenceUtils)
        }
        // Restored before its listener is attached, for the same reason as the pause switch.
        binding.swWifiOnly.isChecked = sharePreferenceUtils.getBooleanPref("useWifiOnly", false)
        binding.swWifiOnly.setOnCheckedChangeListener { _, checked ->
            sharePreferenceUtils.putBoolean("useWifiOnly", checked)
            // The network constraint changed, so the pending request is replaced.
            SyncScheduler.scheduleSync(true, context, sharePreferenceUtils)
        }

        // All three observers are bound to this activity's lifecycle, so updates stop when it is
        // destroyed.
        SyncStatus.INSTANCE.observe(this, Observer<Any?> { CloudUiUpdater(this, 0).invoke(it) })
        // Case 1 of CloudUiUpdater receives the list of WorkInfo for the unique work named
        // "syncWorker".
        WorkManager.getInstance(this).getWorkInfosForUniqueWorkLiveData("syncWorker")
            .observe(this) { CloudUiUpdater(this, 1).invoke(it) }
        FileDatabaseClient.getInstance(this).database.fileDao.observeAllFiles()
            .observe(this, Observer<Any?> { CloudUiUpdater(this, 2).invoke(it) })

        // Just signed in: the first sync starts at once.
        if (intent.getBooleanExtra(resources.getString(R.string.from_login), false)) {
            // Uses restart false, the same flag as a backup.
            SyncScheduler.scheduleSync(false, this, sharePreferenceUtils)
        }

        try {
            // The sensor is looked up only when the face-down preference is on; otherwise both
            // sensor fields stay null.
            if (sharePreferenceUtils.isFaceDown()) {
                sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                // An empty sensor list makes the index throw. The catch below swallows it, leaving
                // sensorManager set and accelerometerSensor null.
                accelerometerSensor = sensorManager?.getSensorList(Sensor.TYPE_ACCELEROMETER)!![0]
            }
        } catch (_: Exception) {
        }
    }

    /** Uploads what is not yet in the cloud. */
    fun onBackupClicked() {
        // Passes restart false, so SyncScheduler gets the same flag as the pause switch.
        startSync(false)
    }

    /** Restarts the sync so that files missing on this device are downloaded now. */
    fun onRestoreClicked() {
        startSync(true)
    }

    /**
     * Shared by backup and restore, which differ only in the restart flag passed to SyncScheduler.
     */
    private fun startSync(restart: Boolean) {
        // Network is checked before the pause state, so a paused device that is offline shows the
        // no-internet toast.
        if (!ToastHelper.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
        } else if (sharePreferenceUtils.isSyncPaused()) {
            Toast.makeText(this, R.string.sync_is_pause, Toast.LENGTH_SHORT).show()
        } else {
            // The animation is shown only when the sync is actually scheduled, not when a toast
            // stopped it.
            binding.lav.visibility = View.VISIBLE
            SyncScheduler.scheduleSync(restart, this, sharePreferenceUtils)
        }
    }

    fun closeScreen() {
        // Goes through the back dispatcher instead of finish, so any registered back callbacks
        // still run.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onStart() {
        try {
            // Registration happens before super.onStart and inside a try, so a failure here does
            // not stop the activity from starting.
            sensorManager?.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL)
            sensorActive = false
        } catch (_: Exception) {
        }
        super.onStart()
    }

    override fun onStop() {
        try {
            // Undoes the registration from onStart, so the listener receives no readings while the
            // screen is not visible.
            sensorManager?.unregisterListener(sensorListener)
        } catch (_: Exception) {
        }
        super.onStop()
    }
}
