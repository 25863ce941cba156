package app.callbacks2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity

/**
 * Launched as a coroutine block: the loading dialog shows while DeleteFilesJob deletes the selected
 * files on IO (it refreshes the screen itself); [completion] is not kept.
 */
class FolderPrivateDeleteTask(
    private val selectedItems: ArrayList<*>,
    completion: Continuation<*>?,
    private val activity: FolderPrivateListActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.loadingDialog?.setProgressText(activity.resources.getString(R.string.deleting))
        activity.loadingDialog?.show()
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, DeleteFilesJob(selectedItems, null, activity) as suspend CoroutineScope.() -> Any?)
        activity.loadingDialog?.dismiss()
    }
}
