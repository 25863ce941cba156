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
	// The dialog is shown on the caller's thread and dismissed only after the IO move returns.
	activity.progressDialog.show()
	withContext(Dispatchers.IO) {
		FolderPrivateMoveTask(activity, false, arrayListFiles, targetFolder)
	}
	activity.dismissProgress()
}
