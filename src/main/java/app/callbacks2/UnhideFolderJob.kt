/*
 * Runs ExportFolderJob over the chosen files while a loading dialog is shown, then swaps that
 * dialog for a completion dialog. A Ref.IntRef is shared with ExportFolderJob, and the completion
 * message shows the value left in it. That value is read only after the IO work has returned.
 */
package app.callbacks2

import android.content.Intent
import android.os.Handler
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.tls2.IntentFactory
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.model.ExportFolderModel
import vault.gallery.lock.view.dialog.LoadingProgressDialog
import vault.gallery.lock.view.dialog.OperationCompleteDialog

/**
 * Shows a loading dialog and runs the unhide on Dispatchers.IO. Afterwards it asks for a refresh
 * and reports how many files were unhidden.
 */
class UnhideFolderJob(
    private val self: FolderPrivateListActivity,
    private val mediaData: ArrayList<*>,
    private val sourceAlbumInfo: ExportFolderModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val context =  self.context
    self.loadingDialog =
        LoadingProgressDialog(context).apply {
            setProgressText(self.resources.getString(R.string.unhiding))
        }
    self.loadingDialog?.show()
    self.loadingDialog?.progressController = IntentFactory(5)
    val importListItem = Ref.IntRef()
    FolderPrivateListActivity.isRunning = false

    // withContext suspends until run() returns, so the let block runs back on the caller's context
    // after the export has finished.
    withContext(Dispatchers.IO) {
        ExportFolderJob(mediaData as ArrayList<Files>, importListItem, self, sourceAlbumInfo).run()
    }.let {
        val refreshContext = self.context
        // A failed refresh broadcast is swallowed so the completion dialog is still shown.
        try {
            val intent = Intent()
            intent.action = refreshContext.resources.getString(R.string.ACTION_REFRESH_DATA)
            refreshContext.sendBroadcast(intent)
        } catch (e: Exception) {
        }

        val exportListItemNo = importListItem.element
        lateinit var operationCompleteDialog : OperationCompleteDialog
        // The loading dialog closes here, while the completion dialog appears only when the posted
        // task runs 200 ms later.
        self.loadingDialog?.dismiss()
        operationCompleteDialog = OperationCompleteDialog(self.context).apply {
            // The message is the count followed by a space and the stored text; for example, 12
            // files give "12 " plus that string.
            setMessage(
                exportListItemNo.toString() + " " + self.resources.getString(R.string.file_stored_public_dir)
            )
        }
        // Handler() binds to the looper of the calling thread, which must have one, and runs the
        // task there after 200 ms.
        Handler().postDelayed(
            OperationCompleteDialogTask(
                self, operationCompleteDialog,
                2
            ), 200
        )
    }
    }
}
