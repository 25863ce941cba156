/*
 * Publishes LoadingResult, then wraps the list from WaitForResultCoroutine in Success, or any
 * thrown error in ErrorResult.
 */
package app.filetransfer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.utils.ErrorResult
import vault.gallery.lock.utils.LoadingResult
import vault.gallery.lock.utils.Success

suspend fun LoadListCoroutine(model: HomeViewModel) {
    model.stateData.setValue(LoadingResult.INSTANCE)
    runCatching {
        withContext(Dispatchers.IO) {
            WaitForResultCoroutine()
        }
    }.onSuccess {
        // Runs back on the caller's context once withContext has returned.
        model.stateData.setValue(Success(it))
    }.onFailure {
        model.stateData.setValue(ErrorResult(it))
    }
}
