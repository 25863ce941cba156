package app.callbacks2

import kotlinx.coroutines.delay
import vault.gallery.lock.activity.MainLockActivity

internal suspend fun MainLockWaitTask(activity: MainLockActivity) {
	// Ads are set up only after a four-second wait.
	delay(4000)
	activity.setupAds()
}
