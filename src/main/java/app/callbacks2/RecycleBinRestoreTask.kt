/*
 * Restores the selected recycle-bin items by running RestoreFilesTask on the IO dispatcher, then
 * clears the adapter's selection and broadcasts the refresh-data action.
 */
package app.callbacks2

import android.app.ProgressDialog
import android.content.Intent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.RecycleBinActivity

class RecycleBinRestoreTask(
    private val list: ArrayList<Any>,
    private val activity: RecycleBinActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Lets the instance be launched directly as a coroutine block; the completion passed to the
     * constructor is not stored.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        ProgressDialog(activity.context).apply {
            setMessage(activity.resources.getString(R.string.restoring))
        }
        // RestoreFilesTask is cast to a CoroutineScope receiver lambda and passed as the
        // withContext block itself; its result is discarded.
        withContext(Dispatchers.IO, RestoreFilesTask(list, null, activity) as suspend CoroutineScope.() -> Any?)
        // This runs only after RestoreFilesTask returns; the list itself reloads from its LiveData.
        activity.recycleBinAdapter.clearSelection()
        val context = activity.context
        // The try keeps a failed broadcast from escaping the coroutine after the restore has
        // already finished.
        try {
            val intent = Intent()
            intent.action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            // a failed refresh broadcast is ignored
        }
        activity.context
    }
}
