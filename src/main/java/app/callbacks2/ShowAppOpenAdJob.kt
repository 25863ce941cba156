package app.callbacks2

import ads.AppOpenAdManager
import app.coroutines.AdLoader
import app.coroutines.CoroutineScope
import app.coroutines.suspendCancellableCoroutine
import com.google.android.gms.ads.appopen.AppOpenAd
import vault.gallery.lock.activity.SplashActivity

suspend fun CoroutineScope.showAppOpenAdJob(
    loader: AdLoader,
    self: SplashActivity
) : Any? {
    // Throws NullPointerException if the loader yields no ad, and ClassCastException if the ad is
    // not an AppOpenAd.
    val ad = loader.awaitAd()!! as AppOpenAd
    com.bumptech.glide.d_2.r(this)
    // suspends until the ad manager resumes the continuation
    return suspendCancellableCoroutine<Any?> { continuation ->
        AppOpenAdManager.showAd(self, ad, continuation)
    }
}
