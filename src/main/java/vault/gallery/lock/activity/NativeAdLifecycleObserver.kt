/*
 * Ties the cleanup of one native ad view to the lifecycle of its owner. Only destruction does
 * anything: the observer detaches itself and hands the view to AdHelper to destroy the ad. Every
 * other lifecycle callback is left empty.
 */
package vault.gallery.lock.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.nativead.NativeAdView
import ads.AdHelper
import android.view.View

class NativeAdLifecycleObserver(
    private val nativeAdView: NativeAdView
) : DefaultLifecycleObserver {
    /**
     * The same ad view typed as a plain View, for callers that add it to layouts.
     */
    val adView: View = nativeAdView

    override fun onCreate(owner: LifecycleOwner) {
        // no-op
    }

    override fun onResume(owner: LifecycleOwner) {
        // no-op
    }

    override fun onPause(owner: LifecycleOwner) {
        // no-op
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The observer unregisters itself first so the owner's lifecycle stops holding it before
        // the ad is destroyed.
        owner.lifecycle.removeObserver(this)
        AdHelper.destroyNativeAd(nativeAdView)
    }

    override fun onStart(owner: LifecycleOwner) {
        // no-op
    }

    override fun onStop(owner: LifecycleOwner) {
        // no-op
    }
}
