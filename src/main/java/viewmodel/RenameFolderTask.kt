package viewmodel

import android.content.Context
import app.dialog.listener.CreateFolderDialog
import app.filetransfer.FolderListViewModel
import app.filetransfer.moveResultJob
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import vault.gallery.lock.model.FolderModel

/**
 * Coroutine body (scope, continuation) that renames folder oldName to newName of folderType through
 * moveResultJob: the folder and its rows move, the list fills and is published, and the dialog
 * closes on success. completion is unused.
 */
class RenameFolderTask(
    val viewModel: FolderListViewModel,
    val context: Context,
    val list: ArrayList<*>,
    val dialog: CreateFolderDialog,
    val folderType: Int,
    val oldName: String,
    val newName: String,
    completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val folders = list as ArrayList<FolderModel>
        val block: suspend () -> Unit = {
            moveResultJob(viewModel, context, folders, dialog, folderType, oldName, newName)
        }
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
