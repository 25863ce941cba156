/*
 * Shows the loading bar, runs activity.loadApps on the IO dispatcher with a fresh boolean ref,
 * then, back on the caller's dispatcher, reveals the header, list and switch layout, hides the
 * bar, sets the switch and refreshes the adapter. The ref is the only result passed from loadApps
 * to the UI step.
 */
package app.callbacks2

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import vault.gallery.lock.activity.AppLockListActivity

/** Launched as a coroutine block; [completion] is the launcher's and is not kept. */
class AppLockLoadTask(
    private val activity: AppLockListActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val booleanRef = Ref.BooleanRef()
        (activity.binding.loadingBar as ProgressBar).visibility = View.VISIBLE
        // The switch ends checked only when loadApps leaves the ref false, so a true element gives
        // an unchecked switch.
        withContext(Dispatchers.IO) { activity.loadApps(booleanRef) }
        activity.binding.headerLayout.visibility = View.VISIBLE
        activity.binding.appListView.visibility = View.VISIBLE
        (activity.binding.switchLayout as LinearLayout).visibility = View.VISIBLE
        (activity.binding.loadingBar as ProgressBar).visibility = View.GONE
        (activity.binding.toggleSwitch as Switch).isChecked = !booleanRef.element
        activity.appAdapter.notifyDataSetChanged()
    }
}
