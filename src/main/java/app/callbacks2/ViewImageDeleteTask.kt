/*
 * Deletes the image through DeleteImageTask on the IO dispatcher, schedules a sync unless in fake
 * mode, finishes the activity, then broadcasts a refresh action so other screens reload.
 */
package app.callbacks2

import android.app.ProgressDialog
import android.content.Intent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sync.SyncScheduler
import vault.gallery.lock.R
import vault.gallery.lock.activity.ViewImageActivity

internal class ViewImageDeleteTask(private val activity: ViewImageActivity, completion: Continuation<*>?) :
	suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
	val progressDialog = ProgressDialog(activity.context)
	progressDialog.setMessage(activity.resources.getString(R.string.deleting))
	withContext(Dispatchers.IO) {
		DeleteImageTask(activity, null).invoke(this, null)
	}
	// The sync-enabled setting is not checked; only fake mode skips the sync.
	if (!activity.fromFake) {
		val context = activity.context
		val baseData = activity.sharePreferenceUtils
		SyncScheduler.scheduleSync(true, context, baseData)
	}
	activity.finishWithAds()
	val context = activity.context
	// Tell other screens to reload their data
	try {
		// Any exception from building or sending the broadcast is swallowed, so it cannot undo the
		// finish that already ran.
		val intent = Intent()
		intent.action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
		context.sendBroadcast(intent)
	} catch (e: Exception) {
	}
	}
}
