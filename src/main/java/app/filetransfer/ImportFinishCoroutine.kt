/*
 * Runs the file import on the IO dispatcher, then schedules a sync for non-internal imports,
 * broadcasts a refresh action and reports the imported count to the progress listener.
 */
package app.filetransfer

import android.content.Context
import android.content.Intent
import app.coroutines.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sync.SyncScheduler
import java.io.File
import kotlin.jvm.internal.Ref
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.utils.SharePreferenceUtils

suspend fun ImportFinishCoroutine(
    listener: FileRenameViewModel,
    context: Context,
    isInternal: Boolean,
    prefs: SharePreferenceUtils,
    files: ArrayList<File>,
    destDir: String,
    folderId: Int
) {
    listener.progressListener?.onClear()
    // This is cleared before the import loop, which stops once the flag turns true.
    FolderPrivateListActivity.isRunning = false
    val imported = Ref.IntRef()

    withContext(Dispatchers.IO) {
        FileImportCoroutine(folderId, context, destDir, files, imported, listener, isInternal)
    }

    if (ActivityUtils.isContextAlive(context) && !isInternal) {
        SyncScheduler.scheduleSync(true, context, prefs)
    }

    // A failed broadcast is ignored, so the count below is still reported.
    try {
        val broadcastIntent = Intent()
        broadcastIntent.action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
        context.sendBroadcast(broadcastIntent)
    } catch (_: Exception) {
    }

    // This is the counter that FileImportCoroutine advanced.
    listener.progressListener?.onSelect(imported.element)
}
