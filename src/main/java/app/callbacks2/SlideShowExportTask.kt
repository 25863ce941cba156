/*
 * Runs ExportFileTask on the IO dispatcher for the chosen folder, then dismisses the options
 * dialog and closes the slideshow.
 */
package app.callbacks2

import app.dialog.listener.LockOptionsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.SlideShowActivity
import vault.gallery.lock.model.ExportFolderModel

class SlideShowExportTask(
    private val dialog: LockOptionsDialog,
    private val activity: SlideShowActivity,
    private val model: ExportFolderModel
) {
    suspend fun run() {
        withContext(Dispatchers.IO) { ExportFileTask(activity, model, null).invoke(this, null) }
        // Dismissal and closing wait until the export returns, so the dialog stays up for the
        // whole export.
        dialog.dismiss()
        activity.closeActivity()
    }
}
