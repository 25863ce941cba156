/*
 * Moves each given file into folderPath, one at a time, and records it in the file database under
 * folderId. For each file it reports progress to the holder's progressListener, renames the file
 * if the name clashes, moves it with FileUtils, then inserts a Files row. The caller owns counter
 * and shares it with this worker. It counts finished files, and
 * FolderPrivateListActivity.isRunning is read after each insert to end the batch early.
 */
package app.filetransfer

import android.content.Context
import java.io.File
import kotlin.jvm.internal.Ref
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.FileUtils

class FolderCopyWorker(
    private val folderId: Int,
    private val context: Context,
    private val folderPath: String,
    private val files: ArrayList<File>,
    private val counter: Ref.IntRef,
    private val holder: FileMoveViewModel,
    private val hidden: Boolean,
) {
    suspend fun run() {
        val dao = FileDatabaseClient.getInstance(context).database.getFileDao()
        for (sourceFile in files) {
            // counter.element is zero-based, so with 3 files the first pass reports 1/3.
            holder.progressListener?.onRename("${counter.element + 1}/${files.size}")

            var destFileName = sourceFile.name
            // A name already known to the database gets a timestamp before its extension.
            if (dao.hasVisibleFileNamed(destFileName)) {
                val oldName = destFileName
                // The split is at the last dot only, so archive.tar.gz becomes archive.tar_T.gz,
                // with T the current milliseconds. A name with no dot gets the suffix at its end.
                val dotIndex = oldName.lastIndexOf(STRING_DOT)
                val namePart = if (dotIndex >= 0) oldName.substring(0, dotIndex) else oldName
                val timestamp = System.currentTimeMillis()
                val extPart = if (dotIndex >= 0) oldName.substring(dotIndex) else ""
                destFileName = "${namePart}_${timestamp}${extPart}"
            }

            val destFile = File(folderPath, destFileName)
            try {
                FileUtils.moveFileWithCallback(sourceFile, destFile, holder.progressListener)
            } catch (e: Exception) {
                // A failed move removes any partial destination file and ends the whole batch. The
                // remaining files are left alone, and counter is not advanced for this one.
                if (destFile.exists()) {
                    destFile.delete()
                }
                return
            }

            dao.insertFile(
                Files(
                    destFileName,
                    if (FileUtils.isOutsideInternalDir(sourceFile.path)) {
                        FileUtils.getPersonalDirectory()
                    } else {
                        sourceFile.parent
                    },
                    destFile.parent,
                    folderId,
                    "-1",
                    hidden,
                    System.currentTimeMillis(),
                    System.currentTimeMillis(),
                    0,
                    false,
                    0L,
                ),
            )

            // A stop request ends the loop after this file has been moved and stored, but before
            // it is counted.
            if (FolderPrivateListActivity.isRunning) {
                return
            }
            counter.element++
        }
    }

    private companion object {
        private const val STRING_DOT = "."
    }
}
