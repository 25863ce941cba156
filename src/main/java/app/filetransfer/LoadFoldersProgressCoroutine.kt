/*
 * Runs the folder scan on the IO dispatcher after sending onScanStarted. Back on the caller's
 * dispatcher, it reports the total record count through onItemClick, publishes the filled list to
 * foldersData and sends onDone.
 */
package app.filetransfer

import android.content.Context
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.model.FolderModel

class LoadFoldersProgressCoroutine(
    private val controller: FolderListViewModel,
    private val folders: ArrayList<FolderModel>,
    private val mediaType: Int,
    private val context: Context
) {
    suspend fun invoke() {
        controller.callback?.onScanStarted()
        val resultHolder: Ref.IntRef = Ref.IntRef()
        withContext(Dispatchers.IO) {
            LoadFoldersCoroutine(mediaType, controller, context, resultHolder, folders).invoke()
        }
        controller.callback?.onItemClick(resultHolder.element)
        controller.foldersData.value = folders
        controller.callback?.onDone()
    }
}
