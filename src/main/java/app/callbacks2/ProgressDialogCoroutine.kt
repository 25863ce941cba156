/*
 * Moves a folder to the recycle bin behind a progress dialog. The dialog is shown on the caller's
 * context and MoveFolderToRecycleBinCoroutine runs on IO. Only after the move returns is the
 * dialog dismissed and the current fragment's list refreshed.
 */
package app.callbacks2

import app.dialog.listener.MovingProgressDialog
import app.filetransfer.FolderViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.MainActivity

/**
 * Launched as a coroutine block; completion is the launcher's and is not kept.
 */
class ProgressDialogCoroutine(private val activity: MainActivity, private val viewModel: FolderViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val mProgressDialog = MovingProgressDialog(activity.context)
    mProgressDialog.show()
    withContext(Dispatchers.IO,
        MoveFolderToRecycleBinCoroutine(activity, viewModel, null) as suspend CoroutineScope.() -> Any?
    )
    mProgressDialog.dismiss()
    activity.getCurrentFragment().refreshList()
    }
}
