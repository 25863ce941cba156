package app.callbacks2

import android.content.Intent
import app.coroutines.ActivityUtils
import app.logging.AppLogger
import app.sync.SyncScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.ShareFromGalleryActivity

class ImportSharedFileTask(
    private val activity: ShareFromGalleryActivity,
    private val filePath: String
) {

    /**
     * On success, status 1 is set after sync and refresh. Any exception sets status 0, shows a
     * toast and finishes the activity.
     */
    suspend fun run() {
        try {
            activity.showLoadingDialog()
            withContext(Dispatchers.IO) {
                importSharedFilesCoroutine(activity, filePath)
            }
            // The import may outlast the activity, so sync is scheduled only while its context is
            // still valid.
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
            activity.updateStatus(1)
        } catch (e: Exception) {
            AppLogger.logger.error(e, "Import failed")
            activity.updateStatus(0)
            ActivityUtils.showToast(
                activity,
                activity.getString(R.string.error_please_try_later)
            )
            activity.finish()
        }
    }

}
