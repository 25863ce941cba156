/*
 * Shows an unhiding loader, runs VideoExportTask on the IO dispatcher with the shared flag,
 * broadcasts the refresh-data action, then dismisses the loader.
 */
package app.callbacks2

import android.content.Intent
import app.tls2.IntentFactory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.activity.VideoPreviewActivity
import vault.gallery.lock.model.ExportFolderModel
import vault.gallery.lock.view.dialog.LoadingProgressDialog

class VideoUnhideTask(
    private val flag: Ref.BooleanRef,
    private val activity: VideoPreviewActivity,
    private val model: ExportFolderModel
) {
    suspend fun run() {
        activity.loadingDialog = LoadingProgressDialog(activity.context).apply {
            val str = activity.resources.getString(R.string.unhiding)
            setProgressText(str)
        }
        activity.loadingDialog?.show()
        activity.loadingDialog?.progressController = IntentFactory(7)
        // The export receives the flag and is the step that may set it.
        withContext(Dispatchers.IO) { VideoExportTask(model, activity, flag).invoke() }
        val context = activity.context
        try {
            val intent = Intent()
            intent.action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            // a failed refresh broadcast is ignored
        }
        activity.context
        // The loader is dismissed only after the broadcast attempt, whether or not that attempt
        // threw.
        activity.loadingDialog?.dismiss()
        // A true flag closes the preview; a false one leaves it open and clears
        // FolderPrivateListActivity.isRunning, which ExportDispatchListener had already cleared
        // before launch.
        if (flag.element) activity.closeActivity()
        else FolderPrivateListActivity.isRunning = false
    }
}
