/*
 * Used as the FullScreenContentCallback of a full-screen ad. The target field holds either a
 * continuation or a tag, depending on which public constructor built it. Both a dismissal and a
 * failed show go through finish, so the same cleanup runs whether or not the ad appeared.
 */
package ads

import app.server.AppContextProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.CancellableContinuation
import vault.gallery.lock.utils.MyApplication
import kotlin.coroutines.resume

/**
 * Follows a full-screen ad: kind 4 an app-open ad (resumes the waiting caller), kind 5 an
 * interstitial shown for a tag (logs it and preloads the next one).
 */
class FullScreenCallback private constructor(private val target: Any?, private val kind: Int) :
    FullScreenContentCallback() {

    constructor(showCallback: CancellableContinuation<Any?>?, kind: Int) : this(showCallback as Any?, kind)

    constructor(tag: String, kind: Int) : this(tag as Any?, kind)

    override fun onAdShowedFullScreenContent() {
        if (kind == 5) {
            // Only kind 5 logs here, and the cast assumes target is the tag passed to the String
            // constructor.
            AdHelper.logAdEvent(target as String, true)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        finish()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        finish()
    }

    @Suppress("UNCHECKED_CAST")
    private fun finish() {
        when (kind) {
            4 -> {
                MyApplication.adsInitialized.set(false)
                val continuation = target as CancellableContinuation<Any?>?
                if (continuation != null && continuation.isActive) {
                    // The isActive check skips a continuation that is already cancelled or
                    // resumed.
                    continuation.resume(Unit)
                }
            }

            else -> {
                // The clear has to come first, because InterstitialCache.load returns early while
                // an ad is still cached.
                InterstitialCache.clear()
                InterstitialCache.load(AppContextProvider.get())
            }
        }
    }
}
