/*
 * Receives media shared into the vault, applies the saved theme and night mode, and refuses to
 * import until a main lock PIN of at least four characters exists. When a PIN exists it requests
 * storage permission, and the two ShareFromGalleryAction callbacks continue from there. Imports
 * run as coroutines on the main dispatcher and report back through ImportListener. onCancel
 * creates and shows the progress dialog, onProgress updates it, and onPageChanged dismisses it and
 * shows a result dialog built from mediaType and deleteOriginals.
 */
package vault.gallery.lock.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout

import app.server.AppContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callbacks.ImportListener
import app.callbacks2.DialogDismissListener
import app.callbacks2.ImportSharedFileTask
import app.callbacks2.ShareFromGalleryAction
import app.callbacks2.shareFromGalleryTask
import app.callbacks2.SwitchingRunnable
import app.tls2.IntentFactory
import ads.AdHelper
import ads.AppOpenAdManager

import kotlin.jvm.internal.Ref

import vault.gallery.lock.R
import vault.gallery.lock.database.file.FileDao
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.utils.PermissionUtils
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.gallery.lock.view.dialog.LoadingProgressDialog
import vault.gallery.lock.view.dialog.OperationCompleteDialog

/**
 * Activity for sharing files from gallery to the app
 */
class ShareFromGalleryActivity : AppCompatActivity(), ImportListener {

    companion object {

        const val COMPANION_ID = 0
        const val DEFAULT_VALUE : Int = 0
    }

    lateinit var storageUtils: AppContextProvider
    lateinit var context: Context
    /**
     * 1, 2 and 3 select the photo, video and music messages in onPageChanged; the default -1
     * matches none, leaving only the icon change.
     */
    @JvmField var mediaType = -1
    /** The progress dialog, under the name the Java progress runnables read. */
    @JvmField var loadingProgressDialog: LoadingProgressDialog? = null
    /**
     * The setter writes both the backing field and loadingProgressDialog, but the getter reads
     * only loadingProgressDialog, so a direct write to that field is still seen here.
     */
    var loadingDialog: LoadingProgressDialog? = null
        get() = loadingProgressDialog
        set(value) {
            field = value
            loadingProgressDialog = value
        }
    lateinit var fileDao: FileDao
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    /**
     * When false, the success message gets an extra paragraph saying some originals stayed in the
     * gallery.
     */
    var deleteOriginals = true
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val preferenceUtils = SharePreferenceUtils(this)
        sharePreferenceUtils = preferenceUtils
        val mySharedPreferences = preferenceUtils
        
        // Set theme based on user preferences
        when (mySharedPreferences.getThemeNo()) {
            0 -> setTheme(R.style.ShareFromGalleryTheme1)
            1 -> setTheme(R.style.ShareFromGalleryTheme2)
            2 -> setTheme(R.style.ShareFromGalleryTheme3)
            3 -> setTheme(R.style.ShareFromGalleryTheme4)
            4 -> setTheme(R.style.ShareFromGalleryTheme5)
            5 -> setTheme(R.style.ShareFromGalleryTheme6)
            6 -> setTheme(R.style.ShareFromGalleryTheme7)
            7 -> setTheme(R.style.ShareFromGalleryTheme8)
        }

        // Set theme mode (light/dark)
        val themeMode = mySharedPreferences.getThemeMode()
        // setDefaultNightMode is process-wide in AppCompat; values other than 1, 2 or 3 keep the
        // current mode.
        when (themeMode) {
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            3 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        
        // Initialize views and layout
        val layoutInflater = layoutInflater
        val layoutId = R.layout.activity_share_from_gallery
        // Inflated with no parent, and the cast fails if the layout root is not a
        // ConstraintLayout.
        val rootView = layoutInflater.inflate(layoutId, null, false)
        setContentView(rootView as ConstraintLayout)

        // Check if password is set before allowing import
        if (sharePreferenceUtils.mainLockPin.length < 4) {
             Toast.makeText(this, resources.getString(R.string.set_password_before_import), Toast.LENGTH_SHORT).show()
             finish()
        } else {
            context = this
            storageUtils = AppContextProvider(17)
            fileDao = FileDatabaseClient.getInstance(context).database.fileDao

            // Request required permissions
            PermissionUtils.requestPermissions(
                this,
                ShareFromGalleryAction(this, 0),
                ShareFromGalleryAction(this, 1),
                PermissionUtils.storagePermission
            )

            val instance = AdHelper.adCounter
            AppOpenAdManager.loadAd(null)
        }
    }

    /**
     * Launches the import for the given path
     */
    fun importMedia(filePath: String) {
        // A new main-thread scope is made on each call, so the import task runs on the UI thread
        // unless it switches dispatcher itself.
        val dispatcher = CoroutineScope(Dispatchers.Main)
        dispatcher.launch(block = ImportSharedFileTask(this@ShareFromGalleryActivity, filePath, null))
    }

    /** The shared item cannot be imported; the caller then finishes this screen. */
    fun onAddImageFail() {
        Toast.makeText(this, R.string.failed, Toast.LENGTH_SHORT).show()
    }

    fun importFiles(filePath: String) {
        // A fresh holder whose element starts at 0 is passed to the task, which can write to it.
        val flag = Ref.IntRef()
        val dispatcher = CoroutineScope(Dispatchers.Main)
        dispatcher.launch { shareFromGalleryTask(this@ShareFromGalleryActivity, flag, filePath) }
    }

    // ImportListener implementation
    override fun onPageChanged(count: Int) {
        // Safe call, so a result arriving before onCancel created a dialog skips the dismiss.
        loadingDialog?.dismiss()

        val operationDialog = OperationCompleteDialog(context)
        // Zero and negative counts are both treated as failure.
        if (count <= 0) {
            when (mediaType) {
                1 -> operationDialog.setMessage("Error while importing Photos")
                2 -> operationDialog.setMessage("Error while importing Videos")
                3 -> operationDialog.setMessage("Error while importing Music")
            }
            operationDialog.binding.statusIcon.setImageResource(R.drawable.ic_operation_error)
        } else {
            when (mediaType) {
                1 -> {
                    if (deleteOriginals)
                        // For example, a count of 3 with mediaType 1 gives "3 " followed by the
                        // photos-imported string.
                        operationDialog.setMessage("$count ${getString(R.string.photos_imported_successfully)}")
                    else
                        operationDialog.setMessage("$count ${getString(R.string.photos_imported_successfully)}\n\n${getString(R.string.some_files_could_not_delete_from_the_gallery)}")
                }
                2 -> {
                    if (deleteOriginals)
                        operationDialog.setMessage("$count ${getString(R.string.videos_imported_successfully)}")
                    else
                        operationDialog.setMessage("$count ${getString(R.string.videos_imported_successfully)}\n\n${getString(R.string.some_files_could_not_delete_from_the_gallery)}")
                }
                3 -> {
                    if (deleteOriginals)
                        operationDialog.setMessage("$count ${getString(R.string.music_imported_successfully)}")
                    else
                        operationDialog.setMessage("$count ${getString(R.string.music_imported_successfully)}\n\n${getString(R.string.some_files_could_not_delete_from_the_gallery)}")
                }
            }
        }
        // Handler() binds to the calling thread's looper, so this callback must run on a thread
        // that has one; the dismiss listener is attached right after, before the 200 ms delay
        // ends.
        Handler().postDelayed(SwitchingRunnable(1, this, operationDialog), 200)
        operationDialog.setOnDismissListener(DialogDismissListener(this, 2))
    }

    override fun onProgress(percentage: Int) {
        // Both lines use !!, so onCancel must have created the dialog first; a value of 42 shows
        // "42%" and moves the indicator to 42.
        loadingDialog!!.binding.progressText.text = "$percentage%"
        loadingDialog!!.binding.progressIndicator.progress = percentage
    }

    override fun onError(complete: String) {
        // The message is handed to the runnable on the UI thread, so this callback may come from
        // any thread.
        runOnUiThread(SwitchingRunnable(0, this, complete))
    }

    override fun onCancel() {
        // Each call replaces the reference with a new dialog without dismissing the previous one.
        loadingDialog = LoadingProgressDialog(context).apply {
            setProgressText(resources.getString(R.string.importing))
        }
        loadingDialog!!.show()
        loadingDialog!!.progressController = IntentFactory(6)
    }
}
