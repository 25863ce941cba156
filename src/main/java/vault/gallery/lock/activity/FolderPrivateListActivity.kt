/*
 * Shows the hidden items of one vault folder and drives the actions on them: import, delete, move,
 * rename and share. onCreate reads the folder type, name, path and decoy flag (fromFake) from the
 * launching intent. It then builds one adapter for that type and subscribes it to a live database
 * query, so the list refreshes whenever the stored rows change. Callback objects built with a kind
 * number route clicks, selections and import results back into this activity's public members.
 * Import progress arrives through the ImportListener and SelectionListener methods, which fill and
 * then close a LoadingProgressDialog.
 */
package vault.gallery.lock.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.w0_2
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.callbacks2.BaseActivity
import activities.DeleteConfirmListener
import app.callbacks2.SelectionCallback
import app.callbacks2.SelectionCallback2
import app.callbacks2.FolderListObserver
import app.callbacks2.FolderPrivateDelayedTask
import app.callbacks2.FolderPrivateListClickListener
import app.callbacks2.FolderSelectCallback
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.ImportResultHandler
import app.callbacks2.LoadListCoroutine
import app.callbacks2.MoveDialogListener
import app.callbacks2.MoveFolderDialogCoroutine
import app.callbacks2.SelectionCallback3
import app.callbacks2.PrivateListAdListener
import app.callbacks2.OperationCompleteDialogTask
import app.callbacks2.SelectAllListener
import app.callbacks2.ShakeHomeListener
import app.adapter.FileAdapter
import app.adapter.FilesAdapter
import ads.AdsOrganiser
import app.callbacks.ImportListener
import app.callbacks.SelectionListener
import app.result.StartActivityContract
import app.tls2.IntentFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.databinding.FolderPrivateListBinding
import app.dialog.listener.LockOptionsDialog
import app.dialog.listener.PromptDialog
import kotlinx.coroutines.Dispatchers
import app.coroutines.ActivityUtils
import java.io.File
import app.filetransfer.FileRenameViewModel
import vault.gallery.lock.R
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.gallery.lock.view.dialog.LoadingProgressDialog
import vault.gallery.lock.view.dialog.MoveDialog
import vault.gallery.lock.view.dialog.OperationCompleteDialog

class FolderPrivateListActivity : BaseActivity(), ImportListener, SelectionListener {
    lateinit var imageAdapter: FilesAdapter
    lateinit var videoAdapter: FilesAdapter
    lateinit var musicAdapter: FileAdapter
    lateinit var fileAdapter: FileAdapter
    lateinit var progressDialog: ProgressDialog
    /**
     * Folder category from the intent: 1 photos, 2 videos, 3 music, 4 files, -1 when absent. Every
     * per-type branch below switches on it.
     */
    @JvmField var folderType = -1
    /** folderType under the name the sort listener reads; set together with it. */
    @JvmField var type = -1
    /**
     * True when the folder belongs to the decoy vault. It picks the database flag (1 rather than
     * 0) and turns off selection in the adapters.
     */
    @JvmField var fromFake = false
    /** folderPath under the name the folder loader reads. */
    @JvmField var currentFolderPath: String = ""
    var folderPath: String
        get() = currentFolderPath
        set(value) {
            currentFolderPath = value
        }
    private var folderName: String = ""
    /**
     * Set to this in onCreate before the progress dialog and toolbar tint read it; touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Sort mode loaded from preferences in onCreate; this file only stores it.
     */
    @JvmField var sortOrder = 1
    @JvmField var isSignedIn = false
    /**
     * Non-null only between an import start (onCancel/onClear) and its completion, so the progress
     * callbacks do nothing outside that window.
     */
    var loadingDialog: LoadingProgressDialog? = null
    lateinit var binding: FolderPrivateListBinding
    lateinit var preferenceUtils: SharePreferenceUtils
    /**
     * Stays null unless the face-down preference was on in onCreate; onResume and onStop use this
     * to decide whether a listener exists.
     */
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    /**
     * Cleared on every onResume so the shake listener can act again after the user returns.
     */
    @JvmField var shakeHandled = false

    /**
     * Each launcher is registered in onCreate, before the activity starts, with an
     * ImportResultHandler whose kind number (1 to 6) tells it which result it is handling.
     */
    private lateinit var imagePickLauncher: ActivityResultLauncher<Intent?>
    private lateinit var videoPickLauncher: ActivityResultLauncher<Intent?>
    private lateinit var musicPickLauncher: ActivityResultLauncher<Intent?>
    private lateinit var filePickLauncher: ActivityResultLauncher<Intent?>
    private lateinit var folderPickLauncher: ActivityResultLauncher<Intent?>
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent?>
    /** The launchers under the names the Java click listeners read: the slideshow (crop result, kind 1) and the plain refresh one (kind 6). */
    @JvmField var slideShowLauncher: ActivityResultLauncher<Intent?>? = null
    @JvmField var intentLauncher: ActivityResultLauncher<Intent?>? = null
    private val viewModel: FileRenameViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        preferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applySettings(this, preferenceUtils)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_folder_private_list
        )
        // Touch the binding and create the view model before reading the intent
        binding
        viewModel
        context = this
        sortOrder = preferenceUtils.getSortMode()
        // Every extra is read with a key taken from string resources, so the sender must use the
        // same resource strings.
        folderType = intent.getIntExtra(resources.getString(R.string.type), -1)
        type = folderType
        // The folder name and path are required: a missing extra fails the String cast, or the
        // extras!! check, and onCreate crashes.
        folderName = intent.getStringExtra(resources.getString(R.string.folder_name)) as String
        fromFake = intent.getBooleanExtra(resources.getString(R.string.fromFake), false)
        folderPath = intent.extras!!.getString(resources.getString(R.string.folder_path)) as String
        viewModel.setFolderListener(this)
        viewModel.setProgressListener(this)
        imagePickLauncher = registerForActivityResult(
            StartActivityContract(), ImportResultHandler(this, 1)
        )
        videoPickLauncher = registerForActivityResult(
            StartActivityContract(), ImportResultHandler(this, 2)
        )
        musicPickLauncher = registerForActivityResult(
            StartActivityContract(), ImportResultHandler(this, 3)
        )
        filePickLauncher = registerForActivityResult(
            StartActivityContract(), ImportResultHandler(this, 4)
        )
        folderPickLauncher = registerForActivityResult(
            StartActivityContract(), ImportResultHandler(this, 5)
        )
        settingsLauncher = registerForActivityResult(
            StartActivityContract(), ImportResultHandler(this, 6)
        )
        slideShowLauncher = imagePickLauncher
        intentLauncher = settingsLauncher
        progressDialog = ProgressDialog(context, R.style.AppCompatAlertDialogStyle)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        isSignedIn = GoogleSignIn.getLastSignedInAccount(context) != null
        // The remote flag wins over the local preference: once it is true, the tutorial is
        // switched off in preferences as well, so it stays hidden later.
        val shouldHideTutorial = FirebaseRemoteConfig.getInstance().getBoolean("hideShowCase")
        if (shouldHideTutorial) preferenceUtils.disableShowCase()

        // The tutorial footer is shown only when the ShowCase preference (default true) is still
        // set and the remote flag is off. For example, a music folder gets the add-new-files text
        // followed by " " and the music label.
        if (preferenceUtils.getBooleanPref(
                "ShowCase", true
            ) && !shouldHideTutorial
        ) {
            val categoryLabel: String =
                when (folderType) {
                    1 -> getString(R.string.photos)

                    2 -> getString(R.string.videos)

                    3 -> getString(R.string.music)

                    else -> getString(R.string.files)
                }
            val tutorialText = getString(R.string.add_new_files_desc) + " " + categoryLabel
            binding.footerText.text = tutorialText
            binding.loadingAnimation.playAnimation()

            binding.bottomLayout.visibility = View.VISIBLE
            binding.bottomLayout.setOnClickListener(FolderPrivateListClickListener(this, 0xb))
            binding.secondCard.setOnClickListener(FolderPrivateListClickListener(this, 0xc))
        }
        setSupportActionBar(binding.mainToolbar)
        binding.mainToolbar.setNavigationIcon(R.drawable.ic_back)
        // Must run after setNavigationIcon, because the tint applies to the icon that is currently
        // set.
        applyToolbarTint()
        binding.mainToolbar.setNavigationOnClickListener(FolderPrivateListClickListener(this, 0))
        // The empty-state texts depend on the type; any other value keeps the layout defaults.
        when (folderType) {
            1 -> {
                binding.descriptionText.text =
                    resources.getString(R.string.import_) + " " + resources.getString(R.string.photos)
                binding.hintText.text = resources.getString(R.string.photos)
                binding.titleText.text = resources.getString(R.string.empty_info_image)
                binding.subtitleText.text = resources.getString(R.string.empty_info_2_image)
            }

            2 -> {
                binding.descriptionText.text =
                    resources.getString(R.string.import_) + " " + resources.getString(R.string.videos)
                binding.hintText.text = resources.getString(R.string.videos)
                binding.titleText.text = resources.getString(R.string.empty_info_video)
                binding.subtitleText.text = resources.getString(R.string.empty_info_2_video)
            }

            3 -> {
                binding.descriptionText.text =
                    resources.getString(R.string.import_) + " " + resources.getString(R.string.music)
                binding.hintText.text = resources.getString(R.string.music)
                binding.titleText.text = resources.getString(R.string.empty_info_music)
                binding.subtitleText.text = resources.getString(R.string.empty_info_2_music)
            }

            4 -> {
                binding.descriptionText.text =
                    resources.getString(R.string.import_) + " " + resources.getString(R.string.files)
                binding.hintText.text = resources.getString(R.string.files)
                binding.titleText.text = resources.getString(R.string.empty_info_file)
                binding.subtitleText.text = resources.getString(R.string.empty_info_2_file)
            }
        }
        binding.statusText.text = folderName
        binding.firstCard.setOnClickListener(FolderPrivateListClickListener(this, 2))
        binding.backIcon.setOnClickListener(FolderPrivateListClickListener(this, 3))
        binding.shareIcon.setOnClickListener(FolderPrivateListClickListener(this, 4))
        binding.moreIcon.setOnClickListener(FolderPrivateListClickListener(this, 5))
        binding.bottomBar.setOnClickListener(FolderPrivateListClickListener(this, 6))
        binding.headerLayout.setOnClickListener(FolderPrivateListClickListener(this, 7))
        binding.extraLayout.setOnClickListener(FolderPrivateListClickListener(this, 8))
        binding.panelLayout.setOnClickListener(FolderPrivateListClickListener(this, 9))
        binding.searchIcon.setOnClickListener(FolderPrivateListClickListener(this, 10))
        // Photos and videos use a 3-column grid of FilesAdapter, while music and files use a
        // linear FileAdapter. Only the matching lateinit adapter is ever assigned, so code that
        // reads an adapter must switch on the same folderType.
        when (folderType) {
            1 -> {
                imageAdapter = FilesAdapter(this, 0)
                // Selection is allowed only for a signed-in Google account outside the decoy
                // vault.
                imageAdapter.setSelectable(isSignedIn && !fromFake)
                imageAdapter.onItemClick = SelectionCallback2(this, 1)
                binding.itemList.setLayoutManager(GridLayoutManager(this, 3))
                binding.itemList.setAdapter(imageAdapter)
                // The LiveData is bound to this activity's lifecycle, so updates stop when it is
                // destroyed. The observer's kind number differs per type: 1 photos, 3 videos, 2
                // music, 0 files.
                FileDatabaseClient.getInstance(context).database.fileDao
                    .observeFilesByTypeAndPath((if (fromFake) 1 else 0), folderPath).observe(
                        this,
                        FunctionObserverAdapter(
                            5,
                            FolderListObserver(
                                this,
                                1
                            )
                        )
                    )
            }

            2 -> {
                videoAdapter = FilesAdapter(this, 1)
                videoAdapter.setSelectable(isSignedIn && !fromFake)
                videoAdapter.onItemClick = SelectAllListener(this, 1)
                binding.itemList.setLayoutManager(GridLayoutManager(this, 3))
                binding.itemList.setAdapter(videoAdapter)
                FileDatabaseClient.getInstance(context).database.fileDao
                    .observeFilesByTypeAndPath((if (fromFake) 1 else 0), folderPath).observe(
                        this,
                        FunctionObserverAdapter(
                            5,
                            FolderListObserver(
                                this,
                                3
                            )
                        )
                    )
            }

            3 -> {
                musicAdapter = FileAdapter(this, 1)
                musicAdapter.setShowSelectBox(isSignedIn && !fromFake)
                musicAdapter.onItemSelect = SelectionCallback3(this, 1)
                binding.itemList.setLayoutManager(LinearLayoutManager(this))
                binding.itemList.setAdapter(musicAdapter)
                FileDatabaseClient.getInstance(context).database.fileDao
                    .observeFilesByTypeAndPath((if (fromFake) 1 else 0), folderPath).observe(
                        this,
                        FunctionObserverAdapter(
                            5,
                            FolderListObserver(
                                this,
                                2
                            )
                        )
                    )
            }

            4 -> {
                fileAdapter = FileAdapter(this, 0)
                fileAdapter.setShowSelectBox(isSignedIn && !fromFake)
                fileAdapter.onItemSelect = SelectionCallback(this, 1)
                binding.itemList.setLayoutManager(LinearLayoutManager(this))
                binding.itemList.setAdapter(fileAdapter)
                FileDatabaseClient.getInstance(context).database.fileDao
                    .observeFilesByTypeAndPath((if (fromFake) 1 else 0), folderPath).observe(
                        this,
                        FunctionObserverAdapter(
                            5,
                            FolderListObserver(
                                this,
                                0
                            )
                        )
                    )
            }
        }
        val helper = FastScrollerBuilder(binding.itemList)
        helper.useMd2Style()
        helper.build()
        // Preference changes for label visibility are delivered through the kind-0 handler for as
        // long as this activity is alive.
        preferenceUtils.observeLabelVisibility(this, ImportResultHandler(this, 0))
        // The subtitle toggle only makes sense for visual media, so it is hidden for music and
        // files.
        binding.ivSubtitle.setVisibility(if (folderType == 1 || folderType == 2) View.VISIBLE else View.GONE)
        binding.ivSubtitle.setOnClickListener(FolderPrivateListClickListener(this, 1))
        // When face-down is enabled, the first accelerometer is registered. A device without one
        // throws on index 0, and the catch then leaves the feature off without any message.
        try {
            if (preferenceUtils.isFaceDownEnabled) {
                sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                accelerometer = sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
                sensorManager!!.registerListener(
                    shakeListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL
                )
            } else {
                sensorManager!!.unregisterListener(shakeListener)
                sensorManager = null
            }
        } catch (e: Exception) {
            // Covers NullPointerException and any other unexpected errors
        }
        // FLAG_SECURE blocks screenshots and shows a blank preview in the recent-apps screen. It
        // is set or cleared on every create, so a preference change takes effect the next time the
        // screen opens.
        if (preferenceUtils.isScreenShotProtected()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onResume() {
        try {
            // The listener is re-registered only if onCreate created a sensorManager, which
            // matches the unregister in onStop.
            sensorManager?.registerListener(
                shakeListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL
            )
            shakeHandled = false
        } catch (e: Exception) {
        }
        super.onResume()
    }

    override fun onStop() {
        try {
            // When face-down is off, sensorManager is null and the !! throws. The empty catch
            // absorbs this, and super.onStop still runs.
            sensorManager!!.unregisterListener(shakeListener)
        } catch (e: Exception) {
        }
        super.onStop()
    }

    /**
     * Property initializers run during construction, so this listener already exists when onCreate
     * registers it, even though it is declared further down.
     */
    private val shakeListener: ShakeHomeListener = ShakeHomeListener(this, 5)

    /** Opens the import screen of this folder's type through the launcher whose handler imports that type into this folder. */
    fun launchImport() {
        // Each type opens its own import screen through one of the launchers from onCreate: photos
        // use videoPickLauncher, videos use musicPickLauncher, music uses folderPickLauncher and
        // files use filePickLauncher. Any other type returns without launching. The decoy flag is
        // passed on so the import targets the same vault.
        val (screen, launcher) = when (folderType) {
            1 -> ImportPhotosActivity::class.java to videoPickLauncher
            2 -> ImportVideosActivity::class.java to musicPickLauncher
            3 -> ImportMusicActivity::class.java to folderPickLauncher
            4 -> ImportFilesActivity::class.java to filePickLauncher
            else -> return
        }
        launcher.launch(Intent(this, screen).putExtra(resources.getString(R.string.fromFake), fromFake))
    }

    /** applyToolbarTint for the Java selection callbacks. */
    @JvmName("applyToolbarTint")
    fun applyToolbarTintFromListener() = applyToolbarTint()

    @JvmName("applyToolbarTintInternal")
    private fun applyToolbarTint() {
        val value = TypedValue()
        context.theme.resolveAttribute(R.attr.th_tintColor, value, true)
        val color = value.data
        binding.mainToolbar.setNavigationIconTint(color)
    }

    /**
     * Deletion happens only after the user confirms in a two-button PromptDialog, whose
     * DeleteConfirmListener receives the list. A null list throws; an empty one just shows a
     * toast.
     */
    fun confirmDelete(items: ArrayList<Files>?) {
        if (items!!.isEmpty()) {
            Toast.makeText(applicationContext, R.string.nothing_selected, Toast.LENGTH_SHORT).show()
            return
        }

        val deleteDialog = PromptDialog(this@FolderPrivateListActivity as Context, 2)
        deleteDialog.deleteBinding.titleText.setText(resources.getString(R.string.delete))
        deleteDialog.deleteBinding.messageText.setText(resources.getString(R.string.delete_message))
        deleteDialog.onConfirm = DeleteConfirmListener(deleteDialog, this, items, 1)
        deleteDialog.show()
    }

    fun dismissProgress() {
        // Dismisses the shared non-cancelable dialog created in onCreate.
        progressDialog.dismiss()
    }

    /** Deletes the given Files (blocking; run it off the main thread), as DeleteFilesJob does. */
    fun deleteFiles(list: ArrayList<Any>) {
        app.callbacks2.DeleteFilesJob(list, null, this).invokeSuspend(Unit)
    }

    /**
     * An empty selection shows a toast; otherwise the MoveDialog reports the chosen target to
     * MoveDialogListener, while a coroutine on the main dispatcher fills and shows the dialog.
     */
    fun moveFiles(filesToMove: ArrayList<Files?>) {
        if (filesToMove.isEmpty()) {
            Toast.makeText(applicationContext, R.string.nothing_selected, Toast.LENGTH_SHORT).show()
            return
        }
        val moveDialog = MoveDialog(context)
        moveDialog.setFolderListener(MoveDialogListener(moveDialog, this, filesToMove, 0))
        CoroutineScope(Dispatchers.Main).launch { MoveFolderDialogCoroutine(moveDialog, this@FolderPrivateListActivity, null)(this) }
    }

    /**
     * Each file is shared from its stored location, newPath + separator + fileName; a null entry
     * throws. At most 100 files go out: with 150 selected, a message appears and the first 100
     * URIs are sent.
     */
    fun shareFiles(selectedFiles: ArrayList<Files?>) {
        val shareUriStrings = ArrayList<String>()
        for (item in selectedFiles) {
            shareUriStrings.add(item!!.newPath + File.separator + item.fileName)
        }
        if (shareUriStrings.size < 1) {
            Toast.makeText(applicationContext, R.string.nothing_selected, Toast.LENGTH_SHORT).show()
        } else {
            val imageUris = ArrayList<Uri?>()
            if (shareUriStrings.size > 100) {
                ActivityUtils.showMessage(
                    this@FolderPrivateListActivity,
                    "You can share up to 100 files at once."
                )
            }
            val pathsToShare: List<String> =
                shareUriStrings.take(100)
            for (fileString in pathsToShare) {
                // FileProvider turns vault paths into content URIs under the authority
                // packageName.provider, which must match the manifest provider, and
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open them.
                imageUris.add(
                    FileProvider.getUriForFile(
                        this, packageName + ".provider",
                        File(fileString)
                    )
                )
            }
            val intent = Intent()
            intent.setAction(Intent.ACTION_SEND_MULTIPLE)
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
            when (folderType) {
                1 -> intent.setType("image/*")
                2 -> intent.setType("video/*")
                3 -> intent.setType("audio/*")
                else -> intent.setType("*/*")
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, getString(R.string.share)))
        }
    }

    /**
     * The current path is passed only when exactly one item is selected, using that item's
     * previousPath; with several items the dialog gets null. The dialog's list is loaded by a
     * main-dispatcher coroutine.
     */
    fun showRenameDialog(selectedFiles: ArrayList<Files?>) {
        if (selectedFiles.isEmpty()) {
            Toast.makeText(applicationContext, R.string.nothing_selected, Toast.LENGTH_SHORT).show()
            return
        }
        val currentPath: String? =
            if (selectedFiles.size == 1) selectedFiles.first()!!
                .previousPath else null
        val renameDialog = LockOptionsDialog(context, currentPath)
        renameDialog.setFolderListener(FolderSelectCallback(renameDialog, this, selectedFiles, 1))
        CoroutineScope(Dispatchers.Main).launch { LoadListCoroutine(renameDialog, selectedFiles, this@FolderPrivateListActivity, null)(this) }
    }

    /**
     * Starts the import progress UI with controller 4, and onClear does the same with 3. The
     * dialog is stored in loadingDialog so later callbacks update it.
     */
    override fun onCancel() {
        val dialog = LoadingProgressDialog(context)
        loadingDialog = dialog
        dialog.setProgressText(resources.getString(R.string.importing))
        loadingDialog?.show()
        loadingDialog?.setProgressController(IntentFactory(4))
    }

    override fun onClear() {
        val dialog = LoadingProgressDialog(context)
        loadingDialog = dialog
        dialog.setProgressText(resources.getString(R.string.importing))
        loadingDialog?.show()
        loadingDialog?.setProgressController(IntentFactory(3))
    }

    /**
     * Called from worker threads, so the message is handed to the UI thread through a w0_2
     * runnable of kind 29.
     */
    override fun onError(complete: String) {
        runOnUiThread(w0_2(29, this, complete))
    }


    override fun onRename(complete: String) {
        // Updates the status line of the open loading dialog; when no dialog is shown, nothing
        // happens.
        loadingDialog?.binding?.statusText?.setText(complete)
    }

    override fun onRemove(complete: Int) {
        // Receives a 0-100 value: 42 shows "42%" and sets the bar to 42. onProgress below does
        // exactly the same.
        loadingDialog?.binding?.percentText?.setText("$complete" + "%")
        loadingDialog?.binding?.progressIndicator?.setProgress(complete)
    }

    override fun onProgress(complete: Int) {
        loadingDialog?.binding?.percentText?.setText("$complete" + "%")
        loadingDialog?.binding?.progressIndicator?.setProgress(complete)
    }

    /**
     * Ends an import with a count. The loading dialog closes, and "N <type> imported successfully"
     * is shown after a 200 ms delay by a task of kind 0.
     */
    override fun onPageChanged(complete: Int) {
        loadingDialog?.dismiss()

        val completeDialog = OperationCompleteDialog(context)
        when (folderType) {
            1 -> completeDialog.setMessage(
                "$complete " + resources
                    .getString(R.string.photos_imported_successfully)
            )

            2 -> completeDialog.setMessage(
                "$complete " + resources
                    .getString(R.string.videos_imported_successfully)
            )

            3 -> completeDialog.setMessage(
                complete.toString() + " " + resources.getString(R.string.music_imported_successfully)
            )

            4 -> completeDialog.setMessage(
                "$complete " + resources
                    .getString(R.string.files_imported_successfully)
            )
        }

        Handler().postDelayed(
            OperationCompleteDialogTask(this, completeDialog, 0), 200
        )
        // RESULT_OK is reported to the caller only when something was imported. With a count of 0,
        // the caller receives the default canceled result.
        if (complete > 0) {
            setResult(RESULT_OK)
        }
    }

    /**
     * The same completion flow as onPageChanged, but with a fixed saved-as-new-photo message and
     * task kind 1.
     */
    override fun onSelect(complete: Int) {
        loadingDialog?.dismiss()

        val completeDialog = OperationCompleteDialog(context)
        completeDialog.setMessage(resources.getString(R.string.saved_as_a_new_photo))

        Handler().postDelayed(
            OperationCompleteDialogTask(this, completeDialog, 1), 200
        )
        if (complete > 0) {
            setResult(RESULT_OK)
        }
    }

    /**
     * Back first leaves selection mode when the current type's adapter is in it; a second press
     * closes the screen.
     */
    override fun onBackPressed() {
        when (folderType) {
            1 -> if (imageAdapter.isSelectionMode) {
                imageAdapter.clearSelection()
            } else super.onBackPressed()

            2 -> if (videoAdapter.isSelectionMode) {
                videoAdapter.clearSelection()
            } else super.onBackPressed()

            3 -> if (musicAdapter.isSelectionMode) {
                musicAdapter.clearSelection()
            } else super.onBackPressed()

            4 -> if (fileAdapter.isSelectionMode) {
                fileAdapter.clearSelection()
            } else super.onBackPressed()

            else -> super.onBackPressed()
        }
    }

    companion object {

        const val COMPANION_FLAG = false
        /**
         * Mutable static shared by every instance and by other classes; nothing in this file
         * writes it.
         */
        @JvmField var isRunning = false

        @JvmStatic
        fun updateMediaVisibility(activity: FolderPrivateListActivity, boolean: Boolean) {
            val pref = FirebaseRemoteConfig.getInstance()
            val shouldHideAd = pref.getBoolean("hideMediaInAlbum")
            AdsOrganiser.loadNativeObject(activity, activity, "folderPrivateList", PrivateListAdListener(shouldHideAd, boolean, activity, 1))
        }

        @JvmStatic
        fun setSelectionMode(r: FolderPrivateListActivity?, b: Boolean) {
            if (b) {
                r!!.binding.contentLayout.visibility = View.GONE
                r.binding.dividerView.visibility = View.VISIBLE
                r.binding.topLayout.alpha = 0.5F
                r.binding.selectionBar.visibility = View.VISIBLE
                r.binding.buttonLayout.visibility = View.VISIBLE
                r.binding.mainToolbar.setNavigationIcon(R.drawable.ic_close)
            } else {
                r!!.binding.contentLayout.visibility = View.VISIBLE
                r.binding.dividerView.visibility = View.GONE
                r.binding.topLayout.alpha = 1.0f
                r.binding.selectionBar.visibility = View.GONE
                r.binding.buttonLayout.visibility = View.GONE
                r.binding.mainToolbar.setNavigationIcon(R.drawable.ic_back)
            }
        }
        @JvmStatic
        fun runOnMainThread(r: FolderPrivateListActivity?) {
            // Runs a FolderPrivateDelayedTask of kind 2 on the UI thread, so callers on any thread
            // can use it.
            r!!.runOnUiThread(FolderPrivateDelayedTask(r, 2))
        }
    }
}
