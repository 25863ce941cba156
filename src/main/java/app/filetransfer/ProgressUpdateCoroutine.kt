package app.filetransfer

import kotlin.jvm.internal.Ref
import vault.gallery.lock.model.FolderModel

class ProgressUpdateCoroutine(
    private val controller: FileRenameViewModel,
    private val resultHolder: Ref.IntRef,
    private val folders: ArrayList<FolderModel>
) {
    suspend fun invoke() {
        val folderListener = controller.folderListener
        if (folderListener != null) {
            // The element is zero-based. For example, element 2 with 5 folders shows "3/5".
            folderListener.onError("" + (resultHolder.element + 1) + '/' + folders.size)
        }
    }
}
