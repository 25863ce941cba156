package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sync.SyncScheduler
import vault.gallery.lock.activity.AddNoteActivity

internal suspend fun addNoteExitTask(activity: AddNoteActivity) {
	withContext(Dispatchers.IO) {
		SaveNoteTask2(activity)
	}
	// SaveNoteTask2 finishes on IO before this; fromFake activities never schedule a sync.
	if (h8.y_2.l(activity.context)) {
		if (!activity.fromFake) SyncScheduler.scheduleSync(
			true,
			activity.context,
			activity.preferenceUtils
		)
	}
	activity.finishWithAds()
}
