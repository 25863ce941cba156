/*
 * Moves each file in the list from its stored location back to its own previousPath or into the
 * chosen export folder, then updates or deletes its database row depending on sign-in and fake
 * state. Before each move it runs PrivateListCountUpdate on the main thread, and it increments the
 * shared counter after each move, so the caller sees progress through that IntRef. RefreshDataTask
 * runs this inside a Room transaction. Any exception ends the loop silently, and counter then
 * holds the number of files attempted before the failure.
 */
package app.callbacks2

import app.coroutines.ActivityUtils
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.AllPrivateListActivity
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.model.ExportFolderModel
import vault.gallery.lock.utils.FileUtils

internal class ExportFilesTask(private val list: ArrayList<Files>, private val mModel: ExportFolderModel, private val mActivity: AllPrivateListActivity, private val counter: Ref.IntRef) {
    suspend operator fun invoke() {
        try {
            // When the title matches the localized original_path string, each file goes to its own
            // previousPath. Otherwise every file goes into mModel.file, which is created once
            // before the loop.
            val isOriginalPath = mModel.title == mActivity.resources.getString(R.string.original_path)
            if (!isOriginalPath) ActivityUtils.ensureDirectory(File(mModel.file))
            for (f in list) {
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Main, PrivateListCountUpdate(mActivity, counter, list, null) as suspend CoroutineScope.() -> Any?)
                val file = File(f.newPath + File.separator + f.fileName)
                ActivityUtils.ensureDirectory(File(mModel.mFile.previousPath))
                val c = if (isOriginalPath) {
                    if (f.previousPath != null) ActivityUtils.ensureDirectory(File(f.previousPath)) else null
                    FileUtils.toInternalFile(File(f.previousPath, f.fileName))
                } else File(mModel.file, f.fileName)
                // A failed move leaves the database row untouched and skips the media scan.
                val success: Boolean = FileUtils.moveFileWithProgress(file, c, mActivity)
                // This is set on the in-memory record whether or not the move succeeds. Only the
                // update branch stores it.
                f.noteType = 1
                if (success) {
                    FileUtils.scanMediaFile(mActivity.context, c)
                    if (mActivity.isGoogleSignedIn && !mActivity.isFromFake) {
                        FileDatabaseClient.getInstance(mActivity.context).database.fileDao.updateFile(f)
                    } else FileDatabaseClient.getInstance(mActivity.context).database.fileDao.deleteFile(f)
                }
                // Counts every attempted file, whether it moved or not.
                counter.element++
            }
        } catch (e: Exception) {

        }
    }
}
