package vault.gallery.lock.activity

import ads.AdHelper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.f_2
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdLifecycleObserver(adView: NativeAdView) : f_2 {
    val adView: View = adView

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.b(this)
        // The native ad view is destroyed together with its owner; no other lifecycle event does
        // any work here.
        AdHelper.destroyNativeAd(this.adView)
    }

    override fun b(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun a(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun d(owner: LifecycleOwner) {
    }
}
