/*
 * Stores the given bytes by running SavePhotoTask on Dispatchers.IO. invoke suspends until that
 * task finishes and does nothing afterwards, so the launching coroutine completes only once the
 * save has finished.
 */
package app.callbacks2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.MainLockActivity

/** Launched as a coroutine block; [completion] is the launcher's and is not kept. */
@Suppress("deprecation")
class MainLockSaveJob(private val activity: MainLockActivity, private val bArr: ByteArray, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    withContext(
        Dispatchers.IO,
        SavePhotoTask(
            activity,
            bArr,
            null
        ) as suspend CoroutineScope.() -> Any?
    )
    }
}
