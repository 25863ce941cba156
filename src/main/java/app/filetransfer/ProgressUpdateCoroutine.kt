/*
 * Sends one-based progress text through the folder listener's onError when a listener is set, so
 * index 2 of five folders gives 3/5.
 */
package app.filetransfer

import java.io.File
import kotlin.jvm.internal.Ref

class ProgressUpdateCoroutine(
    private val controller: FileRenameViewModel,
    private val resultHolder: Ref.IntRef,
    private val folders: ArrayList<File>
) {
    suspend fun invoke() {
        val folderListener = controller.folderListener
        if (folderListener != null) {
            folderListener.onError("" + (resultHolder.element + 1) + '/' + folders.size)
        }
    }
}
