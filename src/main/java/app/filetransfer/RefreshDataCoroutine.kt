/*
 * Runs a folder copy for one media type and then notifies the rest of the app. Progress is cleared
 * and FolderPrivateListActivity.isRunning is reset first. FolderCopyWorker then runs on the IO
 * dispatcher with a shared count holder. Afterwards, a sync is scheduled when sync is enabled
 * outside fake mode, and a refresh broadcast is sent.
 */
package app.filetransfer

import android.content.Context
import android.content.Intent
import app.coroutines.ActivityUtils
import app.sync.SyncScheduler
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.utils.SharePreferenceUtils

/**
 * Because it is a suspend function type, an instance can be passed as the action of
 * SafeInvokeCoroutine.
 */
class RefreshDataCoroutine(
    private val controller: FileMoveViewModel,
    private val context: Context,
    private val fakeMode: Boolean,
    private val syncHelper: SharePreferenceUtils,
    private val folders: ArrayList<File>,
    private val folderName: String,
    private val mediaType: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val progressListener = controller.progressListener
        if (progressListener != null) {
            progressListener.onClear()
        }
        FolderPrivateListActivity.isRunning = false
        val resultHolder = Ref.IntRef()
        withContext(Dispatchers.IO) {
            FolderCopyWorker(
                mediaType,
                context,
                folderName,
                folders,
                resultHolder,
                controller,
                fakeMode
            ).run()
        }
        if (ActivityUtils.isSyncEnabled(context) && !fakeMode) {
            SyncScheduler.scheduleSync(true, context, syncHelper)
        }
        try {
            val intent = Intent()
            intent.setAction(context.resources.getString(R.string.ACTION_REFRESH_DATA))
            context.sendBroadcast(intent)
        } catch (exception: Exception) {
        }
        // The count that FolderCopyWorker left in resultHolder is reported after the broadcast,
        // and a failed broadcast is ignored without skipping this report.
        controller.progressListener?.onSelect(resultHolder.element)
    }
}
