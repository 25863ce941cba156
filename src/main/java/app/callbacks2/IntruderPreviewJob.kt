/*
 * Finishes an intruder preview by running HideIntruderPhotoTask for the model on Dispatchers.IO.
 * Only after withContext resumes does it schedule a sync when sync is enabled, set the result,
 * close the activity, broadcast a refresh and show a success toast.
 */
package app.callbacks2

import android.content.Intent
import android.widget.Toast
import app.coroutines.ActivityUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sync.SyncScheduler
import vault.gallery.lock.R
import vault.gallery.lock.activity.IntruderPreviewActivity
import vault.gallery.lock.model.IntruderModel

/** Launched as a coroutine block; [completion] is the launcher's and is not kept. */
@Suppress("deprecation")
class IntruderPreviewJob(private val activity: IntruderPreviewActivity, private val model: IntruderModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // HideIntruderPhotoTask is cast to a scope-receiver lambda so that withContext can run it, and
    // its third argument is null.
    withContext(
        Dispatchers.IO,
        HideIntruderPhotoTask(
            activity,
            model,
            null
        ) as suspend CoroutineScope.() -> Any?
    )
    if (ActivityUtils.isSyncEnabled(activity.context)) {
        SyncScheduler.scheduleSync(false, activity.context, activity.sharePreferenceUtils)
    }
    // -1 is Activity.RESULT_OK.
    activity.setResult(-1)
    activity.finishWithAds()
    val context = activity.context
    // Any exception while building or sending the broadcast is swallowed, including one from
    // context!! on a null context, and the toast below still runs.
    try {
        val intent =
            Intent().setAction(context!!.resources.getString(R.string.ACTION_REFRESH_DATA))
        context.sendBroadcast(intent)
    } catch (_: Exception) {
    }
    // Duration 0 is Toast.LENGTH_SHORT.
    Toast.makeText(activity.context, R.string.success, 0).show()
    }
}
