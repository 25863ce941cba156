/*
 * Suspends until an app-open ad is available. The cached ad is taken, which leaves the cache
 * empty, and is resumed at once if it was loaded under four hours ago; otherwise AdLoadCallback
 * gets the continuation for a fresh load.
 */
package app.callbacks2

import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ads.AppOpenAdManager

class LoadAppOpenAdCoroutine {

    suspend fun run() = suspendCancellableCoroutine<AppOpenAd?> { cont ->
        val appOpenAd: AppOpenAd? = AppOpenAdManager.cachedAd.getAndSet(null) as AppOpenAd?
        if (appOpenAd == null || Date().time - AppOpenAdManager.lastLoadTime >= 4 * 3600000L) {
            AppOpenAdManager.loadAd(AdLoadCallback(cont, 1))
        } else {
            cont.resume(appOpenAd)
        }
    }
}
