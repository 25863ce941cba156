/*
 * Saves the note on the IO dispatcher through SaveNoteTask2, then schedules a sync if sync is
 * enabled and the activity is not in fake mode, and finishes the activity; the class wraps these
 * steps as a coroutine block.
 */
package app.callbacks2

import app.coroutines.ActivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sync.SyncScheduler
import vault.gallery.lock.activity.AddNoteActivity

internal suspend fun addNoteExitTask(activity: AddNoteActivity) {
	// withContext suspends until the save returns, so the sync and the finish run only after it.
	@Suppress("UNCHECKED_CAST")
	withContext(Dispatchers.IO, SaveNoteTask2(activity, null) as suspend CoroutineScope.() -> Any?)
	if (ActivityUtils.isSyncEnabled(activity.context)) {
		if (!activity.fromFake) SyncScheduler.scheduleSync(
			true,
			activity.context,
			activity.preferenceUtils
		)
	}
	activity.finishWithAds()
}

/** addNoteExitTask as a coroutine block, for the Java save click; [completion] is not kept. */
class AddNoteExitTask(
    private val activity: AddNoteActivity,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        addNoteExitTask(activity)
    }
}
