package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.MainLockActivity

@Suppress("deprecation")
suspend fun mainLockSaveJob(activity: MainLockActivity, bArr: ByteArray) {
    // Suspends until SavePhotoTask completes on the IO dispatcher; nothing else runs here.
    withContext(
        Dispatchers.IO,
        SavePhotoTask(
            activity,
            bArr
        )
    )
}
