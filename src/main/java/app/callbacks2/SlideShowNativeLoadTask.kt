package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.SlideShowNativeActivity
import vault.gallery.lock.database.file.Files

internal suspend fun SlideShowNativeLoadTask(files: Files, activity: SlideShowNativeActivity) {
	// Runs DeleteFileTask for the files on IO and suspends until it returns.
	withContext(Dispatchers.IO) {
		DeleteFileTask(files, activity)
	}
}
