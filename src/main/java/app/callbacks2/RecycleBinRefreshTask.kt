/*
 * Runs RecycleBinDeleteAction over the given items on Dispatchers.IO behind a progress dialog. It
 * then clears the adapter's selection and broadcasts the app's refresh-data action. Because invoke
 * delegates to run, the object can be launched directly as a coroutine block.
 */
package app.callbacks2

import android.content.Intent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.RecycleBinActivity
import vault.gallery.lock.database.file.Files

/** Launched as a coroutine block; [completion] is the launcher's and is not kept. */
class RecycleBinRefreshTask(
    items: ArrayList<Files>,
    completion: Continuation<*>?,
    activity: RecycleBinActivity,
) : suspend (CoroutineScope) -> Unit {
    private val items: ArrayList<Files> = items
    private val activity: RecycleBinActivity = activity

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        activity.progressDialog.show()
        // withContext suspends until the IO work returns, so the dialog is dismissed only
        // afterwards.
        withContext(Dispatchers.IO,
            RecycleBinDeleteAction(items, null, activity) as suspend CoroutineScope.() -> Any?
        )
        activity.progressDialog.dismiss()
        activity.recycleBinAdapter.clearSelection()
        val context = activity.context
        // Any exception from building or sending the broadcast is swallowed.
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
