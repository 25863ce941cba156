/*
 * Moves the files into the target folder inside one Room transaction through MoveFilesTask, may
 * schedule a sync, updates the list screen through runOnMainThread, and broadcasts a refresh
 * action.
 */
package app.callbacks2

import android.content.Intent
import androidx.room.withTransaction
import app.sync.SyncScheduler
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.model.FolderModel

internal suspend fun FolderPrivateMoveTask(
	activity: FolderPrivateListActivity,
	addActivity: Boolean,
	fileModels: ArrayList<Any>,
	targetFolder: FolderModel
) {
	val appDatabase = FileDatabaseClient.getInstance(activity.context).database
	// withTransaction commits only if the block completes; an exception rolls back every move in
	// it.
	@Suppress("UNCHECKED_CAST")
	appDatabase.withTransaction(MoveFilesTask(fileModels, null, activity, targetFolder) as suspend () -> Any?)
	if (addActivity) {
		// Even when addActivity is true, fake mode skips the sync.
		if (!activity.fromFake) SyncScheduler.scheduleSync(
			false,
			activity.context,
			activity.preferenceUtils
		)
	}
	FolderPrivateListActivity.runOnMainThread(activity)
	val context = activity.context
	// Tell other screens to reload their data
	try {
		val intent = Intent()
		intent.action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
		context.sendBroadcast(intent)
	} catch (e: Exception) {
	}
}
