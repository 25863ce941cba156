package app.callbacks2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import vault.gallery.lock.activity.MainLockActivity

/** Launched as a coroutine block; [completion] is the launcher's and is not kept. */
internal class MainLockWaitTask(private val activity: MainLockActivity, completion: Continuation<*>?) :
	suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
	// Ads are set up only after a four-second wait.
	delay(4000)
	activity.setupAds()
	}
}
