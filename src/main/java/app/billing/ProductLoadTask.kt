/*
 * Runs ProductCatalogLoader on the IO dispatcher and reports its state through a LiveData: first
 * Loading, then Success with the product map, or ErrorResult carrying whatever exception the
 * loader threw.
 */
package app.billing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.utils.ErrorResult
import vault.gallery.lock.utils.LoadingResult
import vault.gallery.lock.utils.Result
import vault.gallery.lock.utils.Success

class ProductLoadTask(
    private val result: MutableLiveData<Result>,
    private val context: Context
) {
    suspend fun run() {
        try {
            result.value = LoadingResult.INSTANCE
            val productsCatalog = withContext(Dispatchers.IO) {
                ProductCatalogLoader(context).load()
            }
            result.value = Success(productsCatalog)
        } catch (e: Exception) {
            // Catching Exception covers the loader's connection failure, its argument checks and
            // its null-assertion failures alike.
            e.printStackTrace()
            result.value = ErrorResult(e)
        }
    }
}
