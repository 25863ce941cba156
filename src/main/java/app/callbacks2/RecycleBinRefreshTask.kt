package app.callbacks2

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.RecycleBinActivity
import vault.gallery.lock.database.file.Files

class RecycleBinRefreshTask(
    items: ArrayList<Files>,
    activity: RecycleBinActivity,
) {
    private val items: ArrayList<Files> = items
    private val activity: RecycleBinActivity = activity

    suspend fun run() {
        activity.progressDialog.show()
        // Only the delete runs on the IO dispatcher; the dialog and adapter calls around it stay
        // on the caller's dispatcher.
        withContext(Dispatchers.IO) {
            RecycleBinDeleteAction(items, activity).invoke()
        }
        activity.progressDialog.dismiss()
        activity.recycleBinAdapter.refresh()
        val context = activity.context
        // A failed broadcast is ignored, since the list has already been refreshed by then.
        try {
            context.sendBroadcast(
                Intent().apply {
                    action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
                },
            )
        } catch (_: Exception) {
        }
        activity.context
    }
}
