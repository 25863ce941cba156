/*
 * Runs SlideShowDeleteAction for a single file on Dispatchers.IO and suspends until it finishes;
 * invoke lets the object serve as a coroutine block.
 */
package app.callbacks2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.SlideShowActivity
import vault.gallery.lock.database.file.Files

class SlideShowLoadTask2(
    files: Files,
    activity: SlideShowActivity,
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    private val files: Files = files
    private val activity: SlideShowActivity = activity

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        withContext(Dispatchers.IO) {
            // The IO scope is the receiver, and the continuation is passed as null.
            SlideShowDeleteAction(files, activity, null).invoke(this, null)
        }
    }
}
