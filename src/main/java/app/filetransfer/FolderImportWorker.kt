/*
 * Imports each given file into folderPath and adds a Files row for it under folderId. The whole
 * batch stops on the first failed move or on a stop request. Before each file, progress text is
 * sent on the main dispatcher, and the move itself reports to the holder's folderListener.
 * FolderPrivateListActivity.isRunning works as a one-shot stop flag, and this worker clears it
 * whenever it ends early. The caller owns counter, which counts completed files.
 */
package app.filetransfer

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.FileUtils

class FolderImportWorker(
    private val folderId: Int,
    private val context: Context,
    private val folderPath: String,
    private val files: ArrayList<File>,
    private val counter: Ref.IntRef,
    private val holder: FileMoveViewModel,
    private val encrypted: Boolean,
) {
    suspend fun run() {
        val dao = FileDatabaseClient.getInstance(context).database.getFileDao()
        for (oldFile in files) {
            withContext(Dispatchers.Main) {
                // The listener call is switched to the main dispatcher, then the loop resumes on
                // the caller's dispatcher.
                ImportProgressUpdater(holder, counter, files).update()
            }

            var newName = oldFile.name
            // A name already known to the database gets a timestamp before its extension.
            if (dao.hasVisibleFileNamed(newName)) {
                // With no dot, the split point is the end of the name, so photo becomes photo_T
                // and clip.mp4 becomes clip_T.mp4, with T the current milliseconds.
                val dot = newName.lastIndexOf(STRING_DOT).let { if (it < 0) newName.length else it }
                newName = "${newName.substring(0, dot)}_${System.currentTimeMillis()}${newName.substring(dot)}"
            }
            val newFile = File(folderPath, newName)
            try {
                FileUtils.moveFileWithProgress(oldFile, newFile, holder.folderListener)
            } catch (e: Exception) {
                if (newFile.exists()) newFile.delete()
                // The flag is cleared on failure as well, so the next import does not start
                // already stopped.
                FolderPrivateListActivity.isRunning = false
                return
            }
            // The original source path is handed to FileUtils.scanMediaFile, not the new path.
            FileUtils.scanMediaFile(context, oldFile)
            dao.insertFile(
                Files(
                    newName,
                    if (FileUtils.isOutsideInternalDir(oldFile.path)) {
                        FileUtils.getPersonalDirectory()
                    } else {
                        oldFile.parent
                    },
                    newFile.parent,
                    folderId,
                    "-1",
                    encrypted,
                    System.currentTimeMillis(),
                    System.currentTimeMillis(),
                    0,
                    false,
                    0L,
                ),
            )
            // Clearing the flag consumes the stop request. The file just stored is not added to
            // counter.
            if (FolderPrivateListActivity.isRunning) {
                FolderPrivateListActivity.isRunning = false
                return
            }
            counter.element++
        }
    }

    private companion object {
        private const val STRING_DOT = "."
    }
}
