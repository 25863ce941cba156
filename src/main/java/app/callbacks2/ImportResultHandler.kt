package app.callbacks2

import android.app.Activity
import android.os.Handler
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.ViewModelProvider
import app.callbacks.SimpleCallback
import app.coroutines.ActivityUtils
import app.filetransfer.FileMoveViewModel
import app.filetransfer.FileRenameViewModel
import app.filetransfer.RefreshDataCoroutine
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.activity.ImportPhotosActivity

/**
 * Launcher results and the label-setting callback of one folder screen; the twin of
 * PrivateListResultHandler. Kind 1 is the edited (cropped) photo, 2 photos, 3 videos, 4 files and
 * 5 music picked for this folder, any other kind only returns to the screen.
 */
class ImportResultHandler(
    val activity: FolderPrivateListActivity,
    val kind: Int
) : SimpleCallback, ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult?) {
        val result2 = result as ActivityResult
        when (kind) {
            1 -> {
                if (result2.resultCode == Activity.RESULT_OK) {
                    val path = result2.data?.getStringExtra("cropImagePath") ?: return
                    val files = ArrayList<File>()
                    files.add(File(path))
                    // The import reports to this screen (its move needs the progress listener).
                    val mover = ViewModelProvider(activity).get(FileMoveViewModel::class.java)
                    mover.progressListener = activity
                    mover.folderListener = activity
                    CoroutineScope(Dispatchers.Main).launch(
                        block = RefreshDataCoroutine(
                            mover,
                            activity.context,
                            activity.fromFake,
                            activity.preferenceUtils,
                            files,
                            File(path).parent!!,
                            activity.folderType
                        )
                    )
                } else {
                    Handler().postDelayed({ showAd() }, 500)
                }
            }
            // The picked photo paths come from ImportPhotosActivity.pickedPaths, which is cleared
            // once handed over.
            2 -> {
                if (result2.resultCode != Activity.RESULT_OK) return
                val data = result2.data ?: return
                try {
                    val paths = ImportPhotosActivity.pickedPaths ?: return
                    val files = ArrayList<File>()
                    for (path in paths) {
                        files.add(File(path))
                    }
                    importFiles(files, targetFolder(data))
                } finally {
                    ImportPhotosActivity.pickedPaths = null
                }
            }
            3 -> importPicked(result2, R.string.selected_videos)
            4 -> importPicked(result2, R.string.selected_files)
            5 -> importPicked(result2, R.string.selected_music)
            else -> Handler().postDelayed({ showAd() }, 500)
        }
    }

    /** The paths listed under the key's extra are imported into this folder. */
    private fun importPicked(result: ActivityResult, keyRes: Int) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val key = activity.resources.getString(keyRes)
        if (!data.hasExtra(key)) return
        val paths = data.getStringArrayListExtra(key) ?: return
        val files = ArrayList<File>()
        for (path in paths) {
            files.add(File(path))
        }
        importFiles(files, targetFolder(data))
    }

    /** The folder the picker chose, else this screen's folder. */
    private fun targetFolder(data: android.content.Intent): String =
        data.getStringExtra(activity.resources.getString(R.string.selected_folderPath)) ?: activity.folderPath

    private fun importFiles(files: ArrayList<File>, folder: String) {
        ViewModelProvider(activity).get(FileRenameViewModel::class.java).renameFile(
            activity.preferenceUtils, files, activity.context, folder, activity.folderType, activity.fromFake
        )
    }

    private fun showAd() {
        if (!activity.isDestroyed && activity.hasWindowFocus()) {
            ActivityUtils.showAd(activity, activity.preferenceUtils)
        }
    }

    /** Kind 7 (import button, storage granted): opens the import screen of this folder's type; kind 0: applies the saved label setting to the photo or video grid of this folder. */
    override fun invoke() {
        if (kind == 7) return activity.launchImport()
        val isLabelVisible = activity.preferenceUtils.isLabelVisible
        when (activity.folderType) {
            1 -> {
                activity.imageAdapter.setShowNames(isLabelVisible)
                activity.imageAdapter.notifyDataSetChanged()
            }
            2 -> {
                activity.videoAdapter.setShowNames(isLabelVisible)
                activity.videoAdapter.notifyDataSetChanged()
            }
        }
    }
}
