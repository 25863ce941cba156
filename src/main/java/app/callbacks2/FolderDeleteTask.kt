/*
 * Shows the activity's progress dialog with a deleting message, deletes the list on the IO
 * dispatcher, then broadcasts the refresh-data action and dismisses the progress.
 */
package app.callbacks2

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity

class FolderDeleteTask(
    private val list: ArrayList<Any>,
    private val activity: FolderPrivateListActivity
) {
    suspend fun run() {
        activity.progressDialog.setMessage(activity.resources.getString(R.string.deleting))
        activity.progressDialog.show()
        withContext(Dispatchers.IO) { activity.deleteFiles(list) }
        val context = activity.context
        // A throwing broadcast is caught here so that dismissProgress below still runs.
        try {
            val intent = Intent()
            intent.action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            // a failed refresh broadcast is ignored
        }
        activity.context
        activity.dismissProgress()
    }
}
