/*
 * Lets the user pick files from scanned folders, or from a system picker, and hands their paths
 * back to the caller. A view model scans in the background and reports progress through the
 * ScanListener methods. It fills a folder list in a bottom sheet and feeds a second list built on
 * selectedItems. Chosen paths leave in a result Intent, or, when the screen was opened with the
 * all-files flag, through a MoveDialog where a folder is chosen first. onCreate must run before
 * anything else, since every lateinit field, the view model callback and all click listeners are
 * set there.
 */
package vault.gallery.lock.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.BackPressCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImportSelectionAdapter
import app.adapter.MultiTypeAdapter
import app.callback.CallbackDispatcher
import app.callbacks.ScanListener
import app.callbacks2.BackgroundTask
import app.callbacks2.BottomSheetVisibilityCallback
import app.callbacks2.DraggableScrollListener
import app.callbacks2.ImportActivityHolder
import app.callbacks2.ImportFilesClickListener
import app.callbacks2.BaseActivity
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.MoveDialogListener
import app.callbacks2.RecyclerItemAnimator
import app.callbacks2.ShakeHomeListener
import app.callbacks2.showMoveDialogJob
import app.callbacks2.getFilePathFromUri
import app.coroutines.ActivityUtils
import app.databinding.BaseImportPhotosBinding
import app.filetransfer.AddFilesCoroutine
import app.filetransfer.ImportFolderViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.collection.ArraySet
import vault.gallery.lock.R
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.gallery.lock.view.dialog.MoveDialog

/**
 * Acts as the view model's ScanListener: onScanStarted shows the progress bar and onDone hides it
 * again.
 */
class ImportFilesActivity : BaseActivity(),
    ScanListener {

    /**
     * Like the other lateinit fields here, assigned only in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BaseImportPhotosBinding
    lateinit var bottomSheetBehavior: BottomSheetBehavior<CardView?>
    lateinit var context: Context
    /**
     * Read from the launching Intent; when true, returnSelectedFiles opens a folder dialog instead
     * of setting a result and finishing.
     */
    private var fromAllFiles = false
    @JvmField var fromFake = false
    lateinit var foldersAdapter: ImportSelectionAdapter
    lateinit var importFilesAdapter: MultiTypeAdapter
    /**
     * Scoped to this activity by viewModels(), so the same instance is kept across configuration
     * changes.
     */
    private val viewModel: ImportFolderViewModel by viewModels()
    /**
     * An ArraySet, so adding the same item twice keeps one entry; the same set is handed to
     * importFilesAdapter in onCreate and decides the navigation icon.
     */
    @JvmField val selectedItems = ArraySet<Any?>()
    /** The selection, under the name the folder-sheet "select all" uses. */
    val sharedFilesList get() = selectedItems
    /**
     * Matched against requestCode in onActivityResult; results carrying any other code are ignored
     * there.
     */
    @JvmField val pickRequestCode = 100
    @JvmField val mimeTypes = arrayOf(
        "application/pdf",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "text/plain",
        "application/msword",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/vnd.ms-excel",
        "text/html",
        "text/csv",
        "text/vcard"
    )
    /**
     * When set, the next onStop posts a delayed BackgroundTask and clears the flag, so one request
     * leads to one post.
     */
    @JvmField var pendingFinish = false
    @JvmField var selectedFiles: ArrayList<vault.gallery.lock.model.ImportFolderSelectionModel> = arrayListOf()
    lateinit var sharePreferenceUtils: SharePreferenceUtils

    /**
     * Stays null unless the face-down preference is on, so the safe calls in onResume and onStop
     * then do nothing.
     */
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    @JvmField var sensorPaused = false

    /**
     * Built once with the activity, so the same instance is registered in onCreate and onResume
     * and unregistered in onStop.
     */
    private val sensorListener = ShakeHomeListener(this, 6)

    @JvmName("updateNavigationIconOf")
    fun updateNavigationIcon(activity: ImportFilesActivity) {
        // An empty selection shows ic_back; one or more selected items show ic_close_selection.
        val iconResId = when {
            activity.selectedItems.isEmpty() -> R.drawable.ic_back
            else -> R.drawable.ic_close_selection
        }
        activity.binding.toolbar.setNavigationIcon(iconResId)
        // The tint is resolved from the theme attribute on every call, so the icon follows the
        // current theme.
        val tintColor = MaterialColors.getColor(activity.binding.root, R.attr.th_tintColor)
        activity.binding.toolbar.setNavigationIconTint(tintColor)
    }

    /** returnSelectedFiles for the Java click listener. */
    fun returnSelectedFiles(selectedFiles: List<String>) = returnSelectedFiles(ArrayList(selectedFiles))

    /**
     * Packs the paths under the selected_files key and either returns them to the caller or passes
     * them to a folder dialog.
     */
    private fun returnSelectedFiles(selectedFiles: ArrayList<String>) {
        val intent = Intent().apply {
            putExtra(resources.getString(R.string.selected_files), selectedFiles)
        }
        if (this.fromAllFiles) {
            // The built Intent is given to MoveDialogListener, so the paths travel with the dialog
            // rather than being returned here.
            val moveDialog = MoveDialog(this.context)
            (moveDialog.binding.tvTitle as TextView).text =
                this.resources.getString(R.string.select_folder)
            moveDialog.folderListener = MoveDialogListener(
                moveDialog,
                intent,
                this,
                1
            )
            // The dialog is shown from a coroutine on the main dispatcher, as it touches views.
            CoroutineScope(
                Dispatchers.Main).launch {
                showMoveDialogJob(moveDialog, this@ImportFilesActivity)
            }
            // Returning here skips setResult and finishWithAds, so the activity stays open while
            // the dialog is up.
            return
        }
        // -1 is Activity.RESULT_OK.
        setResult(-1, intent)
        finishWithAds()

    }

    override fun onScanStarted() {
        this.binding.progressBar.visibility = View.VISIBLE
    }

    override fun onItemClick(position: Int) {
    }

    override fun onDone() {
        this.binding.progressBar.visibility = View.GONE
    }
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picker results with RESULT_OK are handled; a cancelled pick changes nothing and
        // shows no toast.
        if (requestCode == this.pickRequestCode && resultCode == Activity.RESULT_OK) {
            // Three failure routes share the same toast: no Intent, an Intent without a URI, or a
            // URI whose file path cannot be resolved.
            if (data == null) {
                Toast.makeText(
                    this.context,
                    this.resources.getString(R.string.file_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (data.data != null) {
                // Only the single URI in data.data is read; a result with several items and no
                // data.data takes the else branch below.
                val realPathFromURI = getFilePathFromUri(
                    this,
                    data.data!!
                )
                if (realPathFromURI != null) {
                    // One resolved path is returned as a list with a single item.
                    returnSelectedFiles(arrayListOf(realPathFromURI))
                    return
                }
                Toast.makeText(
                    this.context,
                    this.resources.getString(R.string.file_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    this.context,
                    this.resources.getString(R.string.file_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // handleCreate runs first, before the preferences are read and the layout is set.
        handleCreate(savedInstanceState)
         this.sharePreferenceUtils = SharePreferenceUtils((this))
        // Preferences are applied before setContentView, so the layout is inflated after they take
        // effect.
        ActivityUtils.applyPreferences(
            this,
            this.sharePreferenceUtils
        )
        this.binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_import_files
            )
        this.context = this

        // The extra keys are string resources, so the launching code must use the same resources
        // for these flags to be seen.
        this.fromAllFiles = intent.getBooleanExtra(this.resources.getString(R.string.from_all_files), false)
        this.fromFake = intent.getBooleanExtra(this.resources.getString(R.string.fromFake), false)
        // The callback is set before the scan coroutine starts below, so onScanStarted and onDone
        // reach this activity.
        this.viewModel.callback = this

        this.bottomSheetBehavior = BottomSheetBehavior.from(this.binding.bottomSheet.d as CardView)
        this.bottomSheetBehavior.setBottomSheetCallback(
            BottomSheetVisibilityCallback(
                this
            )
        )
         this.setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(
            ImportFilesClickListener(
                this,
            0
            )
        )
        this.foldersAdapter = ImportSelectionAdapter(0)
        this.foldersAdapter.listener = (
            ImportActivityHolder(
                this
            )
        )
        val linearLayoutManager = LinearLayoutManager(this)
        (this.binding.bottomSheet.f as RecyclerView).layoutManager = linearLayoutManager
        (this.binding.bottomSheet.f as RecyclerView).adapter = this.foldersAdapter
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // listener on this list.
        if (Build.VERSION.SDK_INT >= 23) {
            (this.binding.bottomSheet.f as RecyclerView).setOnScrollChangeListener(
                DraggableScrollListener(
                    linearLayoutManager,
                    this,
                    0
                )
            )
        }
        this.importFilesAdapter = MultiTypeAdapter(2)
        this.importFilesAdapter.listener = ImportActivityHolder(this)
        // The adapter receives the selection set itself, which is also read by
        // updateNavigationIcon.
        this.importFilesAdapter.setItems(this.selectedItems)
        val linearLayoutManager2 = LinearLayoutManager(this)
        this.binding.allList.layoutManager = linearLayoutManager2
        this.binding.allList.adapter = this.importFilesAdapter
        this.binding.allList.itemAnimator = RecyclerItemAnimator(0)
        // Observing with this activity as the lifecycle owner stops updates once it is destroyed.
        this.viewModel.foldersData.observe(
            this,
            FunctionObserverAdapter(
                7,
                CallbackDispatcher(
                    this,
                    13
                )
            )
        )
        // Starts the scan that fills the view model's folder data.
        CoroutineScope(
            Dispatchers.Main).launch {
            AddFilesCoroutine(this@ImportFilesActivity.viewModel, this@ImportFilesActivity)
        }
        // The shake listener is registered only when the face-down preference is on.
        try {
            if (sharePreferenceUtils.isFaceDownEnabled()) {
                try {
                    sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
                    // Takes the first accelerometer; if none is listed, indexing throws and the
                    // inner catch leaves no listener registered.
                    sensor = sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
                    sensorManager?.registerListener(
                        sensorListener,
                        sensor,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                } catch (_: Exception) {
                }
            } else {
                sensorManager!!.unregisterListener(sensorListener)
                sensorManager = null
            }
        } catch (_: Exception) {
        }
        this.binding.fileManagerIcon.setOnClickListener(
            ImportFilesClickListener(
                this,
                1
            )
        )
        // An empty screen's file-manager icon clicks the bottom bar (kind 5), so that opens the picker too.
        this.binding.bottomBar.container.setOnClickListener(ImportFilesClickListener(this, 1))
        // Each click listener gets its own kind number, and one listener class serves every
        // tappable view.
        this.binding.clickableView.setOnClickListener(
            ImportFilesClickListener(
                this,
                2
            )
        )
        (this.binding.bottomSheet.c as View).setOnClickListener(
            ImportFilesClickListener(
                this,
                3
            )
        )
        this.binding.importText.setOnClickListener(
            ImportFilesClickListener(
                this,
                4
            )
        )
        // 8192 is FLAG_SECURE: blocks screenshots and screen recording
        if (this.sharePreferenceUtils.isSecureScreenEnabled()) {
            window.addFlags(8192)
        } else {
            window.clearFlags(8192)
        }
        // Tied to this activity's lifecycle, so the back callback is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 1) )
    }

    override fun onResume() {
        try {
            // Registers again after each return to the foreground, pairing with the unregister in
            // onStop.
            sensorManager?.registerListener(
                sensorListener,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            sensorPaused = false
        } catch (_: Exception){}
        super.onResume()
    }

    override fun onStop() {
        try {
            // Unregistering when the activity stops means no shake events arrive while it is not
            // visible.
            sensorManager?.unregisterListener(sensorListener)
        } catch (_: Exception){}
        super.onStop()
        if (this.pendingFinish) {
            // Handler() uses the current thread's looper, which is the main thread in onStop; the
            // task runs after 250 ms.
            Handler().postDelayed(BackgroundTask(this, 2), 250)
            this.pendingFinish = false
        }
    }


    /** The screen's binding. */
    fun requireBinding() = binding

    /** The adapter of the shown files. */
    fun getMediaAdapter(): MultiTypeAdapter = importFilesAdapter

    /**
     * Static entry points for Java callers; both functions only refresh the navigation icon.
     */
    companion object {
        /** The navigation-icon update for the Java file click listener (static form). */
        @JvmStatic
        fun updateNavigationIcon(activity: ImportFilesActivity) = activity.updateNavigationIcon(activity)
        /** Refreshes what follows the selection (the navigation icon). */
        @JvmStatic
        fun updateSelectionState(activity: ImportFilesActivity) {
            activity.updateNavigationIcon(activity)
        }
        const val defaultMode = 0
    }
}
