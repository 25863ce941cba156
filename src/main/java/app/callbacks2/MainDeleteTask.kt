/*
 * Sets the progress dialog message to the deleting text, then runs DeleteFileCoroutine for the
 * given files on the IO dispatcher and waits for it.
 */
package app.callbacks2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.MainActivity
import vault.gallery.lock.database.file.Files

/** Launched as a coroutine block; [completion] is the launcher's and is not kept. */
internal class MainDeleteTask(completion: Continuation<*>?, private val activity: MainActivity, private val files: Files) :
	suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
	// Only the message is set here; this block does not show or dismiss the dialog.
	activity.progressDialog.setMessage(activity.resources.getString(R.string.deleting))
	withContext(Dispatchers.IO,
		DeleteFileCoroutine(null, activity, files) as suspend CoroutineScope.() -> Any?
	)
	}
}
