package vault.gallery.lock.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.nativead.NativeAdView
import ads.AdHelper

/**
 * Only the destroy callback does work: it releases the native ad view once its lifecycle owner is
 * destroyed.
 */
class NativeAdLifecycleObserver(
    private val nativeAdView: NativeAdView
) : DefaultLifecycleObserver {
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
