/*
 * Creates a new named folder for one media type and updates the shown list. Scan start is
 * reported, then FolderCreatorCoroutine runs on the IO dispatcher and leaves the new folder in a
 * shared holder and in the shared list. The result is then handled back on the caller's
 * dispatcher, and onDone is reported either way.
 */
package app.filetransfer

import android.widget.Toast
import app.dialog.listener.CreateFolderDialog
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.model.FolderModel
import vault.gallery.lock.utils.MyApplication

class CreateFolderCoroutine(
    private val controller: FolderListViewModel,
    private val application: MyApplication,
    private val dialog: CreateFolderDialog,
    private val callback: (File) -> Unit,
    private val mediaType: Int,
    private val folderName: String
) {
    suspend fun invoke() {
        controller.callback?.onScanStarted()
        val resultHolder: Ref.ObjectRef<File?> = Ref.ObjectRef()
        val folders = controller.foldersData.value as ArrayList<FolderModel>?
        withContext(Dispatchers.IO) {
            FolderCreatorCoroutine(mediaType, resultHolder, controller, application, folderName, folders).invoke()
        }

        // A null holder means nothing was created, which also happens for a media type outside 1
        // to 4.
        if (resultHolder.element == null) {
            Toast.makeText(application,
                application.resources.getString(R.string.already_exist),
                Toast.LENGTH_SHORT).show()
        } else {
            controller.foldersData.value = folders ?: ArrayList<FolderModel>()
            dialog.dismiss()
            callback.invoke(resultHolder.element!!)
        }
        controller.callback?.onDone()
    }

}
