/*
 * Collects folders through VideoExportFoldersTask on Dispatchers.IO. Then, back on the caller's
 * dispatcher, it passes them to the LockOptionsDialog through showFolders and shows the dialog.
 */
package app.callbacks2

import app.dialog.listener.LockOptionsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.VideoPreviewActivity

suspend fun videoPreviewLoadJob(
    dialog: LockOptionsDialog,
    videoPreviewActivity: VideoPreviewActivity
) {
    val flippingObjectList1 = ArrayList<Any>()
    withContext(
        Dispatchers.IO) {
        VideoExportFoldersTask(
            flippingObjectList1,
            videoPreviewActivity, null
        ).invoke(this, null)
    }
    dialog.showFolders(flippingObjectList1)
    dialog.show()
}
