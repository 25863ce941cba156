/*
 * Moves the previewed video to the chosen destination and reports success through b. On success it
 * scans the new file, updates or deletes the videoPath row, and schedules a sync unless in fake
 * mode. If the move throws, any partial destination file is deleted, b becomes false, and
 * FolderPrivateListActivity.isRunning is cleared.
 */
package app.callbacks2

import java.io.File
import kotlin.jvm.internal.Ref
import app.sync.SyncScheduler
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.activity.VideoPreviewActivity
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.model.ExportFolderModel
import vault.gallery.lock.utils.FileUtils
import app.coroutines.ActivityUtils

internal class VideoExportTask(private val mModel: ExportFolderModel, private val activity: VideoPreviewActivity, private val b: Ref.BooleanRef) {
    suspend operator fun invoke() {
        // Passes the single-file label "1/1" to onError before the move starts.
        activity.onError("1/1")
        val oldFile: File = File(activity.videoFilePath)
        // The original path option sends the video back to mModel.mFile.previousPath. Any other
        // choice uses the export folder.
        val path = if (mModel.title == activity.resources.getString(R.string.original_path)) mModel.mFile.previousPath else mModel.file
        ActivityUtils.ensureDirectory(File(path))
        // The destination keeps the source file's name, passed through toInternalFile.
        val newFile: File = FileUtils.toInternalFile(File(path, File(activity.videoFilePath).getName()))
        try {
            b.element = FileUtils.moveFileWithProgress(oldFile, newFile, activity)
        } catch (e: Exception) {
            // Removes a partly written destination so that a failed move leaves no copy behind.
            if (newFile.exists()) {
                newFile.delete()
            }
            b.element = false
            FolderPrivateListActivity.isRunning = false
        }
        // This is set on the in-memory record even on failure, but is saved only in the update
        // branch.
        activity.videoPath.noteType = 1
        if (b.element) {
            FileUtils.scanMediaFile(activity.context, newFile)
            // When signed in and not in fake mode, the row is kept and updated. Otherwise it is
            // deleted.
            if (activity.signedIn && !activity.fromFake) {
                FileDatabaseClient.getInstance(activity.context).database.fileDao.updateFile(activity.videoPath)
            } else {
                FileDatabaseClient.getInstance(activity.context).database.fileDao.deleteFile(activity.videoPath)
            }
            // Fake mode never schedules a sync, even after a successful move.
            if (!activity.fromFake) {
                val mContext = activity.context
                SyncScheduler.scheduleSync(true, mContext, activity.sharePreferenceUtils)
            }
        }
    }

}
