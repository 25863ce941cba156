/*
 * Shows one category of hidden items (photos, videos, music, files or notes, chosen by the integer
 * type extra) as a list backed by a live database query, with selection, share, delete, export and
 * import. onCreate reads preferences and intent extras, registers the refresh receiver and six
 * activity-result launchers, builds the adapter and layout manager for the type, and wires
 * numbered click-listener objects to the views. Progress reaches the activity through the
 * ImportListener and SelectionListener callbacks set on the shared FileMoveViewModel. Those
 * callbacks drive a LoadingProgressDialog and then a delayed OperationCompleteDialog. The type
 * field decides which of the four lateinit adapters exists, so any code that touches an adapter
 * must branch on type first.
 */
package vault.gallery.lock.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.k0_2
import androidx.appcompat.app.w0_2
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.FileAdapter
import app.adapter.FilesAdapter
import app.callbacks.ImportListener
import app.callbacks.SelectionListener
import app.callbacks2.AllPrivateListClickListener
import app.callbacks2.BaseActivity
import app.callbacks2.DialogActionHandler
import app.callbacks2.FolderSelectCallback
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.ListUpdateCallback
import app.callbacks2.PrivateListAdListener
import app.callbacks2.PrivateListResultHandler
import app.callbacks2.SelectAllListener
import app.callbacks2.SelectionCallback
import app.callbacks2.SelectionCallback2
import app.callbacks2.SelectionCallback3
import app.callbacks2.ShakeHomeListener
import app.callbacks2.ShowDialogIfAliveRunnable
import app.databinding.AllPrivateListBinding
import app.dialog.listener.LockOptionsDialog
import app.callbacks2.AllPrivateListLoadTask
import app.dialog.listener.PromptDialog
import app.filetransfer.FileMoveViewModel
import app.result.StartActivityContract
import app.tls2.IntentFactory
import app.coroutines.ActivityUtils
import ads.AdsOrganiser

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import vault.gallery.lock.R
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.gallery.lock.view.dialog.LoadingProgressDialog
import vault.gallery.lock.view.dialog.OperationCompleteDialog

import java.io.File

class AllPrivateListActivity : BaseActivity(), ImportListener, SelectionListener {
    lateinit var binding: AllPrivateListBinding
    lateinit var context: Context
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    /**
     * Only the adapter matching type is initialized in onCreate: 1 and 2 use FilesAdapter in a
     * three-column grid, 3 and 4 use FileAdapter in a vertical list, and type 5 gets none, so
     * reading any other adapter throws UninitializedPropertyAccessException.
     */
    lateinit var imagePrivateListAdapter: FilesAdapter
    lateinit var videoPrivateListAdapter: FilesAdapter
    lateinit var musicPrivateListAdapter: FileAdapter
    lateinit var filePrivateListAdapter: FileAdapter
    lateinit var progressDialog: ProgressDialog

    val viewModel: FileMoveViewModel by viewModels()
    /**
     * Category code from the intent extra: 1 photos, 2 videos, 3 music, 4 files, 5 notes. It stays
     * -1 when the extra is missing, which leaves no adapter set up.
     */
    @JvmField var type = -1
    /**
     * Overwritten in onCreate with the stored sort mode, so the 1 only holds before that.
     */
    @JvmField var sortType = 1
    /**
     * Replaced by a new dialog each time onCancel or onClear starts an operation; the progress
     * callbacks write into whichever instance is current and do nothing while it is null.
     */
    var loadingDialog: LoadingProgressDialog? = null
    /**
     * Read once in onCreate from the last signed-in Google account; together with isFromFake it
     * decides whether the adapters allow selection.
     */
    @JvmField var isGoogleSignedIn = false
    /**
     * True when the intent carries the fromFake extra; it also makes getFilesByType receive 1
     * instead of 0 as its second argument and turns selection off.
     */
    @JvmField var isFromFake = false
    /** isFromFake under the name the slideshow click reads; set together with it. */
    @JvmField var fromFake = false
    /** The launchers under the names the Java click listeners read: the slideshow (crop result, kind 1) and the plain refresh one (kind 6). */
    @JvmField var slideShowLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var intentLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * All six launchers are registered in onCreate, before the activity is started, as
     * registerForActivityResult requires; each gets a PrivateListResultHandler with its own kind,
     * from 1 to 6.
     */
    lateinit var importImageLauncher: ActivityResultLauncher<Intent>
    lateinit var importVideoLauncher: ActivityResultLauncher<Intent>
    lateinit var importMusicLauncher: ActivityResultLauncher<Intent>
    lateinit var importFileLauncher: ActivityResultLauncher<Intent>
    lateinit var importNotesLauncher: ActivityResultLauncher<Intent>
    lateinit var importAllLauncher: ActivityResultLauncher<Intent>
    /**
     * Set only when face-down detection is enabled; onResume and onStop reach it through safe
     * calls, so while it is null they do nothing.
     */
    var sensorManager: SensorManager? = null
    var sensor: Sensor? = null

    /**
     * Cleared in onResume after the listener is registered again.
     */
    @JvmField var isSensorPaused = false

    /**
     * The same listener instance goes to every registerListener and unregisterListener call, which
     * is what lets each unregister match the earlier registration.
     */
    val sensorListener =
        ShakeHomeListener(
            this,
            1
        )


    /**
     * Preferences are created before the theme is applied, and the theme before setContentView
     * inflates the layout, so the views pick up the chosen theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyTheme(this, sharePreferenceUtils)
        binding =
            DataBindingUtil.setContentView(this,
                R.layout.activity_all_private_list
            )
        binding
        this.viewModel
        this.context = this@AllPrivateListActivity
        sortType = sharePreferenceUtils.getSortMode()
        // Both callback roles of the shared view model point back here, so this activity's
        // ImportListener and SelectionListener methods receive the operation updates.
        this.viewModel.folderListener = this@AllPrivateListActivity
        this.viewModel.progressListener = this@AllPrivateListActivity
        // The extra key is itself a string resource, so the sender and this activity must both
        // resolve the same R.string.type value.
        type = intent.getIntExtra(this.resources.getString(R.string.type),
            -1
        )
        isFromFake = intent.getBooleanExtra(resources.getString(R.string.fromFake), false)
        fromFake = isFromFake
        isGoogleSignedIn = GoogleSignIn.getLastSignedInAccount(context) != null
        val intentFilter = IntentFilter()
        intentFilter.addAction(resources.getString(R.string.ACTION_REFRESH_FOLDER_DATA))
        intentFilter.addAction(resources.getString(R.string.ACTION_REFRESH_APP_THEME))
        // Receives the folder-data and theme refresh actions until onDestroy unregisters it.
        registerReceiver(refreshReceiver, intentFilter)

        // Cannot be dismissed by back or by a touch outside.
        progressDialog = ProgressDialog(context, R.style.AppCompatAlertDialogStyle)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)

        importImageLauncher = this.registerForActivityResult(
            StartActivityContract(),
            PrivateListResultHandler(this, 1)
        )
        importMusicLauncher = this.registerForActivityResult(
            StartActivityContract(),
            PrivateListResultHandler(this, 2)
        )
        importFileLauncher = this.registerForActivityResult(
            StartActivityContract(),
            PrivateListResultHandler(this, 3)
        )
        importNotesLauncher = this.registerForActivityResult(
            StartActivityContract(),
            PrivateListResultHandler(this, 4)
        )
        importAllLauncher = this.registerForActivityResult(
            StartActivityContract(),
            PrivateListResultHandler(this, 5)
        )
        importVideoLauncher = this.registerForActivityResult(
            StartActivityContract(),
            PrivateListResultHandler(this, 6)
        )
        slideShowLauncher = importImageLauncher
        intentLauncher = importVideoLauncher

        // The tutorial needs both the stored ShowCaseAllFiles preference (true when unset) and a
        // false remote hideShowCase flag.
        val isShowCaseDisabled = FirebaseRemoteConfig.getInstance().getBoolean("hideShowCase")

        if (isShowCaseDisabled) {
            sharePreferenceUtils.disableShowCaseAllFiles()
        }

        if (sharePreferenceUtils.getBooleanPref(
                "ShowCaseAllFiles",
                true
            ) && !isShowCaseDisabled
        ) {
            // Any type other than 1 to 3, notes included, gets the files label; for example, type
            // 5 shows the add-new-files text followed by the files string.
            val typeText = when (type) {
                1 -> {
                    getString(R.string.photos)
                }

                2 -> {
                    getString(R.string.videos)
                }

                3 -> {
                    getString(R.string.music)
                }

                else -> {
                    getString(R.string.files)
                }
            }
            binding.tutorialMessageText.text = getString(R.string.add_new_files_desc) + " "+ typeText
            binding.shimmerView.playAnimation()
            binding.tutorialsContainer.visibility = View.VISIBLE

            // These two listeners are attached only while the tutorial is shown.
            binding.importsSecondaryCard.setOnClickListener(
                AllPrivateListClickListener(
                    this,
                    1
                )
            )
            binding.tutorialsContainer.setOnClickListener(
                AllPrivateListClickListener(
                    this,
                    2
                )
            )
        }

        setSupportActionBar(binding.toolbar)
        // Kind 11 handles the navigation icon, which setSelectionMode swaps between back and
        // close.
        binding.toolbar.setNavigationOnClickListener(
            AllPrivateListClickListener(this, 11)
        )

        // Type 5 only gets a title; its import and empty-state texts keep the layout defaults.
        if (type == 1) {
            binding.titleText.text = resources.getString(R.string.all_photos)
            binding.importText.text = resources.getString(R.string.import_) + " " + resources.getString(
                R.string.photos
            )
            binding.importText1.text = resources.getString(R.string.import_) + " " + resources.getString(
                R.string.photos
            )
            binding.emptyInfoText.text = resources.getString(R.string.empty_info_image)
            binding.emptyInfoText2.text = resources.getString(R.string.empty_info_2_image)
        } else if (type == 2) {
            binding.titleText.text = resources.getString(R.string.all_videos)
            binding.importText.text = resources.getString(R.string.import_) + " " + resources.getString(
                R.string.videos
            )
            binding.importText1.text = resources.getString(R.string.import_) + " " + resources.getString(
                R.string.videos
            )
            binding.emptyInfoText.text = resources.getString(R.string.empty_info_video)
            binding.emptyInfoText2.text = resources.getString(R.string.empty_info_2_video)
        } else if (type == 3) {
            binding.titleText.text = resources.getString(R.string.all_music)
            binding.importText.text = resources.getString(R.string.import_) + " " + resources.getString(
                R.string.music
            )
            binding.importText1.text = resources.getString(R.string.import_) + " " + resources.getString(
                R.string.music
            )
            binding.emptyInfoText.text = resources.getString(R.string.empty_info_music)
            binding.emptyInfoText2.text = resources.getString(R.string.empty_info_2_music)
        } else if (type == 4) {
            binding.titleText.text = resources.getString(R.string.all_files)
            binding.importText.text = resources.getString(R.string.import_) + " " + resources.getString(
                R.string.files
            )
            binding.importText1.text = resources.getString(R.string.import_) + " " + resources.getString(
                R.string.files
            )
            binding.emptyInfoText.text = resources.getString(R.string.empty_info_file)
            binding.emptyInfoText2.text = resources.getString(R.string.empty_info_2_file)
        } else if (type == 5) {
            binding.titleText.text = resources.getString(R.string.all_notes)
        }
        // Each branch pairs an adapter, a layout manager and a LiveData query from getFilesByType.
        // Observing with this activity as owner ties the updates to its lifecycle. The
        // ListUpdateCallback kind differs per type: photos 1, videos 3, music 2, files 0.
        if (type == 1) {
            imagePrivateListAdapter = FilesAdapter(
                this, 0)
            // Selection is allowed only with a Google account signed in and outside fake mode; for
            // example, signed in but opened from fake gives false.
            imagePrivateListAdapter.isSelectable = isGoogleSignedIn && !isFromFake
            imagePrivateListAdapter.clickListener =
                SelectionCallback2(this, 0)
            val layoutManager = GridLayoutManager(this, 3)
            binding.allList.layoutManager = layoutManager
            binding.allList.adapter = imagePrivateListAdapter
            // The second argument is 1 in fake mode and 0 otherwise, so the query differs between
            // the two modes.
            val data = FileDatabaseClient.getInstance(context).database.fileDao
                .getFilesByType(type, if (isFromFake) 1 else 0)
            data.observe(
                this, FunctionObserverAdapter(
                    0,
                    ListUpdateCallback(
                        this, 1
                    )
                )
            )
        } else if (type == 2) {
            videoPrivateListAdapter = FilesAdapter(
                this, 1)
            videoPrivateListAdapter.isSelectable = isGoogleSignedIn && !isFromFake
            videoPrivateListAdapter.clickListener = SelectAllListener(
                this, 0)
            val layoutManager = GridLayoutManager(this, 3)

            binding.allList.layoutManager = layoutManager
            binding.allList.adapter = videoPrivateListAdapter
            val data = FileDatabaseClient.getInstance(context).database.fileDao
                .getFilesByType(type, if (isFromFake) 1 else 0)
            data.observe(
                this, FunctionObserverAdapter(
                    0,
                    ListUpdateCallback(
                        this, 3
                    )
                )
            )
        } else if (type == 3) {
            musicPrivateListAdapter = FileAdapter(
                this, 1)
            musicPrivateListAdapter.setShowSelectBox(isGoogleSignedIn && !isFromFake)
            musicPrivateListAdapter.listener = SelectionCallback3(
                this, 0)
            val layoutManager = LinearLayoutManager(this)
            binding.allList.layoutManager = layoutManager
            binding.allList.adapter = musicPrivateListAdapter
            val data = FileDatabaseClient.getInstance(context).database.fileDao
                .getFilesByType(type, if (isFromFake) 1 else 0)
            data.observe(
                this, FunctionObserverAdapter(
                    0,
                    ListUpdateCallback(
                        this, 2
                    )
                )
            )
        } else if (type == 4) {
            filePrivateListAdapter = FileAdapter(
                this, 0)
            filePrivateListAdapter.setShowSelectBox(isGoogleSignedIn && !isFromFake)
            filePrivateListAdapter.listener = SelectionCallback(
                this, 0)
            val layoutManager = LinearLayoutManager(this)
            binding.allList.layoutManager = layoutManager
            binding.allList.adapter = filePrivateListAdapter
            var data = FileDatabaseClient.getInstance(context).database.fileDao
                .getFilesByType(type, if (isFromFake) 1 else 0)
            data.observe(
                this, FunctionObserverAdapter(
                    0,
                    ListUpdateCallback(
                        this, 0
                    )
                )
            )
        }

        // The fast scroller is built for every type, including those that set no adapter.
        val helper = FastScrollerBuilder(binding.allList)
        helper.useMd2Style()
        helper.build()
        // Label-visibility changes go to the same handler class the launchers use, here with kind
        // 0.
        sharePreferenceUtils.observeLabelVisibility(
            this,
            PrivateListResultHandler(
                this,
                0
            )
        )

        // The subtitle icon is shown only for photos and videos
        binding.subtitleIcon.visibility =
            if (type == 1 || type == 2) View.VISIBLE else View.GONE

        // Each view gets its own AllPrivateListClickListener kind (0 to 11 across this method),
        // which is how one listener class serves every button.
        binding.subtitleIcon.setOnClickListener(
            AllPrivateListClickListener(
                this,
                0
            )
        )
        binding.importsCard.setOnClickListener(
            AllPrivateListClickListener(
                this,
                3
            )
        )
        binding.longPressIcon.setOnClickListener(
            AllPrivateListClickListener(
                this,
                4
            )
        )
        binding.slideShowIcon.setOnClickListener(
            AllPrivateListClickListener(
                this,
                5
            )
        )
        binding.shareLayout.setOnClickListener(
            AllPrivateListClickListener(
                this,
                6
            )
        )
        binding.deleteLayout.setOnClickListener(
            AllPrivateListClickListener(
                this,
                7
            )
        )
        binding.unhideLayout.setOnClickListener(
            AllPrivateListClickListener(
                this,
                8
            )
        )
        binding.sortIcon.setOnClickListener(
            AllPrivateListClickListener(this, 9)
        )
        binding.selectAllIcon.setOnClickListener(
            AllPrivateListClickListener(
                this,
                10
            )
        )
        // Accelerometer use depends on the face-down preference; if the sensor list is empty,
        // get(0) throws and the inner catch skips registration.
        try {
            val isEnabled = sharePreferenceUtils.isFaceDownEnabled
            try {
                if (isEnabled) {
                    sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
                    sensor = sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0)
                    sensorManager?.registerListener(
                        sensorListener,
                        sensor,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                } else {
                    sensorManager!!.unregisterListener(sensorListener)
                    sensorManager = null
                }
            } catch (_: Exception) {
            }

        } catch (e: Exception) {
        }
        // Apply screenshot protection setting
        if (sharePreferenceUtils.isScreenShotProtected()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered, for
     * instance if onCreate ended before registering it, hence the empty catch.
     */
    override fun onDestroy() {
        try {
            unregisterReceiver(refreshReceiver)
        } catch (e: Exception) {
        }
        handleDestroy()
    }

    /**
     * While selecting, the first back press only clears the selection. Types 5 and -1 have no
     * adapter and go straight to super, so no uninitialized adapter is read.
     */
    override fun onBackPressed() {
        if (type == 1) {
            if (imagePrivateListAdapter.isSelectionMode) {
                imagePrivateListAdapter.clearSelection()
                return
            }
        } else if (type == 2) {
            if (videoPrivateListAdapter.isSelectionMode) {
                videoPrivateListAdapter.clearSelection()
                return
            }
        } else if (type == 3) {
            if (musicPrivateListAdapter.isSelectionMode) {
                musicPrivateListAdapter.clearSelection()
                return
            }
        } else if (type == 4) {
            if (filePrivateListAdapter.isSelectionMode) {
                filePrivateListAdapter.clearSelection()
                return
            }
        }
        super.onBackPressed()
    }

    companion object {

        const val COMPANION_ID = 0
        /**
         * Loads the native ad for the allPrivateList placement; the listener gets the remote
         * hideMediaInAlbum flag and whether the list has files at the time of this call.
         */
        fun updateAlbumVisibility(
            activity: AllPrivateListActivity,
            hasFiles: Boolean
        ) {
            val isEnabled = FirebaseRemoteConfig.getInstance().getBoolean("hideMediaInAlbum")
            AdsOrganiser.loadNativeObject(
                activity,
                activity,
                "allPrivateList",
                PrivateListAdListener(isEnabled, hasFiles, activity, 0)
            )
        }

        /**
         * Swaps the main layout for the selection layout and back. In selection mode the toolbar
         * shows a close icon, clickableView becomes visible and topContainer is dimmed to half
         * opacity; leaving restores alpha 1 and the back icon.
         */
        @JvmStatic
        fun setSelectionMode(
            activity: AllPrivateListActivity,
            isEnabled: Boolean
        ) {
            if (isEnabled) {
                activity.binding.mainLayout.visibility = View.GONE
                activity.binding.subLayout.visibility = View.VISIBLE
                activity.binding.mainBottomLayout.visibility = View.VISIBLE
                activity.binding.toolbar.setNavigationIcon(R.drawable.ic_close)
                activity.binding.clickableView.visibility = View.VISIBLE
                activity.binding.topContainer.alpha = 0.5f
            } else {
                activity.binding.mainLayout.visibility = View.VISIBLE
                activity.binding.subLayout.visibility = View.GONE
                activity.binding.mainBottomLayout.visibility = View.GONE
                activity.binding.toolbar.setNavigationIcon(R.drawable.ic_back)
                activity.binding.clickableView.visibility = View.GONE
                activity.binding.topContainer.alpha = 1.0f
            }
        }

        /**
         * Resolves th_tintColor from the current theme with references followed, so data holds the
         * final color value rather than a resource id, and that value becomes the navigation icon
         * tint.
         */
        @JvmStatic
        fun tintNavigationIcon(activityRef: AllPrivateListActivity) {
            val typedValue = TypedValue()
            val theme = activityRef.context.theme
            theme.resolveAttribute(R.attr.th_tintColor, typedValue, true)
            val colorRes = typedValue.data
            activityRef.binding.toolbar.setNavigationIconTint(colorRes)
        }

        const val DEFAULT_TYPE = 0
    }

    /**
     * An empty list only shows a nothing-selected toast; otherwise a PromptDialog of kind 2 asks
     * first, and the DialogActionHandler holding the dialog, this activity and the list carries
     * out the action.
     */
    fun showDeleteDialog(fileList: java.util.ArrayList<Files>) {
        if (fileList.isEmpty()) {
            Toast.makeText(
                applicationContext,
                this.resources.getString(R.string.nothing_selected),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val dialog = PromptDialog(this as Context, 2)
            dialog.deleteBinding.titleText.text =
                this.resources.getString(R.string.delete)
            dialog.deleteBinding.messageText.text = this.resources.getString(R.string.delete_per_message)
            dialog.path = DialogActionHandler(dialog, this, fileList, 0)
            dialog.show()
        }
    }

    /**
     * Each file is addressed by its new path plus its file name; for example, new path /data/x and
     * name a.jpg give /data/x/a.jpg. These paths become content URIs through the FileProvider
     * authority packageName + ".provider", which must match the provider declared in the manifest.
     */
    fun shareFiles(fileList: java.util.ArrayList<Files>) {
        val imagePaths: ArrayList<String> =
            ArrayList()
        fileList.forEach { file: Files ->
            val path = file.getNewPath() + File.separator + file.getFileName()
            imagePaths.add(path)
        }

        // The empty check comes after the loop, so an empty selection simply builds no paths.
        if (imagePaths.size < 1) {
            Toast.makeText(
                applicationContext,
                this.resources.getString(R.string.nothing_selected),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val uris: ArrayList<Uri?> = ArrayList<Uri?>()
            for (path in imagePaths) {
                uris.add(
                    FileProvider.getUriForFile(this, packageName + ".provider", File(path))
                )
            }
            val share = Intent()
            share.setAction(Intent.ACTION_SEND_MULTIPLE)
            share.putParcelableArrayListExtra(
                Intent.EXTRA_STREAM,
                uris as ArrayList<out Parcelable?>
            )
            // The MIME type follows the category; for type 5 none is set.
            if (type == 1) {
                share.setType("image/*")
            } else if (type == 2) {
                share.setType("video/*")
            } else if (type == 3) {
                share.setType("audio/*")
            } else if (type == 4) {
                share.setType("*/*")
            }
            // Grants the receiving app read access to the content URIs, which it could not open
            // otherwise.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    share,
                    getString(R.string.share)
                )
            )
        }
    }

    /** Delete button: asks before deleting the selection (showDeleteDialog). */
    fun deleteSelected(selectedItems: java.util.ArrayList<Files>) = showDeleteDialog(selectedItems)

    /**
     * With exactly one item, its previousPath is passed to the folder dialog as the preset
     * location; with several items, null is passed. FolderSelectCallback is attached to the dialog
     * along with the same list.
     */
    fun exportFiles(selectedItems: java.util.ArrayList<Files>) {
        if (selectedItems.isEmpty()) {
            Toast.makeText(
                applicationContext,
                this.resources.getString(
                    R.string.nothing_selected
                ),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            var selectPos: String? = null
            if (selectedItems.size == 1) {
                selectPos = selectedItems.first().previousPath
            }
            val dialog =
                LockOptionsDialog(
                    context,
                    selectPos
                )
            dialog.listener =
                FolderSelectCallback(
                    dialog,
                    this,
                    selectedItems,
                    0
                )
            // AllPrivateListLoadTask is constructed on the main dispatcher with the dialog, the
            // selection and this activity.
            CoroutineScope(Dispatchers.Main).launch {
                AllPrivateListLoadTask(dialog, selectedItems as ArrayList<Any>, this@AllPrivateListActivity)
            }
        }
    }

    /**
     * onCancel and onClear both open a fresh importing dialog and differ only in the IntentFactory
     * argument: 1 here and 0 in onClear.
     */
    override fun onCancel() {
        loadingDialog =
            LoadingProgressDialog(
                context
            )
        val text = resources.getString(R.string.importing)
        loadingDialog?.setProgressText(
            text
        )
        loadingDialog?.show()
        loadingDialog?.setProgressControllerAi(
            IntentFactory(
                1
            )
        )
    }

    override fun onError(complete: String) {
        loadingDialog?.binding?.messageText?.setText(complete)
    }

    /**
     * For example, progress 42 sets the text to 42% and the indicator to 42; onRemove does exactly
     * the same.
     */
    override fun onProgress(progress: Int) {
        loadingDialog?.binding?.percentText?.text = "$progress%"
        loadingDialog?.binding?.progressIndicator?.setProgress(progress)
    }

    override fun onRemove(progress: Int) {
        loadingDialog?.binding?.percentText?.text = "$progress%"
        loadingDialog?.binding?.progressIndicator?.setProgress(progress)
    }

    override fun onClear() {
        loadingDialog =
            LoadingProgressDialog(
                context
            )
        val text = resources.getString(R.string.importing)
        loadingDialog?.setProgressText(
            text
        )
        loadingDialog?.show()
        loadingDialog?.setProgressControllerAi(
            IntentFactory(0)
        )
    }

    /**
     * Closes the progress dialog and shows the saved-as-new-photo message after 200 ms through
     * ShowDialogIfAliveRunnable. RESULT_OK is set only for a positive id, so with 0 the caller's
     * result is left unchanged.
     */
    override fun onSelect(id: Int) {
        loadingDialog?.let {
            if (it != null) {
                it.dismiss()
            }
        }
        val dialog =
            OperationCompleteDialog(context)
        dialog.setMessage(
            this.resources.getString(
                R.string.saved_as_a_new_photo
            )
        )
        Handler().postDelayed(
            ShowDialogIfAliveRunnable(
                this,
                dialog,
                1
            ), 200
        )
        if (id > 0) {
            setResult(RESULT_OK)
        }
    }

    /**
     * The message is the count followed by the category's success string; for example, 3 on type 1
     * gives 3 and the photos-imported text, while type 5 leaves it unset. RESULT_OK is reported
     * only when at least one item was counted.
     */
    override fun onPageChanged(count: Int) {
        loadingDialog?.let {
            if (it != null) {
                it.dismiss()
            }
        }
        val dialog =
            OperationCompleteDialog(context)

        if (type == 1) {
            dialog.setMessage(
                "$count ${
                    this.resources.getString(
                        R.string.photos_imported_successfully
                    )
                }"
            )
        } else if (type == 2) {
            dialog.setMessage(
                "$count ${
                    this.resources.getString(
                        R.string.videos_imported_successfully
                    )
                }"
            )
        } else if (type == 3) {
            dialog.setMessage(
                "$count ${
                    this.resources.getString(
                        R.string.music_imported_successfully
                    )
                }"
            )
        } else if (type == 4) {
            dialog.setMessage(
                "$count ${
                    this.resources.getString(
                        R.string.files_imported_successfully
                    )
                }"
            )
        }

        Handler().postDelayed(
            ShowDialogIfAliveRunnable(
                this,
                dialog,
                0
            ), 200
        )
        if (count > 0) {
            setResult(RESULT_OK)
        }
    }

    /**
     * runOnUiThread runs the w0_2 task at once when already on the main thread and posts it
     * otherwise, so the task always runs on the UI thread.
     */
    override fun onRename(complete: String) {
        runOnUiThread(w0_2(28, this, complete))
    }

    /**
     * Registers again what onStop removed; this happens only while sensorManager is set, which
     * requires face-down to have been enabled in onCreate.
     */
    override fun onResume() {
        try {
            sensorManager?.registerListener(
                sensorListener,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            isSensorPaused = false
        } catch (e: Exception) {
        }
        super.onResume()
    }

    /**
     * Unregistering here stops sensor events while the activity is not visible.
     */
    override fun onStop() {
        try {
            sensorManager?.unregisterListener(sensorListener)
        } catch (e: Exception) {
        }
        super.onStop()
    }

    /**
     * Initialized as a property during construction, so it already exists when onCreate registers
     * it.
     */
    val refreshReceiver: k0_2 =
        k0_2(this, 3)

}
