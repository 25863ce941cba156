package app.callbacks2

import kotlinx.coroutines.delay
import vault.gallery.lock.activity.MainLockActivity

internal suspend fun MainLockDelayTask(activity: MainLockActivity) {
	// Waits 300 ms before attaching the binding root as the content view.
	delay(300)
	activity.setContentView(activity.binding.root)
}
