package app.callbacks2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import vault.gallery.lock.activity.MainLockActivity

/** Launched as a coroutine block; [completion] is the launcher's and is not kept. */
internal class MainLockDelayTask(private val activity: MainLockActivity, completion: Continuation<*>?) :
	suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
	// Waits 300 ms before attaching the binding root as the content view.
	delay(300)
	activity.setContentView(activity.binding.root)
	}
}
