/*
 * Runs FileMoveTask on the IO dispatcher and waits for it, then closes the viewer through
 * finishWithAds and broadcasts the refresh-data action. A failure while sending the broadcast is
 * ignored.
 */
package app.callbacks2

import android.app.ProgressDialog
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.ViewImageActivity

suspend fun restoreDataCoroutine(activity: ViewImageActivity) {
    val progressDialog = ProgressDialog(activity.context)
    progressDialog.setMessage(activity.resources.getString(R.string.restoring))
    (FileMoveTask(activity, null) as suspend CoroutineScope.() -> Any?).let {
        withContext(Dispatchers.IO, it)
    }
    // If the task throws, this line is never reached and no broadcast is sent.
    activity.finishWithAds()
    val context = activity.context
    try {
        val intent = Intent()
        intent.action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
        context.sendBroadcast(intent)
    } catch (e: Exception) {
    }
    activity.context
}
