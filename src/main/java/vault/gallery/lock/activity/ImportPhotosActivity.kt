/*
 * Runs a photo picker that fills one shared selection set from a three-column photo grid and a
 * folder list in a bottom sheet. The selection can also come from a camera capture. The grid
 * adapter and the horizontal strip of chosen items both hold the same set object, so any change to
 * it is followed by notifyDataSetChanged on both and a navigation-icon refresh. Finishing stores
 * the chosen paths in the static pickedPaths rather than in the result intent. It then either
 * returns RESULT_OK at once or, when launched from all files, first shows a folder dialog. A
 * motion-sensor listener is registered only while the face-down preference is on, and it is paused
 * and resumed with the activity.
 */
package vault.gallery.lock.activity

import app.adapter.FolderPickerAdapter
import app.adapter.HistoryCallback
import app.adapter.ImportMediaAdapter
import app.adapter.MediaImportAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.fragment.app.BackPressCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.BackgroundTask
import app.callbacks2.BaseActivity
import app.callbacks2.BottomSheetStateListener
import app.callbacks2.DraggableScrollListener
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.ImportPhotosClickListener
import app.callbacks2.ImportPhotosHolder
import app.callbacks2.MoveDialogListener
import app.callbacks2.MoveDialogLoadJob
import app.callbacks2.RecyclerItemAnimator
import app.callbacks2.ShakeHomeListener
import androidx.collection.ArraySet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.color.MaterialColors
import androidx.activity.result.contract.ActivityResultContracts
import databinding.ActivityImportPhotosBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import app.callback.CallbackDispatcher
import app.coroutines.ActivityUtils
import app.media.MediaFile
import app.permission2.PermissionCallbacks
import app.permission2.PermissionRequestBuilder
import pub.devrel.easypermissions.EasyPermissions
import storage.StorageUtils
import app.toast.ToastHelper
import app.util.AbstractMessageStream
import java.io.File
import vault.gallery.lock.R
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.gallery.lock.view.dialog.MoveDialog
import app.filetransfer.HomeViewModel

class ImportPhotosActivity : BaseActivity(), HistoryCallback, PermissionCallbacks {
    var fromAllFiles = false
    var fromFakeVault = false
    /** fromFakeVault under the name the folder scanner reads; set together with it. */
    @JvmField var isFakeMode = false
    /**
     * Absolute path of the pending camera output; empty until openCamera runs, and checked again
     * in onActivityResult before use.
     */
    var capturedImagePath = ""
    /**
     * Cleared to false on every onResume.
     */
    @JvmField var sensorPaused = false
    /**
     * Set by openCamera and consumed once by onStop, which schedules a delayed task and resets it.
     */
    @JvmField var cameraLaunched = false

    lateinit var binding: ActivityImportPhotosBinding
    lateinit var sharePreferenceUtils: SharePreferenceUtils
    lateinit var importPhotosAdapter: MediaImportAdapter
    lateinit var foldersAdapter: ImportMediaAdapter
    lateinit var selectedImageAdapter: FolderPickerAdapter
    lateinit var bottomSheetBehavior: BottomSheetBehavior<CardView>
    lateinit var pickHelper: ActivityResultLauncher<String>
    lateinit var context: Context
    var sensorManager: SensorManager? = null
    var proximitySensor: Sensor? = null

    val viewModel: HomeViewModel by viewModels()
    val cameraRequestCode: Int = 200

    /**
     * The single selection set. It is handed by reference to the grid adapter and the strip
     * adapter, so those adapters read this same object rather than a copy.
     */
    val selectedImages : ArraySet<MediaFile?> = ArraySet(0)
    /** The selection, under the name the folder-sheet "select all" uses. */
    val sharedFilesList get() = selectedImages

    /** The selection (selectedImages). */
    @JvmField val selectedItems: ArraySet<MediaFile?> = selectedImages

    /** The screen's binding. */
    fun requireBinding() = binding

    /** The adapter of the selected strip. */
    fun getSelectedAdapter() = selectedImageAdapter

    /** The adapter of the photo grid. */
    fun getMediaAdapter() = importPhotosAdapter

    /** Refreshes what follows the selection (the navigation icon). */
    fun updateSelectionViews() {
        updateNavigationIcon()
    }

    companion object {
        private const val MSG_OPEN_CAMERA = 300
        /**
         * Static hand-off of the final paths: finishWithSelection fills it before finishing,
         * because the result intent carries no extras.
         */
        @JvmField var pickedPaths: List<String>? = null
    }

    val sensorListener = ShakeHomeListener(this, 8)

    /**
     * The order matters: handleCreate runs first, preferences must exist before the theme is
     * applied and before proximity(), and the binding must be inflated before any setup method
     * that reads its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.applyTheme(this, sharePreferenceUtils)
        binding = ActivityImportPhotosBinding.inflate(layoutInflater)

        setContentView(binding.root)
        this.context = this

        this.fromAllFiles = getIntent().getBooleanExtra(resources.getString(
            R.string.from_all_files), false)
        // isFakeMode is kept in step here so both flags agree before the adapters are built.
        this.fromFakeVault = getIntent().getBooleanExtra(resources.getString(R.string.fromFake), false)
        isFakeMode = fromFakeVault

        initBottomSheet()
        setupToolbar()
        setupViews()
        setupBottomSheet()
        setupImageAdapter()
        setupFolderAdapter()
        setupSelectedImages()

        viewModel.stateData.observe(this, FunctionObserverAdapter(9, CallbackDispatcher(this, 15)))

        proximity()

        // The window flag 8192 is added when screenshot protection is on and cleared otherwise, so
        // the setting is reapplied on every creation.
        if (sharePreferenceUtils.isScreenShotProtected()) {
            this.window.addFlags(8192)
        } else {
            this.window.clearFlags(8192)
        }

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 3))
        // Registered during onCreate because androidx requires result launchers to be registered
        // before the activity reaches STARTED.
        pickHelper = registerForActivityResult(ActivityResultContracts.GetMultipleContents(),
            com.google.firebase.inappmessaging.a(this, 0) as ActivityResultCallback<List<Uri>>
        )
    }

    private fun initBottomSheet() {
        val bottomSheet: CardView = binding.bsFolder.d
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.setBottomSheetCallback(BottomSheetStateListener(this))
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.tbImportPhotos)
    }

    private fun setupViews() {
        binding.tbImportPhotos.setNavigationOnClickListener(ImportPhotosClickListener(this, 1))
        binding.viewClickable.setOnClickListener(ImportPhotosClickListener(this, 2))
        binding.ivCameraCapture.setOnClickListener(ImportPhotosClickListener(this, 3))
        binding.ivFileManager.setOnClickListener(ImportPhotosClickListener(this, 4))
        binding.bsFolder.c.setOnClickListener(ImportPhotosClickListener(this, 5))
        binding.tvImport.setOnClickListener(ImportPhotosClickListener(this, 6))
    }

    private fun setupBottomSheet() {
        foldersAdapter = ImportMediaAdapter()
        val outValue = TypedValue()
        theme.resolveAttribute(R.attr.th_tintColor, outValue, true)
        foldersAdapter.cacheThreadAdapter = ImportPhotosHolder(this)

        val layoutManager = LinearLayoutManager(this)
        binding.bsFolder.f.setLayoutManager(layoutManager)
        binding.bsFolder.f.setAdapter(foldersAdapter)

        // View.setOnScrollChangeListener exists only from API 23 (M), so older devices keep the
        // folder list without the drag-aware scroll listener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return

        binding.bsFolder.f.setOnScrollChangeListener(DraggableScrollListener(layoutManager, this, 2))
    }

    private fun setupImageAdapter() {
        importPhotosAdapter = MediaImportAdapter(0)
        importPhotosAdapter.lastClicked = ImportPhotosHolder(this)
        when (importPhotosAdapter.mode) {
            // Both branches hand the same set to the adapter, so the grid's checked state always
            // reflects selectedImages.
            0 -> importPhotosAdapter.selectedFiles = this.selectedImages
            else -> importPhotosAdapter.selectedFiles = this.selectedImages
        }

        // Grid of three columns with an MD2-style fast scroller attached to the same RecyclerView.
        binding.rvAllList.setLayoutManager(GridLayoutManager(this, 3))
        binding.rvAllList.setAdapter(importPhotosAdapter)
        binding.rvAllList.setItemAnimator(RecyclerItemAnimator(0))
        val scrollHelper = FastScrollerBuilder(binding.rvAllList)
        scrollHelper.useMd2Style()
        scrollHelper.build()
    }

    private fun setupFolderAdapter() { //only called from onCreate
        selectedImageAdapter = FolderPickerAdapter(1)
        selectedImageAdapter.data = this.selectedImages
        selectedImageAdapter.pendingState = this
        // The chosen-items strip scrolls horizontally and renders selectedImages directly as its
        // data.
        binding.rvSelectedImage.setLayoutManager(LinearLayoutManager(this, 0, false))
        binding.rvSelectedImage.setAdapter(selectedImageAdapter)
    }

    private fun setupSelectedImages() {
        binding.ivSelectAll.setOnClickListener(ImportPhotosClickListener(this, 0))
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        // Returns false for every permission.
        return false
    }

    override fun onPermissionsGranted(permission: ArrayList<String>) {

    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(history: MediaFile) {
        selectedImages.remove(history)
        binding.tvSelectionCount.text =
           ("("+(selectedImages.size).toString()+")")

        if (selectedImages.size > 0) {
            binding.llSelectedImages.visibility = View.VISIBLE
            binding.tvSelectionCount.visibility = View.VISIBLE
        } else {
            binding.llSelectedImages.visibility = View.GONE
            binding.tvSelectionCount.visibility = View.GONE
        }

        importPhotosAdapter.notifyDataSetChanged()
        selectedImageAdapter.notifyDataSetChanged()

        updateNavigationIcon()
    }

    /**
     * Only when the face-down preference is on does it fetch the SensorManager, take the first
     * sensor of type 1 and register sensorListener. When the preference is off and a manager
     * exists, it unregisters and drops the manager, so onResume will not re-register. Any
     * exception is caught and ignored.
     */
    private fun proximity() {
        try {
            val tempListener = sensorListener
            if (sharePreferenceUtils.isFaceDownEnabled) {
                sensorManager = getSystemService("sensor") as SensorManager
                proximitySensor =
                    (sensorManager as SensorManager?)!!.getSensorList(1)[0]
                val proximitySensor = proximitySensor
                val sensorManager = sensorManager
                if (sensorManager != null) {
                    sensorManager.registerListener(tempListener, proximitySensor, 3)
                }
            } else if (sensorManager != null) {
                sensorManager!!.unregisterListener(tempListener)
                sensorManager = null
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 200 is handled, and only if the captured file
        // actually exists; that single path is then passed on as a one-element selection.
        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            if (capturedImagePath.isNotEmpty()) {
                if (File(capturedImagePath).exists()) {
                    val selectedImageList = ArrayList<String>()
                    selectedImageList.add(capturedImagePath)
                    finishWithSelection(selectedImageList)
                }
            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array is skipped entirely, so grantResults[0] below is never read
        // on an empty array.
        if (grantResults.isNotEmpty()) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

            // For request 300, the camera opens only when the first requested permission was
            // granted.
            if (requestCode == MSG_OPEN_CAMERA && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            }
        }
    }


    override fun onResume() {
        try {
            val tempListener = sensorListener
            // Re-registers only if proximity() left a manager in place, i.e. the face-down
            // preference was on.
            if (sensorManager != null) {
                sensorManager!!.registerListener(tempListener, proximitySensor, 3)
            }
            sensorPaused = false
        } catch (e: Exception) {
        }
        super.onResume()
    }

    override fun onStop() {
        try {
            val tempListener = sensorListener
            // Unregisters on stop so the sensor is not read while the screen is hidden; onResume
            // registers it again.
            if (sensorManager != null) {
                sensorManager!!.unregisterListener(tempListener)
            }
        } catch (e: Exception) {
        }
        super.onStop()
        // After a camera launch, a background task is posted to run 250 ms later, and the flag is
        // cleared so it runs once per launch.
        if (cameraLaunched) {
            Handler().postDelayed(BackgroundTask(this, 4), 250)
            cameraLaunched = false
        }
    }

    fun openCamera() {
        // The path from StorageUtils is replaced a few lines below, so the capture always targets
        // filesDir as "<current millis>.jpg".
        val cameraOutput = StorageUtils.storeToPath(context, "", System.currentTimeMillis().toString() + ".jpg")!!
        capturedImagePath = cameraOutput.absolutePath

        // Force internal storage path
        val internalDir = filesDir
        val tempFile = File(internalDir, System.currentTimeMillis().toString() + ".jpg")
        capturedImagePath = tempFile.absolutePath

        // The camera app receives a content URI whose authority is the package name plus
        // ".provider", pointing at capturedImagePath.
        val photoURI: Uri =
            FileProvider.getUriForFile(context, context.packageName + ".provider", File(capturedImagePath))

        try {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // The static serverRunning flag is set to true just before the capture intent is
            // started.
            AbstractMessageStream.serverRunning = true
            startActivityForResult(cameraIntent, cameraRequestCode)
        } catch (e: Exception) {
            // If starting the camera throws, only a toast is shown; cameraLaunched is still set
            // below.
            ToastHelper.showToast(this, "Permission denied")
        }
        cameraLaunched = true
    }

    /**
     * The intent stays empty, and callers receive the paths through pickedPaths.
     */
    fun finishWithSelection(finalList: ArrayList<String>) {
        val filedata: Intent = Intent()
        pickedPaths = finalList
        // From all files, a MoveDialog titled with the select-folder string is given the intent
        // and this activity, and its folder list is loaded on the main dispatcher; otherwise the
        // activity returns RESULT_OK immediately.
        if (fromAllFiles) {
            val moveDialog = MoveDialog(context)
            moveDialog.binding.tvTitle.setText(
                resources.getString(R.string.select_folder)
            )
            moveDialog.folderListener = MoveDialogListener(moveDialog, filedata, this, 3)
            CoroutineScope(
                Dispatchers.Main).launch { MoveDialogLoadJob(moveDialog, this@ImportPhotosActivity, null)(this) }
        } else {
            setResult(RESULT_OK, filedata)
            finishWithAds()
        }
    }

    /**
     * Shows the back icon with an empty selection and the close icon otherwise. The tint is
     * reapplied after each replacement because the new drawable comes in untinted.
     */
    fun updateNavigationIcon() {
        val iconRes =
            if (selectedImages.isEmpty()) R.drawable.ic_back
            else R.drawable.ic_close_selection

        binding.tbImportPhotos.navigationIcon = ContextCompat.getDrawable(this, iconRes)

        binding.tbImportPhotos.setNavigationIconTint(MaterialColors.getColor(binding.root, R.attr.th_tintColor))
    }

    override fun onPermissionsDenied(permission: MutableList<String?>) {
        // The settings dialog appears only when at least one denied permission is marked
        // permanently denied; ordinary denials do nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, permission)) {
            val settingsDialogBuilder = PermissionRequestBuilder(this)
            settingsDialogBuilder.themeResId = R.style.Theme_MaterialComponents_DayNight_Dialog_Alert
            settingsDialogBuilder.build().show()
        }
    }
}
