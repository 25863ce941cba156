/*
 * Sends the one-based position, such as 2/5, to the holder's folderListener through its onError
 * callback.
 */
package app.filetransfer

import java.io.File
import kotlin.jvm.internal.Ref

class ImportProgressUpdater(
    private val holder: FileMoveViewModel,
    private val index: Ref.IntRef,
    private val files: ArrayList<File>,
) {

    suspend fun update() {
        holder.folderListener?.onError("${index.element + 1}/${files.size}")
    }
}
