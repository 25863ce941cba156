/*
 * Moves each file in filesList into dest and records it with a Files row, renaming it first when a
 * visible database entry already uses its name. Before each file a progress update runs on the
 * main thread. filesImported is shared with the caller and only goes up for files that were moved,
 * inserted and passed the stop check. A move failure, or FolderPrivateListActivity.isRunning being
 * raised, ends the whole call early and leaves the remaining files untouched.
 */
package app.filetransfer

import android.content.Context
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.io.FilenameUtils
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.FileUtils

suspend fun importFilesJob(
    fType: Int,
    context: Context,
    dest: String,
    filesList: ArrayList<File>,
    filesImported: Ref.IntRef,
    viewModel: FileRenameViewModel,
    isCreating: Boolean
) {

    val dao = FileDatabaseClient.getInstance(context).database.fileDao

    filesList.forEach {

        withContext(Dispatchers.Main) {
            // This runs before the file is handled, so the progress shown is the count of files
            // already finished.
            ProgressUpdateCoroutine(viewModel, filesImported, filesList).invoke()
        }

        var fileName = it.name
        // Give the file a unique name when the current one is already taken
        if (dao.hasVisibleFileNamed(it.name)) {
            val baseName: String = FilenameUtils.getBaseName(it.name)
            val extension: String = FilenameUtils.getExtension(it.name)
            // For example, "photo.jpg" becomes "photo_<millis>.jpg". A name with no extension
            // still gets the trailing dot, because getExtension gives an empty string.
            fileName = "${baseName}_${System.currentTimeMillis()}.${extension}"
        }
        val target = File(dest, fileName)
        try {
            FileUtils.moveFileWithProgress(it, target, viewModel.folderListener)
        } catch (e: Exception) {
            e.printStackTrace()
            if (target.exists()) {
                target.delete()
            }
            FolderPrivateListActivity.isRunning = false
            // forEach is inline, so this return exits importFilesJob itself. Under
            // importStartJob's withTransaction the block ends normally, so rows inserted before
            // this point are kept.
            return

        }



        // The scan is passed the source path, not the new target.
        FileUtils.scanMediaFile(context, it)
        val filepath: String = it.path
        // Records the source folder, or FileUtils.getPersonalDirectory() when the source lies outside
        // the internal directory.
        val completePath: String =
            if (FileUtils.isOutsideInternalDir(filepath)) FileUtils.getPersonalDirectory() else it.parent

        val files = Files(
            fileName,
            completePath,
            target.parent,
            fType,
            "-1",
            isCreating,
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            0,
            false,
            0

        )
        dao.insertFile(files)



        // Stop once the flag has been raised while importing
        if (FolderPrivateListActivity.isRunning) {
            FolderPrivateListActivity.isRunning = false
            return
        }

        // A file that triggered the stop above has been moved and inserted but is not counted.
        filesImported.element++


    }
}
