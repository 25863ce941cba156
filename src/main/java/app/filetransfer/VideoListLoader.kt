/*
 * Loads a list for the StartupViewModel and publishes each stage through stateData. It posts
 * loading first, then either Success with the result or ErrorResult with the cause.
 */
package app.filetransfer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import vault.gallery.lock.utils.ErrorResult
import vault.gallery.lock.utils.LoadingResult
import vault.gallery.lock.utils.Success

class VideoListLoader(
    private val viewModel: StartupViewModel,
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun load() {
        viewModel.stateData.postValue(LoadingResult.INSTANCE)
        // exceptionOrNull is null on success, so only one result is posted. A failure is logged at
        // debug level with Timber before ErrorResult is posted.
        runCatching {
            withContext(Dispatchers.IO) {
                WaitForTaskCoroutine()
            }
        }
            .onSuccess { wallpapers ->
                viewModel.stateData.postValue(Success(wallpapers))
            }
            .exceptionOrNull()
            ?.let {
                Timber.d(it, "Videos list load failed")
                viewModel.stateData.postValue(ErrorResult(it))
            }
    }
}
