/*
 * A coroutine block that saves the note with SaveNoteTask on the IO dispatcher, then schedules a
 * sync when sync is enabled and the activity is not in fake mode, and finally finishes the
 * activity.
 */
package app.callbacks2

import app.coroutines.ActivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import app.sync.SyncScheduler
import vault.gallery.lock.activity.AddNoteActivity

/** Launched as a coroutine block; [completion] is the launcher's and is not kept. */
internal class AddNoteSaveTask(private val activity: AddNoteActivity, completion: Continuation<*>?) :
	suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// The save must complete before finishWithAds, because withContext suspends until it
		// returns.
		@Suppress("UNCHECKED_CAST")
		withContext(Dispatchers.IO, SaveNoteTask(activity, null) as suspend CoroutineScope.() -> Any?)
		if (ActivityUtils.isSyncEnabled(activity.context)) {
			if (!activity.fromFake) SyncScheduler.scheduleSync(
				true,
				activity.context,
				activity.preferenceUtils
			)
		}
		activity.finishWithAds()
	}
}
