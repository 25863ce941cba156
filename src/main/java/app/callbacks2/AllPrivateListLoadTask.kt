/*
 * Builds a list on the IO dispatcher through ExportSelectedFilesTask, then gives it to the lock
 * options dialog and shows the dialog.
 */
package app.callbacks2

import app.dialog.listener.LockOptionsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.AllPrivateListActivity

internal suspend fun AllPrivateListLoadTask(
	safeLockOption: LockOptionsDialog,
	arrayListFiles: ArrayList<Any>,
	activity: AllPrivateListActivity
) {
	// Starts empty and is passed to ExportSelectedFilesTask; whatever it holds afterwards is what
	// the dialog shows.
	val folderModels = ArrayList<Any>()
	@Suppress("UNCHECKED_CAST")
	withContext(Dispatchers.IO, ExportSelectedFilesTask(folderModels, arrayListFiles, activity, null) as suspend CoroutineScope.() -> Any?)
	safeLockOption.showFolders(folderModels)
	safeLockOption.show()
}
