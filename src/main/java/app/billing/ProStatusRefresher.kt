/*
 * Refreshes the pro status and publishes progress to a LiveData: first Loading, then Success with
 * the boolean, or ErrorResult with the exception. The check runs on the IO dispatcher, but the
 * LiveData writes run on the caller's context, so refresh must be called from the main thread.
 */
package app.billing

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import ads.AdsOrganiser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.utils.ErrorResult
import vault.gallery.lock.utils.LoadingResult
import vault.gallery.lock.utils.Result
import vault.gallery.lock.utils.Success

class ProStatusRefresher(
    private val result: MutableLiveData<Result>,
    private val context: Context
) {
    suspend fun refresh() {
        try {
            result.value = LoadingResult.INSTANCE
            val isPro = withContext(Dispatchers.IO) {
                ProStatusChecker(context).check()
            }

            // Ads stay on only for non-pro users on a Play Store install; for example, isPro false
            // with isPlayStoreInstall true enables them.
            AdsOrganiser.enabled = !isPro && AdsOrganiser.isPlayStoreInstall

            // The flag is stored under the key "isPro" in the default shared preferences so later
            // reads can use it.
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sharedPreferences.edit()
            editor.putBoolean("isPro", isPro)
            editor.commit()
            editor.apply()

            BillingHelper.getPurchaseLiveData().value = isPro

            result.value = Success(isPro)
        } catch (e: Exception) {
            e.printStackTrace()
            result.value = ErrorResult(e)
        }
    }
}
