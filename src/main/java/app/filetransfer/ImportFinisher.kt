/*
 * Runs a folder import on the IO dispatcher, then schedules sync, broadcasts a data refresh and
 * reports how many files were imported. ImportStarter gets a fresh counter, so the final count
 * covers only this call. hidden is passed through as the worker's encrypted flag.
 */
package app.filetransfer

import android.content.Context
import android.content.Intent
import app.coroutines.ActivityUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import app.sync.SyncScheduler
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.utils.SharePreferenceUtils

class ImportFinisher(
    private val holder: FileMoveViewModel,
    private val context: Context,
    private val hidden: Boolean,
    private val callback: SharePreferenceUtils,
    private val files: ArrayList<File>,
    private val folderPath: String,
    private val folderId: Int,
) {
    suspend fun finish() {
        holder.folderListener?.onCancel()
        // The flag is cleared before starting so that a leftover stop request cannot end the new
        // import at once.
        FolderPrivateListActivity.isRunning = false
        val counter = Ref.IntRef()
        withContext(Dispatchers.IO) {
            val starter = ImportStarter(folderId, context, folderPath, files, counter, holder, hidden)
            starter.start(this)
        }

        // Sync is scheduled only when ActivityUtils.isSyncEnabled allows it and the import is not hidden.
        if (ActivityUtils.isSyncEnabled(context) && !hidden) {
            SyncScheduler.scheduleSync(true, context, callback)
        }

        // Failures in building or sending the refresh broadcast are ignored, so the final count is
        // still reported.
        try {
            val intent = Intent().apply {
                action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
            }
            context.sendBroadcast(intent)
        } catch (_: Exception) {
        }
        holder.folderListener?.onPageChanged(counter.element)
    }
}
