/*
 * Runs SlideShowExportTask2 on the IO dispatcher with a fresh list, then passes that list to the
 * lock options dialog and shows it.
 */
package app.callbacks2

import app.dialog.listener.LockOptionsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.SlideShowActivity

internal suspend fun SlideShowLoadTask(baseActivity: LockOptionsDialog, activity: SlideShowActivity) {
	val folderModelList = ArrayList<Any>()
	withContext(Dispatchers.IO) {
		SlideShowExportTask2(folderModelList, activity, null).invoke(this, null)
	}
	baseActivity.showFolders(folderModelList)
	baseActivity.show()
}
