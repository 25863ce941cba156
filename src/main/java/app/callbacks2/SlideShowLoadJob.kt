/*
 * Collects folder entries by invoking SlideShowExportFolders on the IO dispatcher, then shows them
 * in the lock options dialog once withContext returns.
 */
package app.callbacks2

import app.dialog.listener.LockOptionsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.SlideShowNativeActivity

class SlideShowLoadJob (val dialog: LockOptionsDialog, val activity: SlideShowNativeActivity) {

    suspend fun run() {
        val modelList = ArrayList<Any>()
        withContext(Dispatchers.IO) {
            SlideShowExportFolders(modelList, activity, null).invoke(this, null)
        }
        dialog.showFolders(modelList)
        dialog.show()
    }
}
