/*
 * Runs AddFileTask on the IO dispatcher and waits for it to finish. Then it schedules a sync with
 * flag false when shouldSync allows it, and finally broadcasts ACTION_REFRESH_DATA. The broadcast
 * therefore happens only after the file work is done.
 */
package app.callbacks2

import android.content.Intent
import app.coroutines.ActivityUtils
import app.sync.SyncScheduler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.MainLockActivity

/** Launched as a coroutine block; [completion] is the launcher's and is not kept. */
internal class MainLockRefreshTask(private val activity: MainLockActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // withContext suspends until AddFileTask returns, so the sync check sees its results.
        withContext(Dispatchers.IO, AddFileTask(activity, false, null) as suspend CoroutineScope.() -> Any?)
        if (ActivityUtils.shouldSync(activity.context)) {
            SyncScheduler.scheduleSync(false, activity.context, activity.sharePreferenceUtils)
        }
        val mContext = activity.context
        try {
            val intent = Intent()
            intent.setAction(mContext.resources.getString(R.string.ACTION_REFRESH_DATA))
            // A failure to send is swallowed and ends the task quietly.
            mContext.sendBroadcast(intent)
        } catch (e: Exception) {
        }
    }
}
