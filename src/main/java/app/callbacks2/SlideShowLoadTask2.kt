package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.SlideShowActivity
import vault.gallery.lock.database.file.Files

class SlideShowLoadTask2(
    files: Files,
    activity: SlideShowActivity,
) {
    private val files: Files = files
    private val activity: SlideShowActivity = activity

    suspend fun run() {
        // Suspends the caller until the delete finishes on the IO dispatcher; no UI is touched
        // here.
        withContext(Dispatchers.IO) {
            SlideShowDeleteAction(files, activity).invoke()
        }
    }
}
