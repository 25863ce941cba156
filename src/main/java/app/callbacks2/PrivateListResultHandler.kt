/*
 * One handler type serves AllPrivateListActivity as both an activity-result callback and a
 * no-argument callback, and kind picks what each instance does. For results, kinds 2 to 5 turn the
 * returned paths into File objects and pass them with the chosen folder to the view model's
 * moveFiles. Kind 1 refreshes data for a cropped image, and every other kind schedules a delayed
 * AllPrivateListRunnable. As a callback, kind 0 reapplies the label setting, kind 7 opens the
 * import picker for the activity's media type, and any other kind exports the selected items.
 * Every branch reads its settings, adapters, launchers and view model straight from the activity.
 */
package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.os.Handler
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.callbacks.SimpleCallback
import app.filetransfer.RefreshDataCoroutine
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vault.gallery.lock.R
import vault.gallery.lock.activity.AllPrivateListActivity
import vault.gallery.lock.activity.ImportFilesActivity
import vault.gallery.lock.activity.ImportMusicActivity
import vault.gallery.lock.activity.ImportPhotosActivity
import vault.gallery.lock.activity.ImportVideosActivity
import vault.gallery.lock.database.file.Files

// One handler type for several launcher results and actions; kind selects which one this instance serves.
class PrivateListResultHandler(
    val activity: AllPrivateListActivity,
    val kind: Int
) : SimpleCallback, ActivityResultCallback<ActivityResult> {

    /**
     * Each kind matches one registered launcher. Kinds 2 to 5 share the move flow and differ only
     * in where the paths and extra keys come from.
     */
    override fun onActivityResult(result: ActivityResult?) {
        when (kind) {
            1 -> {
                // The nullable result is cast to non-null, so a null result throws here, and the
                // same holds in every branch.
                val result2 = result as ActivityResult
                if (result2.resultCode == Activity.RESULT_OK) {
                    val data = result2.data
                    // This branch acts only on an OK result that carries a non-null cropImagePath.
                    // An OK result without it does nothing.
                    if (data != null && data.hasExtra("cropImagePath")) {
                        val stringExtra = data.getStringExtra("cropImagePath")
                        if (stringExtra != null) {
                            val files: ArrayList<File> = ArrayList<File>()
                            files.add(File(stringExtra))
                            // The refresh gets a one-file list and the cropped file's parent as
                            // its folder, so a path of /x/y/z.jpg gives the folder /x/y. It runs
                            // on a new main-dispatcher scope.
                            CoroutineScope(Dispatchers.Main).launch(
                                block = RefreshDataCoroutine(
                                    activity.viewModel,
                                    activity.context,
                                    activity.isFromFake,
                                    activity.sharePreferenceUtils,
                                    files,
                                    File(stringExtra).parent,
                                    activity.type
                                )
                            )
                        }
                    }
                } else {
                    // Any result other than OK, such as a cancel, runs AllPrivateListRunnable with
                    // 1 half a second later on this thread's looper.
                    Handler().postDelayed(AllPrivateListRunnable(activity, 1), 500)
                }
            }
            2 -> {
                val result2 = result as ActivityResult
                // A result that is not OK, or missing data, returns before the try, so pickedPaths
                // is left as it was in those cases.
                if (result2.resultCode != Activity.RESULT_OK) {
                    return
                }
                val intent = result2.data ?: return
                try {
                    // The picked paths come from the static ImportPhotosActivity.pickedPaths, not
                    // from the result intent. Only the target folder is read from the intent.
                    ImportPhotosActivity.pickedPaths.let { paths ->
                        if (paths == null) {
                            return
                        }
                        // The cast throws if the folder extra is missing, and the finally still
                        // clears pickedPaths.
                        val stringExtra = intent.getStringExtra(
                            activity.resources.getString(R.string.selected_folderPath)
                        ) as String
                        val files: ArrayList<File> = ArrayList<File>()
                        for (path in paths) {
                            // Each entry is cast to String, and the file list keeps the order of
                            // the picks.
                            files.add(File(path as String))
                        }
                        // The files go to the picked folder under the activity's current type and
                        // isFromFake values.
                        activity.viewModel.moveFiles(
                            activity.sharePreferenceUtils,
                            files,
                            activity.context,
                            stringExtra,
                            activity.type,
                            activity.isFromFake
                        )
                    }
                } finally {
                    // The picked paths are handed over once and cleared even if moving fails.
                    ImportPhotosActivity.pickedPaths = null
                }
            }
            3 -> {
                val result2 = result as ActivityResult
                if (result2.resultCode == Activity.RESULT_OK) {
                    val data = result2.data
                    // Video results read their paths from the selected_videos list extra. An OK
                    // result without that extra does nothing, while a missing folder extra makes
                    // the cast throw.
                    if (data != null && data.hasExtra(activity.resources.getString(R.string.selected_videos))) {
                        val videos = data.getStringArrayListExtra(activity.resources.getString(R.string.selected_videos)) as ArrayList<String>
                        val folderPath = data.getStringExtra(activity.resources.getString(R.string.selected_folderPath)) as String
                        val files: ArrayList<File> = ArrayList<File>()
                        for (video in videos) {
                            files.add(File(video))
                        }
                        activity.viewModel.moveFiles(
                            activity.sharePreferenceUtils,
                            files,
                            activity.context,
                            folderPath,
                            activity.type,
                            activity.isFromFake
                        )
                    }
                }
            }
            4 -> {
                val result2 = result as ActivityResult
                if (result2.resultCode == Activity.RESULT_OK) {
                    val data = result2.data
                    // This follows the same flow as the video branch, with the list read from
                    // selected_files.
                    if (data != null && data.hasExtra(activity.resources.getString(R.string.selected_files))) {
                        val files2 = data.getStringArrayListExtra(activity.resources.getString(R.string.selected_files)) as ArrayList<String>
                        val folderPath = data.getStringExtra(activity.resources.getString(R.string.selected_folderPath)) as String
                        val files: ArrayList<File> = ArrayList<File>()
                        for (path in files2) {
                            files.add(File(path))
                        }
                        activity.viewModel.moveFiles(
                            activity.sharePreferenceUtils,
                            files,
                            activity.context,
                            folderPath,
                            activity.type,
                            activity.isFromFake
                        )
                    }
                }
            }
            5 -> {
                val result2 = result as ActivityResult
                if (result2.resultCode == Activity.RESULT_OK) {
                    val data = result2.data
                    // This follows the same flow again, with the list read from selected_music.
                    if (data != null && data.hasExtra(activity.resources.getString(R.string.selected_music))) {
                        val music = data.getStringArrayListExtra(activity.resources.getString(R.string.selected_music)) as ArrayList<String>
                        val folderPath = data.getStringExtra(activity.resources.getString(R.string.selected_folderPath)) as String
                        val files: ArrayList<File> = ArrayList<File>()
                        for (path in music) {
                            files.add(File(path))
                        }
                        activity.viewModel.moveFiles(
                            activity.sharePreferenceUtils,
                            files,
                            activity.context,
                            folderPath,
                            activity.type,
                            activity.isFromFake
                        )
                    }
                }
            }
            else -> {
                val result2 = result as ActivityResult
                // Any unmatched kind waits half a second and then runs AllPrivateListRunnable with
                // 0, whatever the result code.
                Handler().postDelayed(AllPrivateListRunnable(activity, 0), 500)
            }
        }
    }

    /**
     * This entry point serves SimpleCallback. Its kinds are chosen separately from those in
     * onActivityResult, but the pickers opened by kind 7 report back there.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // The label setting goes to the image adapter when it exists, otherwise to the
                // video adapter. Nothing happens if both are null, and the music and file adapters
                // are not updated.
                val isLabelVisible = activity.sharePreferenceUtils.isLabelVisible
                if (activity.imagePrivateListAdapter != null) {
                    activity.imagePrivateListAdapter!!.setShowNames(isLabelVisible)
                    activity.imagePrivateListAdapter!!.notifyDataSetChanged()
                } else if (activity.videoPrivateListAdapter != null) {
                    activity.videoPrivateListAdapter!!.setShowNames(isLabelVisible)
                    activity.videoPrivateListAdapter!!.notifyDataSetChanged()
                }
            }
            // Only activity.type values 1 to 4 open a picker; any other type does nothing. Each
            // picker gets from_all_files set to true and the current fake flag. Each picker goes
            // through the launcher the activity registered with this handler's kind for that
            // media (2 photos, 3 videos, 5 music, 4 files).
            7 -> {
                val type2 = activity.type
                when (type2) {
                    1 -> {
                        val intent = Intent(activity.context, ImportPhotosActivity::class.java)
                        intent.putExtra(activity.resources.getString(R.string.from_all_files), true)
                        intent.putExtra(activity.resources.getString(R.string.fromFake), activity.isFromFake)
                        activity.importMusicLauncher.launch(intent)
                    }
                    2 -> {
                        val intent = Intent(activity.context, ImportVideosActivity::class.java)
                        intent.putExtra(activity.resources.getString(R.string.from_all_files), true)
                        intent.putExtra(activity.resources.getString(R.string.fromFake), activity.isFromFake)
                        activity.importFileLauncher.launch(intent)
                    }
                    3 -> {
                        val intent = Intent(activity.context, ImportMusicActivity::class.java)
                        intent.putExtra(activity.resources.getString(R.string.from_all_files), true)
                        intent.putExtra(activity.resources.getString(R.string.fromFake), activity.isFromFake)
                        activity.importAllLauncher.launch(intent)
                    }
                    4 -> {
                        val intent = Intent(activity.context, ImportFilesActivity::class.java)
                        intent.putExtra(activity.resources.getString(R.string.from_all_files), true)
                        intent.putExtra(activity.resources.getString(R.string.fromFake), activity.isFromFake)
                        activity.importNotesLauncher.launch(intent)
                    }
                }
            }
            else -> {
                // This exports the items selected in the adapter that matches the media type. The
                // image and video adapters are nullable and must exist at this point, and any
                // other type exports nothing.
                val type = activity.type
                when (type) {
                    1 -> {
                        activity.exportFiles(activity.imagePrivateListAdapter!!.selectedItems as ArrayList<Files>)
                    }
                    2 -> {
                        activity.exportFiles(activity.videoPrivateListAdapter!!.selectedItems as ArrayList<Files>)
                    }
                    3 -> {
                        // The music and file adapters expose selectedFiles rather than
                        // selectedItems, and that list is cast to ArrayList<Files> for
                        // exportFiles.
                        activity.exportFiles(activity.musicPrivateListAdapter.selectedFiles as ArrayList<Files>)
                    }
                    4 -> {
                        activity.exportFiles(activity.filePrivateListAdapter.selectedFiles as ArrayList<Files>)
                    }
                }
            }
        }
    }
}
