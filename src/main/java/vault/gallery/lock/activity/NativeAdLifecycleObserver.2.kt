package vault.gallery.lock.activity

import ads.AdHelper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdLifecycleObserver2(adView: NativeAdView) : DefaultLifecycleObserver {
    val adView: View = adView

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        // The native ad view is destroyed together with its owner; no other lifecycle event does
        // any work here.
        AdHelper.destroyNativeAd(this.adView)
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }
}
