/*
 * Runs AppLockToggleAction for one app model on Dispatchers.IO and then refreshes the app-lock
 * list screen from a coroutine. After the IO step it broadcasts a list-refresh action, syncs the
 * lock-all switch and redraws the row at position.
 */
package app.callbacks2

import android.content.Intent
import android.widget.Switch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.AppLockListActivity
import vault.gallery.lock.model.AppListModel

class AppLockRefreshTask(
    activity: AppLockListActivity,
    private val position: Int,
    private val model: AppListModel,
) {
    private val activity: AppLockListActivity = activity

    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, AppLockToggleAction(model, activity, null) as suspend CoroutineScope.() -> Any?)
        val context = activity
        context.sendBroadcast(Intent().apply { action = "applock.list.refreshList" })
        val switchStub = context.binding.lockAllSwitch as Switch
        val allApps = context.allApps
        val hasUnlocked = allApps.any { !(it as AppListModel).isLocked() }
        // The switch ends checked only when no app is unlocked, which includes an empty list.
        switchStub.isChecked = !hasUnlocked
        context.appListAdapter.notifyItemChanged(position)
    }
}
