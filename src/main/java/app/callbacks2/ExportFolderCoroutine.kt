package app.callbacks2

import app.dialog.listener.LockOptionsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.SlideShowNativeActivity
import vault.gallery.lock.model.ExportFolderModel

/**
 * Exports the shown slide to the chosen folder, then closes the dialog and refreshes.
 */
class ExportFolderCoroutine(private val dialog: LockOptionsDialog, private val activity: SlideShowNativeActivity, private val model: ExportFolderModel) {
suspend fun run() {
    // File export runs on IO. Dismissal and refresh wait until it completes.
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, SlideShowExportCoroutine(activity, model, null) as suspend CoroutineScope.() -> Any?)
    dialog.dismiss()
    activity.refreshData()
}
}
