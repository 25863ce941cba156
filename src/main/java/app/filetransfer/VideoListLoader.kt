package app.filetransfer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ra.d_2
import vault.gallery.lock.utils.ErrorResult
import vault.gallery.lock.utils.LoadingResult
import vault.gallery.lock.utils.Success

class VideoListLoader(
    private val viewModel: StartupViewModel,
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun load() {
        // Loading is posted before the IO work starts, so observers see it first.
        viewModel.stateData.k(LoadingResult)
        runCatching {
            withContext(Dispatchers.IO) {
                WaitForTaskCoroutine().load()
            }
        }
            .onSuccess { wallpapers ->
                viewModel.stateData.k(Success(wallpapers))
            }
            .exceptionOrNull()
            ?.let {
                // A failure is logged and posted as ErrorResult instead of being rethrown.
                d_2.a.d(it, "Videos list load failed")
                viewModel.stateData.k(ErrorResult(it))
            }
    }
}
