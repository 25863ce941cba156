/*
 * Imports a file shared from another app, then moves the sharing activity to its next page. run
 * calls the activity's onCancel, imports on the IO dispatcher, schedules a sync while the context
 * is still valid and broadcasts a data-refresh action before showing page 1. Any exception from
 * these steps, except from the broadcast, sends the activity to page 0, shows a retry-later toast
 * and finishes it.
 */
package app.callbacks2

import android.content.Intent
import app.coroutines.ActivityUtils
import app.sync.SyncScheduler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import timber.log.Timber
import vault.gallery.lock.activity.ShareFromGalleryActivity

class ImportSharedFileTask(
    private val activity: ShareFromGalleryActivity,
    private val filePath: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            activity.onCancel()
            withContext(Dispatchers.IO) {
                ImportSharedFilesCoroutine(activity, filePath).run()
            }
            // Sync is scheduled only after the import has returned, and it is skipped without
            // error if the activity's context is no longer valid.
            if (ActivityUtils.isContextValid(activity.context)) {
                SyncScheduler.scheduleSync(true, activity.context, activity.sharePreferenceUtils)
            }
            try {
                val intent = Intent()
                intent.action = activity.context.resources.getString(R.string.ACTION_REFRESH_DATA)
                activity.context.sendBroadcast(intent)
            } catch (e: Exception) {
                // a failed refresh broadcast does not fail the import
            }
            // Page 1 is reached only when both the import and the sync scheduling finished without
            // throwing.
            activity.onPageChanged(1)
        } catch (e: Exception) {
            Timber.e(e, "Import failed")
            activity.onPageChanged(0)
            ActivityUtils.showToast(
                activity,
                activity.getString(R.string.error_please_try_later)
            )
            activity.finish()
        }
    }

}
