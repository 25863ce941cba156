/*
 * A coroutine block whose single step runs DeleteFileTask for the given files on the IO dispatcher
 * and suspends until it returns; the completion argument is not kept.
 */
package app.callbacks2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.SlideShowNativeActivity
import vault.gallery.lock.database.file.Files

internal class SlideShowNativeLoadTask(private val files: Files, private val activity: SlideShowNativeActivity, completion: Continuation<*>?) :
	suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
	withContext(Dispatchers.IO) {
		DeleteFileTask(files, activity, null).invoke(this, null)
	}
	}
}
