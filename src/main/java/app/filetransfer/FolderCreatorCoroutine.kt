/*
 * Builds the folder path for one media type, creates the folder if it is new and records it for
 * the caller. The created File goes into the shared resultHolder, which the caller reads after
 * this returns. A FolderModel for it is added to the caller's list, and the list is sorted again.
 */
package app.filetransfer

import app.async.SortComparator
import java.io.File
import java.util.Collections
import kotlin.jvm.internal.Ref
import vault.gallery.lock.R
import vault.gallery.lock.model.FolderModel
import vault.gallery.lock.utils.MyApplication

class FolderCreatorCoroutine(
    private val mediaType: Int,
    private val resultHolder: Ref.ObjectRef<File?>,
    private val controller: FolderListViewModel,
    private val application: MyApplication,
    private val folderName: String,
    private val folders: ArrayList<FolderModel>?
) {
    suspend fun invoke() {
        // isCreating picks the fake_ root resource over the plain one, and any other media type
        // gives null, which leaves resultHolder untouched.
        val input = when (mediaType) {
            1 -> if (controller.isCreating) R.string.fake_root_image_folder else R.string.root_image_folder
            2 -> if (controller.isCreating) R.string.fake_root_video_folder else R.string.root_video_folder
            3 -> if (controller.isCreating) R.string.fake_root_music_folder else R.string.root_music_folder
            4 -> if (controller.isCreating) R.string.fake_root_file_folder else R.string.root_file_folder
            else -> null
        }
        val string = input?.let {
            application.resources.getString(it) + File.separator + folderName
        }
        if (string != null) {
            // Stays null when the folder already exists
            var createdFolder: File? = null
            try {
                // For mediaType 1 with isCreating false and folderName Trips, the folder is
                // filesDir/<root_image_folder>/Trips.
                val path = application.filesDir.toString() + "/"
                val file = File(path, string)
                if (!file.exists()) {
                    file.mkdirs()
                    createdFolder = file
                }
            } catch (exception: Exception) {
            }
            resultHolder.element = createdFolder
        }
        val result = resultHolder.element
        if (result != null) {
            // A new folder starts with a count of 0, and a null list skips the add.
            folders?.add(FolderModel(result, 0))
            try {
                Collections.sort(folders, SortComparator(8))
            } catch (exception: Exception) {
            }
        }
    }

}
