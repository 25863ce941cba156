/*
 * Lets the user choose videos to import, either from a grid of device media or by recording a new
 * clip, and hands a list of path strings back through returnSelectedVideos. onCreate gives one
 * ArraySet of selected MediaFile items to both the video grid adapter and the horizontal selected
 * strip, and onChanged removes an item from it and refreshes both adapters. A bottom sheet lists
 * folders, every click listener is the same class told apart by an integer tag, and the view
 * model's stateData reaches the screen through a dispatcher. Recording runs captureVideo, then
 * onActivityResult, then returnSelectedVideos, which either finishes with a result or first opens
 * a folder dialog when the screen came from the all-files flow.
 */
package vault.gallery.lock.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import android.net.Uri
import androidx.cardview.widget.CardView
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FolderPickerAdapter
import app.adapter.HistoryCallback
import app.adapter.ImportSelectionAdapter
import app.adapter.MediaImportAdapter
import app.callback.CallbackDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.color.MaterialColors
import app.callbacks2.BackgroundTask
import app.callbacks2.BaseActivity
import app.callbacks2.DraggableScrollListener
import app.callbacks2.FolderSelectListener
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.ImportSheetCallback
import app.callbacks2.ImportVideosClickListener
import app.callbacks2.ImportVideosHolder
import app.callbacks2.RecyclerItemAnimator
import app.callbacks2.ShakeHomeListener
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.FolderScreenBinding
import app.coroutines.ActivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.MediaFile
import app.permission2.PermissionCallbacks
import app.permission2.PermissionRequestBuilder
import pub.devrel.easypermissions.EasyPermissions
import androidx.collection.ArraySet
import androidx.fragment.app.BackPressCallback
import app.util.AbstractMessageStream
import app.filetransfer.StartupViewModel
import vault.gallery.lock.R
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.gallery.lock.view.dialog.MoveDialog
import java.io.File

class ImportVideosActivity : BaseActivity(), HistoryCallback, PermissionCallbacks {

     lateinit var binding: FolderScreenBinding
     lateinit var context: Context
     lateinit var importPhotosAdapter: MediaImportAdapter
     lateinit var foldersAdapter: ImportSelectionAdapter
     /**
      * The selection; onCreate hands this same set object to importPhotosAdapter and
      * selectedImageAdapter, and after it changes each adapter still needs its own
      * notifyDataSetChanged call, as onChanged does.
      */
     @JvmField val selectedItems = ArraySet<MediaFile>(0)
    /** The selection, under the name the folder-sheet "select all" uses. */
    val sharedFilesList get() = selectedItems
     lateinit var selectedImageAdapter: FolderPickerAdapter
     lateinit var bottomSheetBehavior: BottomSheetBehavior<CardView>
     lateinit var sharePreferenceUtils: SharePreferenceUtils
    lateinit var pickHelper: ActivityResultLauncher<String>
    val viewModelLazy = ViewModelLazy(StartupViewModel::class, {
        viewModelStore
    }, { defaultViewModelProviderFactory}, { this.defaultViewModelCreationExtras })
    /**
     * Request code passed to startActivityForResult in captureVideo and matched in
     * onActivityResult; it is separate from 300, the permission request code whose grant starts a
     * capture.
     */
    private val captureRequestCode = 200
    /**
     * Absolute path of the file the camera app is asked to write; it stays empty until
     * captureVideo runs, and onActivityResult ignores a result while it is empty.
     */
    private var outputPath: String = ""
    /**
     * Read from the launching intent in onCreate; when true, returnSelectedVideos shows a folder
     * dialog instead of finishing at once.
     */
    @JvmField var fromAllFiles: Boolean = false
    @JvmField var fromFake: Boolean = false
    private var sensorManager: SensorManager? = null
    private var mSensor: Sensor? = null
    /**
     * Registered only when the face-down preference was on in onCreate; onResume re-registers it
     * and onStop unregisters it, so it is never registered while the activity is stopped.
     */
    private val sensorListener = ShakeHomeListener(this, 9)

    /**
     * Reset to false in onResume each time the listener is re-registered.
     */
    @JvmField var sensorSuppressed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)
        sharePreferenceUtils = SharePreferenceUtils(this)
        ActivityUtils.setSecure(this, sharePreferenceUtils)

         // Inflates the layout through data binding, and every view access below goes through
         // binding, so this must run before them.
         binding = DataBindingUtil.setContentView(this, R.layout.activity_import_videos)
         context = this
         // Both flags are looked up with string-resource keys, so the caller must use the same
         // resources; a missing extra counts as false.
         fromAllFiles = intent.getBooleanExtra(resources.getString(R.string.from_all_files), false)
        fromFake = intent.getBooleanExtra(resources.getString(R.string.fromFake), false)
        bottomSheetBehavior =  BottomSheetBehavior.from(binding.bsFolder.cvFolderName as CardView)
        bottomSheetBehavior.setBottomSheetCallback(ImportSheetCallback(this))
         setSupportActionBar(binding.toolbar)
        // Every clickable view gets the same listener class with its own integer tag from 0 to 6
        // (0 is btnImport, set further down), and the tag picks the action.
        binding.toolbar.setNavigationOnClickListener(ImportVideosClickListener(this, 1))
        binding.btnCreate.setOnClickListener(ImportVideosClickListener(this, 2))
        binding.btnAddAlbum.setOnClickListener(ImportVideosClickListener(this, 3))
        binding.btnDeselect.setOnClickListener(ImportVideosClickListener(this, 4))
        (binding.bsFolder.clFolderHeader as ConstraintLayout).setOnClickListener(ImportVideosClickListener(this, 5))
        binding.btnAdd.setOnClickListener(ImportVideosClickListener(this, 6))
        // The folder list inside the bottom sheet, in a vertical list.
        foldersAdapter = ImportSelectionAdapter(2).also { it.listener = ImportVideosHolder(this) }
        val mLayoutManager = LinearLayoutManager(this)
        (binding.bsFolder.rvFolders as RecyclerView).layoutManager = mLayoutManager
        (binding.bsFolder.rvFolders as RecyclerView).adapter = foldersAdapter

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the folder
        // list has no scroll listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (binding.bsFolder.rvFolders as RecyclerView).setOnScrollChangeListener(
                DraggableScrollListener(
                    mLayoutManager, this, 3
                )
            )
        }

         importPhotosAdapter = MediaImportAdapter(1)
        importPhotosAdapter.listener = ImportVideosHolder(this)
        importPhotosAdapter.selectedItems = selectedItems
         // Three-column grid of device videos; the fast scroller below attaches to this same
         // RecyclerView.
         val mLayoutManager1 = GridLayoutManager(this, 3)
        binding.rvVideos.layoutManager = mLayoutManager1
        binding.rvVideos.adapter = importPhotosAdapter
        binding.rvVideos.itemAnimator = RecyclerItemAnimator(1)

        selectedImageAdapter = FolderPickerAdapter(2)
        selectedImageAdapter.items = selectedItems
        selectedImageAdapter.context = this
        selectedImageAdapter.pendingState = this
        // The selected items appear as a horizontal strip backed by the same selection set.
        val mLayoutManager2 = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSelected.layoutManager = mLayoutManager2
        binding.rvSelected.adapter = selectedImageAdapter
        val scrollerBuilder = FastScrollerBuilder(binding.rvVideos)
        scrollerBuilder.useMd2Style()
        scrollerBuilder.build()
        binding.btnImport.setOnClickListener(ImportVideosClickListener(this, 0))
        // Changes to the view model's state are delivered to this activity through a
        // CallbackDispatcher with tag 16.
        viewModelLazy.value.stateData.observe(this, FunctionObserverAdapter(10, CallbackDispatcher(this, 16)))
        // Accelerometer listener follows the face-down preference
        try {
            val shake = sharePreferenceUtils.isFaceDownEnabled()
            if(shake){
                try {
                    // getSensor also stores the manager in the field, which onResume and onStop
                    // need.
                    mSensor = getSensor(getSystemService(Context.SENSOR_SERVICE) as SensorManager?)
                    sensorManager?.registerListener(sensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL)
                }catch (e: Exception){
                }
            }else{
                sensorManager!!.unregisterListener(sensorListener)
                sensorManager = null
            }
        } catch (e: Exception) {
        }
        // FLAG_SECURE is set or cleared on every create to match the screenshot-protection
        // preference.
        if (sharePreferenceUtils.isScreenShotProtected()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 4))
        // The Activity Result API requires registration before the activity starts, so it happens
        // here; the launcher takes a MIME type string and returns a list of Uris.
        pickHelper = registerForActivityResult(ActivityResultContracts.GetMultipleContents(), com.google.firebase.inappmessaging.a(this, 1) as ActivityResultCallback<List<Uri>>)
    }

    /**
     * Keeps the manager for later lifecycle calls and returns the first accelerometer it lists; if
     * the list is empty, the index throws and the try block around the call in onCreate absorbs
     * it.
     */
    private fun getSensor(sensorManager: SensorManager?): Sensor? {
        this.sensorManager = sensorManager
        return sensorManager!!.getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
    }

    /**
     * Set to true after captureVideo launches the camera; onStop posts one delayed task and clears
     * the flag.
     */
    @JvmField var returnFromCapture = false
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array means the request was interrupted, and then nothing at all is
        // forwarded.
        if (grantResults.isNotEmpty()) {
            EasyPermissions.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults, this
            )
            // Request code 300 with its first permission granted starts recording at once; other
            // codes only pass through EasyPermissions.
            if (requestCode == 300 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                captureVideo()
            }
        }
    }

    fun captureVideo(){
        val filesDir = this@ImportVideosActivity.filesDir
        // The file name is the current time in milliseconds plus .mp4, so each capture gets a new
        // file in the app's private filesDir.
        val outputImage = File(filesDir, "${System.currentTimeMillis()}.mp4")
        outputPath = outputImage.absolutePath
        // The camera app gets a content Uri from FileProvider, not the raw path, and the authority
        // packageName + ".provider" must match the declared provider.
        val uri = FileProvider.getUriForFile(
            context, context.packageName + ".provider",
            File(outputPath)
        )
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // The same flag is set before leaving for an outside screen in IntruderActivity's
        // permission flow.
        AbstractMessageStream.serverRunning = true
        startActivityForResult(intent, captureRequestCode)
        returnFromCapture = true
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code is handled; a cancelled capture leaves
        // outputPath set but unused.
        if (requestCode == captureRequestCode && resultCode == RESULT_OK){
            // The file's existence is checked instead of reading data, and the recorded clip is
            // returned as a list of one path.
            if(outputPath.isNotEmpty() && File(outputPath).exists()){
                val selectedVideos = ArrayList<String>()
                selectedVideos.add(outputPath)
                returnSelectedVideos(selectedVideos)
            }
        }
    }

    override fun onPermissionsGranted(permissions: ArrayList<String>?) {

    }

    /**
     * This onPermissionsDenied(...) method will be called whenever users reject permissions request.
     */
    override fun onPermissionsDenied(perms: List<String>) {
        // Only a permanent denial shows the settings dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            val builder = PermissionRequestBuilder(this)
            builder.themeResId = R.style.Theme_MaterialComponents_DayNight_Dialog_Alert
            builder.build()
                .show()
        }
    }

    /**
     * This method help us to handle menu icon change when we select multiple media files
     * from device
     */

    /** updateToolbarIcon for the Java click listener. */
    @JvmName("updateToolbarIcon")
    fun updateToolbarIconFromListener() = updateToolbarIcon()

    /**
     * Its JVM name differs from the public wrapper's "updateToolbarIcon" so both can sit in one
     * class; the wrapper only forwards here.
     */
    @JvmName("updateToolbarIconInternal")
    private fun updateToolbarIcon() {
        // Shows a back arrow when nothing is selected and a close icon while any item is selected;
        // the theme tint is applied again each time because the icon is replaced.
        binding.toolbar.setNavigationIcon(if (selectedItems.isEmpty() ) R.drawable.ic_back else R.drawable.ic_close_selection)
        val color: Int = MaterialColors.getColor(binding.root, R.attr.th_tintColor)
        binding.toolbar.setNavigationIconTint(color)
    }

    /**
     * The paths go into the result intent under the selected_videos string key.
     */
    fun returnSelectedVideos(selectedVideos: ArrayList<String>) {
        val returnIntent = Intent()
        returnIntent.putExtra(
            resources.getString(R.string.selected_videos),
            selectedVideos
        )
        // In the all-files flow the result intent goes to FolderSelectListener with the dialog,
        // the dialog is filled in a main-thread coroutine, and this method does not finish the
        // activity.
        if (fromAllFiles) {
            val dialog = MoveDialog(context)
            (dialog.binding.tvTitle as TextView).text = this@ImportVideosActivity.resources.getString(
                R.string.select_folder
            )
            dialog.folderListener = FolderSelectListener(dialog, returnIntent, this@ImportVideosActivity, 1)
            CoroutineScope(Dispatchers.Main).launch {
                app.callbacks2.MoveVideosDialogLoader(dialog, this@ImportVideosActivity, null)(this)
            }
        } else {
            // The result is set before finishWithAds so the caller receives it.
            setResult(RESULT_OK, returnIntent)
            this@ImportVideosActivity.finishWithAds()
        }
    }


    /**
     * Removes one item from the selection and refreshes the count and views; for example, with 3
     * selected, removing one shows "(2)" with both views visible, and going from 1 to 0 hides
     * them. A null or an item not in the set leaves the set as it is, but the views are still
     * refreshed.
     */
    override fun onChanged(item: MediaFile?) {
        selectedItems.remove(item)
        val selectedItemCount = selectedItems.size
        binding.tvSelectedCount.text = "($selectedItemCount)"
        if (selectedItemCount > 0) {
            binding.selectedLayout.visibility = View.VISIBLE
            binding.tvSelectedCount.visibility = View.VISIBLE
        } else {
            binding.selectedLayout.visibility = View.GONE
            binding.tvSelectedCount.visibility = View.GONE
        }
        // Both adapters are fully redrawn because the removed item's position in each is not
        // tracked here.
        importPhotosAdapter.notifyDataSetChanged()
        selectedImageAdapter.notifyDataSetChanged()
        updateToolbarIcon()
    }

    override fun onResume() {
        try {
            // Does nothing while sensorManager is null, that is, when face-down was off or sensor
            // setup failed in onCreate.
            sensorManager?.registerListener(
                sensorListener,
                mSensor, SensorManager.SENSOR_DELAY_NORMAL
            )
            sensorSuppressed = false
        }catch (ignore: Exception){

        }
        super.onResume()
    }

    override fun onStop() {
        try {
            sensorManager?.unregisterListener(sensorListener)
        }catch (ignore: Exception){

        }
        super.onStop()
        // After a trip to the camera, a task is posted 250 ms later, once for each capture.
        if(returnFromCapture) {
            Handler().postDelayed(BackgroundTask(this, 5), 250)
            returnFromCapture = false
        }
    }

    /** The screen's binding. */
    fun requireBinding() = binding

    /** The adapter of the selected strip. */
    fun getSelectedAdapter() = selectedImageAdapter

    /** The adapter of the video grid. */
    fun getMediaAdapter() = importPhotosAdapter

    /** Refreshes what follows the selection (the navigation icon). */
    fun updateSelectionViews() {
        updateToolbarIcon()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
