package app.callbacks2

import android.content.Intent
import app.coroutines.ActivityUtils
import app.sync.SyncScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import vault.gallery.lock.R
import vault.gallery.lock.activity.ShareFromGalleryActivity

/**
 * Any exception from the import, the sync start or onPageChanged shows an error message and
 * finishes the activity.
 */
suspend fun CoroutineScope.shareFromGalleryTask(
    self: ShareFromGalleryActivity,
    importListItem: Ref.IntRef,
    finalPath: String?
) {
    try {
        self.onCancel()
        withContext(Dispatchers.Main) {
            shareFromGalleryJob(self, importListItem , finalPath)
        }
        // Cloud sync starts only when enabled, and only after the import has returned.
        if (ActivityUtils.isSyncEnabled(self.context)) {
            SyncScheduler.scheduleSync(true, self.context, self.sharePreferenceUtils)
        }

        val context = self.context
        // A failed refresh broadcast is ignored so that onPageChanged still receives the count.
        try {
            val intent = Intent()
            intent.action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
        }

        val importListItemNo = importListItem.element

        self.onPageChanged(importListItemNo)
    } catch (e: Exception) {
        ActivityUtils.showMessage(
            self,  self.getString(
                R.string.error_please_try_later)
        )
        self.finish()
    }
}
