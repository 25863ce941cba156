/*
 * Scans the root folder for one media type and adds one FolderModel per entry to the caller's
 * list, each with its count of matching file-database records. The counts are summed into the
 * shared resultHolder, and the list is then sorted in place. Nothing is cleared first, so entries
 * are appended to whatever the list already holds.
 */
package app.filetransfer

import android.content.Context
import app.async.SortComparator
import vault.gallery.lock.R
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.model.FolderModel
import java.io.File
import java.util.Collections
import kotlin.jvm.internal.Ref

class LoadFoldersCoroutine(
    private val mediaType: Int,
    private val controller: FolderListViewModel,
    private val context: Context,
    private val resultHolder: Ref.IntRef,
    private val folders: ArrayList<FolderModel>
) {
    suspend fun invoke() {
        val input = when (mediaType) {
            1 -> if (controller.isCreating) R.string.fake_root_image_folder else R.string.root_image_folder
            2 -> if (controller.isCreating) R.string.fake_root_video_folder else R.string.root_video_folder
            3 -> if (controller.isCreating) R.string.fake_root_music_folder else R.string.root_music_folder
            4 -> if (controller.isCreating) R.string.fake_root_file_folder else R.string.root_file_folder
            else -> null
        }
        var rootFolder: File? = null
        if (input != null) {
            val string = context.resources.getString(input)
            try {
                val path = context.filesDir.toString() + "/"
                val file = File(path, string)
                if (!file.exists()) {
                    file.mkdirs()
                }
                rootFolder = file
            } catch (exception: Exception) {
                // Any failure leaves no root, so only the sort below runs.
                rootFolder = null
            }
        }
        if (rootFolder != null) {
            // listFiles returns null when the path is not a readable directory, and every entry is
            // counted, whether file or folder.
            val listFiles = rootFolder.listFiles()
            if (listFiles != null) {
                for (folderFile in listFiles) {
                    val fileDao = FileDatabaseClient.getInstance(context).database.fileDao
                    val absolutePath = folderFile.absolutePath
                    // Records are looked up by type 1 when isCreating is set, otherwise by type 0,
                    // together with the entry's absolute path. Entries with 3 and 5 records add 8
                    // to the total.
                    val folderSize = fileDao.getFilesByTypeAndName(if (controller.isCreating) 1 else 0, absolutePath).size
                    resultHolder.element += folderSize
                    folders.add(FolderModel(folderFile, folderSize))
                }
            }
        }
        Collections.sort(folders, SortComparator(8))
    }
}
