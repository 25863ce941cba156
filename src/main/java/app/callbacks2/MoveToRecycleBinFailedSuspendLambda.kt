package app.callbacks2

import app.toast.ToastHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import vault.gallery.lock.R
import vault.gallery.lock.activity.SlideShowActivity

/** Reports a failed move to the recycle bin with the restart-the-app toast; [completion] is not kept. */
class MoveToRecycleBinFailedSuspendLambda(
    private val activity: SlideShowActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastHelper.showToast(R.string.error_restart_app, activity)
    }
}
