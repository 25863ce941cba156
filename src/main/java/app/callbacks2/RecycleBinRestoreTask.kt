package app.callbacks2

import android.app.ProgressDialog
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.RecycleBinActivity

class RecycleBinRestoreTask(
    private val list: ArrayList<Any>,
    private val activity: RecycleBinActivity
) {
    /**
     * Restores the items off the main thread, then reloads the list and sends a refresh broadcast
     * back on the caller's thread.
     */
    suspend fun run() {
        ProgressDialog(activity.context).apply {
            setMessage(activity.resources.getString(R.string.restoring))
        }
        withContext(Dispatchers.IO) { activity.restoreFiles(list) }
        // This runs only after restoreFiles returns, so the reload sees the restored items.
        activity.listLoader.reload()
        val context = activity.context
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
