/*
 * Runs splashDelayJob on the IO dispatcher and then shows the cancel icon. ensureActive throws if
 * the given scope was cancelled meanwhile, so the view is then left unchanged.
 */
package app.callbacks2

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.PurchaseNewActivity

class ShowCancelButtonCoroutine(private val activity: PurchaseNewActivity) {

    suspend fun run(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            splashDelayJob()
        }
        scope.ensureActive()
        activity.binding.ivCancel.visibility = View.VISIBLE
    }
}
