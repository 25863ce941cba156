/*
 * Runs a full import through importStartJob on Dispatchers.IO, then schedules a sync when it is
 * enabled and isCreating is false. After that it broadcasts the refresh action and reports the
 * imported count. Clearing isRunning first matters because importFilesJob stops after its first
 * file whenever the flag is set.
 */
package app.filetransfer

import android.content.Context
import android.content.Intent
import app.coroutines.ActivityUtils
import app.sync.SyncScheduler
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.utils.SharePreferenceUtils

suspend fun refreshAfterImportJob(
    viewModel: FileRenameViewModel,
    context: Context,
    isCreating: Boolean,
    refreshSyncTime: SharePreferenceUtils,
    filesList: ArrayList<File>,
    dest: String,
    fType: Int
) {

    viewModel.folderListener?.onCancel()
    FolderPrivateListActivity.isRunning = false
    val filesImported = Ref.IntRef()

    withContext(Dispatchers.IO) {

        importStartJob(
            fType,
            context,
            dest,
            filesList,
            isCreating,
            filesImported,
            viewModel
        )

    }


    // Sync runs only for imports without isCreating and only when ActivityUtils.isSyncEnabled(context) holds.
    if (ActivityUtils.isSyncEnabled(context) && !isCreating) {
        SyncScheduler.scheduleSync(
            true, context,
            refreshSyncTime
        )

    }


    try {
        val intent = Intent()
        intent.action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
        // Any exception from sending the broadcast is dropped, so onPageChanged below still runs.
        context.sendBroadcast(intent)
    } catch (e: Exception) {
    }



    // The count can be below filesList.size when importFilesJob stopped early.
    viewModel.folderListener?.onPageChanged(filesImported.element)





}
