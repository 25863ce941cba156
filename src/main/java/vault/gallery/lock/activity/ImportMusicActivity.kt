/*
 * Lets the user pick music files from scanned albums, or from a system picker, and hands their
 * paths back to the caller. An album scan in the view model reports through the ScanListener
 * methods. It fills a folder list in a bottom sheet and feeds a fast-scrolling list built on
 * selectedItems. Chosen paths leave in a result Intent under the selected_music key, or pass
 * through a MoveDialog when the screen was opened with the all-files flag. onCreate sets every
 * lateinit field, the view model callback and the click listeners, so it must run first.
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
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.BackPressCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImportSelectionAdapter
import app.adapter.MultiTypeAdapter
import app.callback.CallbackDispatcher
import app.callbacks.ScanListener
import app.callbacks2.BackgroundTask
import app.callbacks2.getFilePathFromUri
import app.callbacks2.BaseActivity
import app.callbacks2.DraggableScrollListener
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.ImportMusicClickListener
import app.callbacks2.ImportMusicHolder
import app.callbacks2.ImportMusicSheetCallback
import app.callbacks2.MoveDialogListener
import app.callbacks2.MoveMusicDialogCoroutine
import app.callbacks2.ShakeHomeListener
import app.coroutines.ActivityUtils
import app.databinding.BaseImportPhotosVariantBinding
import app.filetransfer.AddAlbumsCoroutine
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
 * Acts as the view model's ScanListener: the progress bar is shown on onScanStarted and hidden on
 * onDone.
 */
class ImportMusicActivity : BaseActivity(),
    ScanListener {
    /**
     * Assigned only in onCreate, like the other lateinit fields; earlier reads throw
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BaseImportPhotosVariantBinding
    lateinit var bottomSheetBehavior: BottomSheetBehavior<CardView?>
    lateinit var context: Context
    /**
     * From the launching Intent; when true, returnSelectedMusic shows a folder dialog instead of
     * finishing with a result.
     */
    private var fromAllFiles = false
    @JvmField var fromFake = false
    lateinit var foldersAdapter: ImportSelectionAdapter
    lateinit var importFilesAdapter: MultiTypeAdapter
    /**
     * Obtained through viewModels(), so it is scoped to this activity and kept across
     * configuration changes.
     */
    private val viewModel: ImportFolderViewModel by viewModels()
    /**
     * Being an ArraySet, it never holds the same item twice; it is passed to importFilesAdapter
     * and tested by updateNavigationIcon.
     */
    @JvmField val selectedItems = ArraySet<Any?>()
    /** The selection, under the name the folder-sheet "select all" uses. */
    val sharedFilesList get() = selectedItems
    /**
     * Compared with requestCode in onActivityResult; other request codes are ignored.
     */
    @JvmField val pickRequestCode = 100
    /**
     * Set by other code; onStop then posts one delayed BackgroundTask and resets it.
     */
    @JvmField var pendingFinish = false
    var selectedMusic: ArrayList<vault.gallery.lock.model.ImportFolderSelectionModel> = arrayListOf()
    lateinit var sharePreferenceUtils: SharePreferenceUtils

    /**
     * Null while the face-down preference is off, which turns the safe calls in onResume and
     * onStop into no-ops.
     */
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    @JvmField var sensorPaused = false

    /**
     * A single instance, so registration and unregistration refer to the same listener object.
     */
    private val sensorListener = ShakeHomeListener(this, 7)

    @JvmName("updateNavigationIconOf")
    fun updateNavigationIcon(activity: ImportMusicActivity) {
        // No selected items gives ic_back; any selected item gives ic_close_selection.
        val iconResId = when {
            activity.selectedItems.isEmpty() -> R.drawable.ic_back
            else -> R.drawable.ic_close_selection
        }
        activity.binding.toolbar.setNavigationIcon(iconResId)
        // Read from the theme on each call, so the tint matches the active theme.
        val tintColor = MaterialColors.getColor(activity.binding.root, R.attr.th_tintColor)
        activity.binding.toolbar.setNavigationIconTint(tintColor)
    }

    /** returnSelectedMusic for the Java click listener. */
    fun returnSelectedMusic(selectedMusic: List<String>) = returnSelectedMusic(ArrayList(selectedMusic))

    /**
     * Puts the paths under the selected_music key, then either opens a folder dialog or returns
     * them and finishes.
     */
    private fun returnSelectedMusic(selectedMusic: ArrayList<String>) {
        val intent = Intent().apply {
            this.putExtra(this@ImportMusicActivity.resources.getString(R.string.selected_music), selectedMusic)
        }
        if (this.fromAllFiles) {
            val moveDialog = MoveDialog(this.context)
            (moveDialog.binding.tvTitle as TextView).text =
                this.resources.getString(R.string.select_folder)
            // The listener holds the Intent, so the paths go wherever the chosen folder leads
            // rather than back to the caller here.
            moveDialog.folderListener = MoveDialogListener(
                moveDialog,
                intent,
                this,
            2
            )
            // The dialog coroutine is created and then invoked with the launched scope, on the
            // main dispatcher.
            CoroutineScope(Dispatchers.Main).launch { MoveMusicDialogCoroutine(moveDialog, this@ImportMusicActivity, null)(this) }
            // Skipping setResult and finishWithAds keeps the activity open while the dialog is
            // showing.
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
        // Cancelled picks and other request codes fall through without a toast.
        if (requestCode == this.pickRequestCode && resultCode == Activity.RESULT_OK) {
            // A missing Intent, a missing URI and an unresolvable path all give the same
            // music_not_found toast.
            if (data == null) {
                Toast.makeText(
                    this.context,
                    this.resources.getString(R.string.music_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (data.data != null) {
                // Reads only data.data; a result without it goes to the final else branch.
                val realPathFromURI = getFilePathFromUri(
                    this,
                    data.data!!
                )
                if (realPathFromURI != null) {
                    // The single resolved path is returned as a list of one.
                    returnSelectedMusic(arrayListOf(realPathFromURI))
                    return
                }
                Toast.makeText(
                    this.context,
                    this.resources.getString(R.string.music_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    this.context,
                    this.resources.getString(R.string.music_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before preferences are read and before the layout is set.
        handleCreate(savedInstanceState)
        this.sharePreferenceUtils = SharePreferenceUtils((this))
        // Applied ahead of setContentView, so the layout is inflated afterwards.
        ActivityUtils.applyPreferences(
            this,
            this.sharePreferenceUtils
        )

        this.binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_import_music
            )
        this.context = this

        // The keys come from string resources, so the caller must put the extras under those same
        // strings.
        this.fromAllFiles = intent.getBooleanExtra(this.resources.getString(R.string.from_all_files), false)
        this.fromFake = intent.getBooleanExtra(this.resources.getString(R.string.fromFake), false)
        // Set before AddAlbumsCoroutine starts, so scan progress reaches this activity's progress
        // bar.
        this.viewModel.callback = this

        this.bottomSheetBehavior = BottomSheetBehavior.from(this.binding.bottomSheet.d as CardView)
        this.bottomSheetBehavior.setBottomSheetCallback(
            ImportMusicSheetCallback(
                this
            )
        )
        this.setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(
            ImportMusicClickListener(
                this,
            0
            )
        )
        this.foldersAdapter = ImportSelectionAdapter(1)
        this.foldersAdapter.listener = (
            ImportMusicHolder(
                this
            )
        )
        val linearLayoutManager = LinearLayoutManager(this)
        (this.binding.bottomSheet.f as RecyclerView).layoutManager = linearLayoutManager
        (this.binding.bottomSheet.f as RecyclerView).adapter = this.foldersAdapter
        // setOnScrollChangeListener on a View needs API 23; below that the list has no scroll
        // listener.
        if (Build.VERSION.SDK_INT >= 23) {
            (this.binding.bottomSheet.f as RecyclerView).setOnScrollChangeListener(
                DraggableScrollListener(
                    linearLayoutManager,
                    this,
                1
                )
            )
        }
        this.importFilesAdapter = MultiTypeAdapter(3)
        this.importFilesAdapter.listener = ImportMusicHolder(this)
        // The adapter is given the selection set that the navigation icon also reads.
        this.importFilesAdapter.setItems(this.selectedItems)
        val linearLayoutManager2 = LinearLayoutManager(this)
        this.binding.allList.layoutManager = linearLayoutManager2
        this.binding.allList.adapter = this.importFilesAdapter
        // Adds a fast scroller to the file list, styled with useMd2Style before build.
        val allListHelper = FastScrollerBuilder(this.binding.allList)
        allListHelper.useMd2Style()
        allListHelper.build()
        // Lifecycle-aware observation: updates stop once this activity is destroyed.
        this.viewModel.foldersData.observe(
            this,
            FunctionObserverAdapter(
                8,
                CallbackDispatcher(
                    this,
                    14
                )
            )
        )
        // Starts the album scan that fills the view model's folder data.
        CoroutineScope(Dispatchers.Main).launch { AddAlbumsCoroutine(this@ImportMusicActivity.viewModel, this@ImportMusicActivity) }
        try {
            // The shake listener is set up only when the face-down preference is enabled.
            if (sharePreferenceUtils.isFaceDownEnabled()) {
                try {
                    sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
                    // Uses the first listed accelerometer; an empty list makes the index throw,
                    // and the catch leaves nothing registered.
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
        // The kind numbers differ from those in the files screen.
        this.binding.clickableView.setOnClickListener(
            ImportMusicClickListener(
                this,
                1
            )
        )
        (this.binding.bottomSheet.c as View).setOnClickListener(
            ImportMusicClickListener(
                this,
                2
            )
        )
        this.binding.importText.setOnClickListener(
            ImportMusicClickListener(
                this,
                3
            )
        )
        this.binding.fileManagerIcon.setOnClickListener(
            ImportMusicClickListener(
                this,
                4
            )
        )
        // An empty screen's file-manager icon clicks clImport (kind 5), so that opens the picker too.
        this.binding.layoutImport.clImport.setOnClickListener(ImportMusicClickListener(this, 4))
        // 8192 is FLAG_SECURE: blocks screenshots and screen recording
        if (this.sharePreferenceUtils.isSecureScreenEnabled()) {
            window.addFlags(8192)
        } else {
            window.clearFlags(8192)
        }
        // Registered with this activity as the owner, so the callback is removed when it is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 2) )
    }

    override fun onResume() {
        try {
            // Registers on every resume, matched by the unregister in onStop.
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
            // While the activity is stopped, no shake events are delivered.
            sensorManager?.unregisterListener(sensorListener)
        } catch (_: Exception){}
        super.onStop()
        if (this.pendingFinish) {
            // The no-argument Handler uses the main looper here; the task runs 250 ms later.
            Handler().postDelayed(BackgroundTask(this, 3), 250)
            this.pendingFinish = false
        }
    }


    /** The screen's binding. */
    fun requireBinding() = binding

    /** The adapter of the shown files. */
    fun getMediaAdapter(): MultiTypeAdapter = importFilesAdapter

    /**
     * Static forms for Java callers; updateNavigationIcon and updateSelectionState both just
     * refresh the navigation icon.
     */
    companion object {
        /** The navigation-icon update for the Java file click listener (static form). */
        @JvmStatic
        fun updateNavigationIcon(activity: ImportMusicActivity) = activity.updateNavigationIcon(activity)

        const val DEFAULT_MODE = 0
        /** Refreshes what follows the selection (the navigation icon). */
        @JvmStatic
        fun updateSelectionState(activity: ImportMusicActivity) {
            activity.updateNavigationIcon(activity)
        }
        const val defaultMode = 0
    }
}
