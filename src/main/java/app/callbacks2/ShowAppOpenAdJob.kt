/*
 * Waits for the ad loader, then shows the ad and suspends until AppOpenAdManager resumes the
 * continuation, returning the value it resumes with.
 */
package app.callbacks2

import ads.AppOpenAdManager
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import vault.gallery.lock.activity.SplashActivity

suspend fun CoroutineScope.showAppOpenAdJob(
    loader: Deferred<*>,
    self: SplashActivity
) : Any? {
    val ad = loader.await()!! as AppOpenAd
    // Throws CancellationException if the scope was cancelled while the loader was being awaited,
    // so no ad is shown.
    ensureActive()
    // suspends until the ad manager resumes the continuation
    return suspendCancellableCoroutine<Any?> { continuation ->
        AppOpenAdManager.showAd(self, ad, continuation)
    }
}
