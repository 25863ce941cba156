package app.callbacks2

import app.dialog.listener.MovingProgressDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.database.file.Files

/**
 * Moves the chosen files of the folder screen to the recycle bin behind a progress dialog;
 * launched as a coroutine block, [completion] is the launcher's and is not kept.
 */
class FolderLoadCoroutine(
    private val folders: ArrayList<*>,
    completion: Continuation<*>?,
    private val activity: FolderPrivateListActivity
) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    // The dialog is shown and dismissed on the caller's context. Only the move to the recycle bin
    // runs on IO.
    val mProgressDialog = MovingProgressDialog(activity.context)
    mProgressDialog.show()
    // Dismissal waits until the move has finished.
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, MoveToRecycleBinCoroutine2(folders as ArrayList<Files>, null, activity) as suspend CoroutineScope.() -> Any?)
    mProgressDialog.dismiss()
}
}
