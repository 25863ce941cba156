package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.MainActivity
import vault.gallery.lock.database.file.Files

internal suspend fun MainDeleteTask(activity: MainActivity, files: Files) {
	activity.progressDialog.setMessage(activity.resources.getString(R.string.deleting))
	// Deletion runs on IO; this suspends until DeleteFileCoroutine returns.
	withContext(Dispatchers.IO) {
		DeleteFileCoroutine(activity, files)
	}
}
