package vault.gallery.lock.activity

import androidx.lifecycle.f_2
import androidx.lifecycle.v_2
import com.google.android.gms.ads.nativead.NativeAdView
import ads.AdHelper

/**
 * Only the destroy callback does work: it releases the native ad view once its lifecycle owner is
 * destroyed.
 */
class NativeAdLifecycleObserver(
    private val nativeAdView: NativeAdView
) : f_2 {
    override fun a(owner: v_2) {
        // no-op
    }

    override fun b(owner: v_2) {
        // no-op
    }

    override fun d(owner: v_2) {
        // no-op
    }

    override fun onDestroy(owner: v_2) {
        owner.lifecycle.b(this)
        AdHelper.destroyNativeAd(nativeAdView)
    }

    override fun onStart(owner: v_2) {
        // no-op
    }

    override fun onStop(owner: v_2) {
        // no-op
    }
}
