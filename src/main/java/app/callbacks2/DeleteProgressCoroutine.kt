/*
 * Shows the deleting progress dialog, runs MainFileDeleteTask on the IO dispatcher and waits for
 * it, then refreshes the current fragment and closes the dialog. The dialog and the refresh touch
 * views, so the block must be launched on the main dispatcher.
 */
package app.callbacks2

import app.filetransfer.FolderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import vault.gallery.lock.R
import vault.gallery.lock.activity.MainActivity

class DeleteProgressCoroutine(
    private val mainActivity: MainActivity,
    private val mediaItem: FolderViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    mainActivity.progressDialog.setMessage(mainActivity.resources.getString(R.string.deleting))
    mainActivity.progressDialog.show()
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, MainFileDeleteTask(mainActivity, mediaItem, null) as suspend CoroutineScope.() -> Any?)
    mainActivity.currentFragment.refresh()
    // This line is skipped if the delete task throws, because nothing here catches the exception.
    mainActivity.progressDialog.dismiss()
}
}
