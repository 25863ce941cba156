/*
 * Moves each file in files into destDir, renaming on a name clash, and inserts a Files row for it
 * with folderId and isInternal. The caller's counter feeds the "n/total" progress text, and the
 * caller reads it afterwards. The loop ends early on a failed move or when
 * FolderPrivateListActivity.isRunning is set.
 */
package app.filetransfer

import android.content.Context
import java.io.File
import kotlin.jvm.internal.Ref
import org.apache.commons.io.FilenameUtils
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.FileUtils

suspend fun FileImportCoroutine(
    folderId: Int,
    context: Context,
    destDir: String,
    files: ArrayList<File>,
    counter: Ref.IntRef,
    listener: FileRenameViewModel,
    isInternal: Boolean
) {
    val fileDao = FileDatabaseClient.getInstance(context).database.fileDao
    for (src in files) {
        // The counter starts at 0, so the first of three files shows "1/3".
        listener.progressListener?.onRename("${counter.element + 1}/${files.size}")
        var destName = src.name
        // Name already known: append a timestamp to keep it unique
        if (fileDao.hasVisibleFileNamed(destName)) {
            val base = FilenameUtils.getBaseName(src.name)
            val ext = FilenameUtils.getExtension(src.name)
            // For example, photo.jpg becomes photo_<millis>.jpg.
            destName = "${base}_${System.currentTimeMillis()}.$ext"
        }
        val dest = File(destDir, destName)
        try {
            FileUtils.moveFileWithCallback(src, dest, listener.progressListener)
        } catch (e: Exception) {
            // Drops any partial copy and abandons the remaining files, and writes no row for this
            // one.
            if (dest.exists()) dest.delete()
            return
        }

        // For sources outside the internal dir, the personal directory is recorded as the original
        // path in place of their parent.
        val originalPath = if (FileUtils.isOutsideInternalDir(src.path)) {
            FileUtils.getPersonalDirectory()
        } else {
            src.parent
        }
        fileDao.insertFile(
            Files(
                destName, originalPath, dest.parent, folderId, "-1",
                isInternal, System.currentTimeMillis(), System.currentTimeMillis(),
                0, false, 0L
            )
        )
        if (FolderPrivateListActivity.isRunning) break
        counter.element++
    }
}
