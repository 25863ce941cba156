package app.callbacks2

import app.dialog.listener.LockOptionsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.SlideShowNativeActivity
import vault.gallery.lock.model.ExportFolderModel

/**
 * Top-level suspend function: exportFolder
 */
suspend fun exportFolder(dialog: LockOptionsDialog, activity: SlideShowNativeActivity, model: ExportFolderModel) {
    // File export runs on IO. Dismissal and refresh wait until it completes.
    withContext(Dispatchers.IO) {
        exportFolderFiles(activity, model)
    }
    dialog.dismiss()
    activity.refreshData()
}
