/*
 * Runs ExportFilesTask inside a Room transaction on appDatabase. Then it schedules a sync unless
 * the screen is in fake mode, posts AllPrivateListRunnable mode 2 to the UI thread, and broadcasts
 * ACTION_REFRESH_DATA. ExportFilesTask catches its own exceptions, so the transaction block always
 * returns normally and commits.
 */
package app.callbacks2

import android.content.Intent
import androidx.room.withTransaction
import kotlin.jvm.internal.Ref
import app.sync.SyncScheduler
import vault.gallery.lock.R
import vault.gallery.lock.activity.AllPrivateListActivity
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.model.ExportFolderModel

internal class RefreshDataTask(private val activity: AllPrivateListActivity, private val mModel: ExportFolderModel, private val list: ArrayList<Files>, private val counter: Ref.IntRef) {
    suspend operator fun invoke() {
        FileDatabaseClient.getInstance(activity.context).appDatabase.withTransaction { ExportFilesTask(list, mModel, activity, counter).invoke() }
        if (!activity.isFromFake) SyncScheduler.scheduleSync(true, activity.context, activity.sharePreferenceUtils)
        // Posted after the transaction ends, so the UI refresh runs once the export work is
        // finished.
        activity.runOnUiThread(AllPrivateListRunnable(activity,2))
        val mContext = activity.context
        try {
            val intent = Intent()
            intent.action = mContext.resources.getString(R.string.ACTION_REFRESH_DATA)
            mContext.sendBroadcast(intent)
        } catch (e: Exception) {
        }
        activity.context
    }
}
