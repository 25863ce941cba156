/*
 * Hosts the vault home screen: a content area that swaps between a folder list and a notes list by
 * tab, plus a bottom sheet of folder actions opened through moveFileToFolder. onCreate reads the
 * fromFake and fromViewFake intent flags, which hide real-mode controls and change back-press
 * handling. It then wires click listeners, the cloud-sync badge, a broadcast receiver, update and
 * purchase observers, and ads. Sensor registration follows an onCreate, onResume, onStop order,
 * and onPause starts or stops the app-lock service depending on whether any locked apps are
 * stored. onDestroy enqueues a one-off recycle-bin worker before teardown.
 */
package vault.gallery.lock.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.k0_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import app.billing.BillingHelper
import app.billing.FreeTrialDialogs
import app.databinding.HomeScreenBinding
import callbacks.DeleteCallback
import app.callbacks.FolderActionListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.folders.FolderListFragment
import app.folders.NotesFragment
import app.coroutines.ActivityUtils
import kotlinx.coroutines.launch
import androidx.core.app.ActivityCompat
import ads.AppOpenAdManager
import ads.InterstitialCache
import app.result.StartActivityContract
import app.callbacks2.BackgroundTask
import app.callbacks2.AppUpdateCheckTask
import app.callbacks2.BaseActivity
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.MainClickListener
import app.callbacks2.ShakeHomeListener
import app.callbacks2.SheetStateCallback
import app.callbacks2.SyncStatusUpdater
import vault.gallery.lock.R
import vault.gallery.lock.database.applock.AppLockDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.model.FolderModel
import vault.gallery.lock.recyclebin.RecycleBinWorker
import vault.gallery.lock.utils.SharePreferenceUtils
import app.filetransfer.FolderViewModel
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

/**
 * Serves as the view model's listener (folderViewModel.listener = this) and as the Play Core
 * InstallStateUpdatedListener for in-app update progress.
 */
class MainActivity : BaseActivity(), DeleteCallback, FolderActionListener, InstallStateUpdatedListener {

    lateinit var sharePreferenceUtils: SharePreferenceUtils
    lateinit var binding: HomeScreenBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    /**
     * Set together with files by moveFileToFolder; either may be null, and selectedFolder exposes
     * this value.
     */
    @JvmField var folderModel: FolderModel? = null
    @JvmField var files: Files? = null
    /**
     * Starts at 0, which no tab uses, so the first showFragment call with a real tab always
     * commits a fragment; after that, a call for the tab already open does nothing.
     */
    private var currentTab = DEFAULT_VALUE
    /**
     * Assigned only when a tab other than 5 is shown, so reading it earlier throws
     * UninitializedPropertyAccessException; after a switch to notes it still holds the last folder
     * fragment.
     */
    lateinit var currentFragment: FolderListFragment
    /** The folder list shown now (Kotlin callers use this function form). */
    @JvmName("currentFolderFragment")
    fun getCurrentFragment(): FolderListFragment = currentFragment
    private lateinit var currentFragmentNotes: NotesFragment
    lateinit var context: Context
    lateinit var progressDialog: ProgressDialog
    /**
     * Refreshed by updateCloudSyncStatus: true only when a last signed-in Google account exists.
     */
    @JvmField var signedIn = false
    /** Set once the premium-offer in-app message was triggered for this screen (BackgroundTask). */
    @JvmField var pending = false
    /**
     * Matched in onActivityResult; the launcher built in onCreate handles the same sign-in result
     * through the Activity Result API.
     */
    private val signInRequestCode = 133
    private lateinit var signInLauncher: ActivityResultLauncher<Intent>
    /** The sign-in launcher, as the cloud badge click reads it. */
    @JvmField var cloudLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var paused = false
    private var sensor: Sensor? = null
    private var sensorManager: SensorManager? = null
    /**
     * Read from the intent in onCreate and passed to every fragment that showFragment builds.
     */
    @JvmField var fromFake = false
    private var fromViewFake = false
    /**
     * Registered in onCreate for the theme, place-down and screenshot actions and unregistered in
     * onDestroy.
     */
    private val actionReceiver = k0_2(this, 6)

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_STATE = 0
    }

    /** The open tab: 1 photos, 2 videos, 3 music, 4 files, 5 notes. */
    val currentSection: Int
        get() = currentTab

    /** The folder picked for the bottom-sheet actions (folderModel). */
    val selectedFolder: FolderModel?
        get() = folderModel

    fun getActivityContext(): Context = context

    private val sensorListener = ShakeHomeListener(this, 12)

    /**
     * Picks one of three badge styles, each with its own colour, icon and text: not signed in,
     * signed in with sync paused, or signed in and syncing.
     */
    private fun updateCloudSyncStatus() {
        signedIn = GoogleSignIn.getLastSignedInAccount(context) != null
        if (signedIn) {
            if (sharePreferenceUtils.isSyncPaused()) {
                binding.cvCloudSync.setCardBackgroundColor(Color.parseColor("#FFB615"))
                binding.ivCloudSync.setImageResource(R.drawable.cloud_sync_pause)
                binding.tvCloudSync.setText(R.string.sync_pause)
            } else {
                binding.cvCloudSync.setCardBackgroundColor(Color.parseColor("#41D068"))
                binding.ivCloudSync.setImageResource(R.drawable.cloud_sync_complete)
                binding.tvCloudSync.setText(R.string.sync_complete)
            }
        } else {
            binding.cvCloudSync.setCardBackgroundColor(Color.parseColor("#FF6D99"))
            binding.ivCloudSync.setImageResource(R.drawable.cloud_error)
            binding.tvCloudSync.setText(R.string.cloud_backup)
        }
    }

    /**
     * On the enabled path it takes the first accelerometer and registers the listener. On the
     * disabled path it unregisters and nulls sensorManager, so onResume's safe call skips
     * registering. Exceptions from either path are swallowed.
     */
    fun toggleSensorListener() {
        try {
            if (sharePreferenceUtils.isFaceDownEnabled()) {
                sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                sensor = sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
                sensorManager?.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            } else {
                sensorManager!!.unregisterListener(sensorListener)
                sensorManager = null
            }
        } catch (_: Exception) {
        }
    }

    fun getBottomSheetBehavior(): BottomSheetBehavior<LinearLayout> {
        return bottomSheetBehavior
    }

    /**
     * Builds a new fragment on every call but swaps it in only when tab differs from currentTab.
     * For example, showFragment(2) with currentTab 1 replaces llFragment with
     * FolderListFragment(2, …) and titles it videos, while a second showFragment(2) discards the
     * new instance. Tab 5 gets NotesFragment and every other value gets FolderListFragment. No
     * back-stack entry is added, so back presses reach onBackPressed instead of the previous tab.
     */
    fun showFragment(tab: Int) {
        if (tab != 5) {
            val fragment = FolderListFragment(tab, this, fromFake)
            // Exceptions from this branch, such as a commit attempted after state is saved, are
            // swallowed; the notes branch below has no such guard.
            try {
                if (this.currentTab != tab) {
                    currentFragment = fragment
                    this.currentTab = tab
                    setTabTitle(tab)
                    val supportFragmentManager = supportFragmentManager
                    val backStackRecord = supportFragmentManager.beginTransaction()
                    backStackRecord.replace(R.id.llFragment, currentFragment, null)
                    backStackRecord.commit()
                }
            } catch (_: Exception) {
            }
        } else {
            val notesFragment = NotesFragment(this, fromFake)
            if (currentTab != tab) {
                currentFragmentNotes = notesFragment
                currentTab = tab
                setTabTitle(tab)
                val supportFragmentManager = supportFragmentManager
                val backStackRecord = supportFragmentManager.beginTransaction()
                backStackRecord.replace(R.id.llFragment, currentFragmentNotes, null)
                backStackRecord.commit()
            }
        }
    }

    /**
     * Maps 1 to photos, 2 to videos, 3 to music, 4 to files and 5 to note; any other value leaves
     * the title as it was.
     */
    fun setTabTitle(i: Int) {
        if (i == 1) {
            binding.tvTitle.text = resources.getString(R.string.photos)
        } else if (i != 2) {
            if (i == 3) {
                binding.tvTitle.text = resources.getString(R.string.music)
            } else if (i != 4) {
                if (i == 5) {
                    binding.tvTitle.text = resources.getString(R.string.note)
                }
            } else {
                binding.tvTitle.text = resources.getString(R.string.files)
            }
        } else {
            binding.tvTitle.text = resources.getString(R.string.videos)
        }
    }

    override fun onStateUpdate(installState: InstallState) {
        // Only install status 11 shows the snackbar; every other update state is ignored.
        if (installState.installStatus() == 11) {
            showUpdateSnackbar()
        }
    }

    fun showUpdateSnackbar() {
        // Reuses the manager held by AppUpdateCheckTask when one exists, otherwise creates a new
        // one for this context.
        val appUpdateManager = AppUpdateCheckTask.manager ?: AppUpdateManagerFactory.create(context) // Create the Snackbar with update action
        // LENGTH_INDEFINITE keeps the prompt on screen until it is acted on or replaced; tapping
        // update calls completeUpdate.
        Snackbar.make(binding.root, getString(R.string.app_update_message), Snackbar.LENGTH_INDEFINITE).setAction(R.string.update) { appUpdateManager.completeUpdate() }
            .setActionTextColor(Color.YELLOW).show()
    }

    /**
     * Records the folder and files for later sheet actions, then expands the sheet with the notes
     * options on tab 5 and the two media option rows on any other tab.
     */
    override fun moveFileToFolder(folderModel: FolderModel?, files: Files?) {
        this.folderModel = folderModel
        this.files = files
        if (currentTab == 5) {
            binding.bsFo.llMediaOption.visibility = LinearLayout.GONE
            binding.bsFo.llMediaExtraOption.visibility = LinearLayout.GONE
            binding.bsFo.llNotesOption.visibility = LinearLayout.VISIBLE
        } else {
            binding.bsFo.llMediaOption.visibility = LinearLayout.VISIBLE
            binding.bsFo.llMediaExtraOption.visibility = LinearLayout.VISIBLE
            binding.bsFo.llNotesOption.visibility = LinearLayout.GONE
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Left empty, so folder-menu requests do nothing on this screen.
     */
    override fun showFolderMenu(view: View, folderModel: FolderModel?) {}

    /**
     * When the remote-config flag hideShowCaseHome is true, the showcase is marked shown and never
     * displayed. Otherwise, the ShowCaseHome preference (default true) lets it appear: it is
     * marked shown before the overlay becomes visible. On API 33 and above, displaying it also
     * requests notification permission.
     */
    override fun refresh() {
        val hideShowCaseHome = FirebaseRemoteConfig.getInstance().getBoolean("hideShowCaseHome")
        if (hideShowCaseHome) {
            sharePreferenceUtils.setShowCaseHomeShown()
        }
        if (sharePreferenceUtils.getBooleanPref("ShowCaseHome", true) && !hideShowCaseHome) {
            sharePreferenceUtils.setShowCaseHomeShown()
            // The text is the add-files description and the photos label, joined by one space.
            binding.tvShowcaseDesc.text = getString(R.string.add_new_files_desc) + " " + getString(R.string.photos)
            binding.lavShowcase.playAnimation()
            binding.clShowcase.visibility = View.VISIBLE
            binding.clShowcase.setOnClickListener(MainClickListener(this, 12))
            if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(this, arrayOf("android.permission.POST_NOTIFICATIONS"), 0)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs only for request code 133 with RESULT_OK and a result intent; it then opens
        // CloudActivity with the from_login extra for request code 1000.
        if (requestCode == signInRequestCode && resultCode == RESULT_OK && data != null) {
            val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(this)
            if (account != null) {
                val personId: String? = account.id

                startActivityForResult(Intent(context, CloudActivity::class.java).putExtra(resources.getString(R.string.from_login), true), 1000)
            }
        }
    }

    /**
     * The first back press collapses an expanded sheet. After that, fromViewFake leaves directly.
     * Premium users or those from the fake locker get a confirm dialog, and others get the trial
     * offer. A started trial opens its feature's screen; otherwise finishAffinity closes the task.
     */
    override fun onBackPressed() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            if (fromViewFake) {
                finishWithAds()
            } else {
                if (sharePreferenceUtils.isPremium() || sharePreferenceUtils.getBooleanPref("FromFakeLocker", false)) {
                    FreeTrialDialogs.showConfirmDialog(this) {
                        finishAffinity()
                    }
                } else {
                    FreeTrialDialogs.offerFreeTrial(this, null) {
                        if (it == app.billing.PremiumFeature.NONE) finishAffinity() else app.callback.CallbackDispatcher(this, 27).invoke(it)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        context = this
        sharePreferenceUtils = SharePreferenceUtils(this)
        fromFake = intent.getBooleanExtra("fromFake", false)
        fromViewFake = intent.getBooleanExtra("fromViewFake", false)
        val intentFilter = IntentFilter()
        intentFilter.addAction(resources.getString(R.string.ACTION_REFRESH_APP_THEME))
        intentFilter.addAction(resources.getString(R.string.ACTION_REFRESH_PLACE_DOWN))
        intentFilter.addAction(resources.getString(R.string.ACTION_SCREENSHOT))
        registerReceiver(actionReceiver, intentFilter)
        progressDialog = ProgressDialog(context, R.style.AppCompatAlertDialogStyle)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        // Does the same as the onActivityResult branch through the Activity Result API; the result
        // is force-unwrapped, so a null result would throw.
        signInLauncher = registerForActivityResult(StartActivityContract()) { result: ActivityResult? ->
            if (result!!.resultCode == RESULT_OK && result.data != null) {
                val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(this)
                if (account != null) {
                    val personId: String? = account.id
                    startActivityForResult(Intent(context, CloudActivity::class.java).putExtra(resources.getString(R.string.from_login), true), 1000)
                }
            }
        }
        cloudLauncher = signInLauncher

        // Only outside fake mode: when isNew is true, IntruderActivity opens once and
        // setNew(false) is called.
        if (!fromFake) {
            val isNew = sharePreferenceUtils.getBooleanPref("isNew", false)
            if (isNew) {
                val intent = Intent(context, IntruderActivity::class.java)
                startActivity(intent)
                sharePreferenceUtils.setNew(false)
            }
        }
        ActivityUtils.setSharedPreferences(this, sharePreferenceUtils)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        val folderViewModel: FolderViewModel by viewModels()
        binding.setFolderViewModel(folderViewModel)
        // The sheet's state changes go to a SheetStateCallback on this activity, while
        // onBackPressed and moveFileToFolder set its state directly.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bsFo.llFolderOperationBS)
        bottomSheetBehavior.setBottomSheetCallback(SheetStateCallback(this))
        // Hands this activity to the view model as its listener, shows progress and resets the
        // view model's states before any fragment loads.
        folderViewModel.listener = this
        folderViewModel.progressVisible.set(true)
        folderViewModel.resetStates()
        binding.ivHeaderAction.setOnClickListener(MainClickListener(this, 0))

        // In fake mode the settings icon, its dot, both real-mode controls and the cloud badge are
        // hidden.
        if (fromFake) {
            binding.ivSettings.visibility = View.GONE
            binding.ivSettingsDot.visibility = View.GONE
            binding.ivRealModeShortcut.visibility = View.GONE
            binding.ivRealModeAction.visibility = View.GONE
            binding.cvCloudSync.visibility = View.GONE
        }
        updateCloudSyncStatus()

        // Watches the unique work named syncWorker for as long as this activity lives; results go
        // to a SyncStatusUpdater built with 1, while the purchase observer below uses 0 with the
        // same adapter.
        WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData("syncWorker").observe(
            this,
            FunctionObserverAdapter(12, SyncStatusUpdater(1, this)),
        )

        binding.ivToolbarAction.setOnClickListener(MainClickListener(this, 1))
        binding.ivHeaderAction.setOnClickListener(MainClickListener(this, 4))
        binding.ivRealModeAction.setOnClickListener(MainClickListener(this, 5))
        binding.cvCloudSync.setOnClickListener(MainClickListener(this, 6))

        binding.bsFo.llMediaOption.setOnClickListener(MainClickListener(this, 7))
        binding.bsFo.llMediaExtraOption.setOnClickListener(MainClickListener(this, 8))
        binding.bsFo.llNotesOption.setOnClickListener(MainClickListener(this, 9))
        binding.bsFo.llCommonOption.setOnClickListener(com.google.android.material.snackbar.a(7, this, folderViewModel))

        // settingsDotVisibility defaults to true, so the dot shows until that preference is stored
        // as false.
        if (sharePreferenceUtils.getBooleanPref("settingsDotVisibility", true)) {
            binding.ivSettingsDot.visibility = View.VISIBLE
        }

        binding.ivSettings.setOnClickListener(MainClickListener(this, 10))
        binding.ivRealModeShortcut.setOnClickListener(MainClickListener(this, 11))
        binding.llQuickAction.setOnClickListener(MainClickListener(this, 2))
        binding.llQuickShortcut.setOnClickListener(MainClickListener(this, 3))

        // Must run after sharePreferenceUtils is set, because it reads the face-down preference.
        toggleSensorListener()
        if (sharePreferenceUtils.isScreenShotProtected()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // The update check runs in lifecycleScope and is cancelled with the activity; this check
        // skips launching it in an already destroyed activity.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycleScope.launch(block = AppUpdateCheckTask(this, this, null))
        }

        BillingHelper.getPurchaseLiveData().observe(
            this,
            FunctionObserverAdapter(12, SyncStatusUpdater(0, this)),
        )

        AppOpenAdManager.loadAd(null)

        InterstitialCache.load(this)

        FreeTrialDialogs.showExpiredTrial(this)
    }

    override fun onDestroy() {
        // ExistingWorkPolicy.KEEP means that if recycleBinWorker is already queued or running,
        // this request is dropped instead of starting a second run.
        val build = OneTimeWorkRequest.Builder(RecycleBinWorker::class.java).build()
        WorkManager.getInstance(this).enqueueUniqueWork("recycleBinWorker", ExistingWorkPolicy.KEEP, listOf(build))
        // Guarded because unregisterReceiver throws when the receiver is not registered.
        try {
            unregisterReceiver(actionReceiver)
        } catch (_: Exception) {
        }
        handleDestroy()
    }

    override fun onPause() {
        // Queries the app-lock database synchronously on the calling thread each time the screen
        // pauses.
        val hasLockedApps = AppLockDatabaseClient.getInstance(context)
            .database.appLockDao().getLockedApps().isNotEmpty()
        // Unless isFrozen is set, any stored locked app sets StartApplock and starts the service;
        // with none, the flag is cleared and applock.list.stopself is broadcast.
        if (!sharePreferenceUtils.getBooleanPref("isFrozen", false)) {
            if (hasLockedApps) {
                sharePreferenceUtils.setStartApplock(true)
                ActivityUtils.startAppLockService(this)
            } else {
                sharePreferenceUtils.setStartApplock(false)
                sendBroadcast(Intent("applock.list.stopself"))
            }
        }
        super.onPause()
    }

    override fun onResume() {
        try {
            // Registers only if toggleSensorListener left a sensorManager; when the feature is off
            // this is null and nothing happens.
            sensorManager?.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            paused = false
        } catch (_: Exception) {
        }
        // Runs BackgroundTask on this activity one second (1000 ms) later, posted to the current
        // thread's looper.
        Handler().postDelayed(BackgroundTask(this, 6), 1000)
        super.onResume()
    }

    override fun onStop() {
        try {
            // Pairs with the registration in onResume, so the listener still receives events
            // between onPause and onStop.
            sensorManager?.unregisterListener(sensorListener)
        } catch (_: Exception) {
        }
        super.onStop()
    }
}
