/*
 * Shows a progress dialog with the moving message, runs FolderPrivateMoveTask on the IO
 * dispatcher, and dismisses the progress once the move returns; the class exposes the same steps
 * as a coroutine block.
 */
package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.model.FolderModel

internal suspend fun FolderPrivateMoveStartTask(
	arrayListFiles: ArrayList<Any>,
	activity: FolderPrivateListActivity,
	targetFolder: FolderModel
) {
	activity.progressDialog.setMessage(activity.resources.getString(R.string.moving))
	activity.progressDialog.show()
	// Only the move runs on IO; showing and dismissing the dialog stay on the caller's dispatcher.
	withContext(Dispatchers.IO) {
		// addActivity is false, so FolderPrivateMoveTask schedules no sync on this path.
		FolderPrivateMoveTask(activity, false, arrayListFiles, targetFolder)
	}
	activity.dismissProgress()
}

/** FolderPrivateMoveStartTask as a coroutine block, for the Java move dialog; [completion] is not kept. */
class FolderPrivateMoveStartTask(
	private val arrayListFiles: ArrayList<Any>,
	completion: kotlin.coroutines.Continuation<*>?,
	private val activity: FolderPrivateListActivity,
	private val targetFolder: FolderModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
	override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
		FolderPrivateMoveStartTask(arrayListFiles, activity, targetFolder)
	}
}
