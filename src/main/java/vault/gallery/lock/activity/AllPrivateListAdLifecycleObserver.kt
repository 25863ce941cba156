package vault.gallery.lock.activity

import android.view.View

import androidx.lifecycle.f_2
import androidx.lifecycle.v_2

import com.google.android.gms.ads.nativead.NativeAdView

import ads.AdHelper

/**
 * Ties a native ad view to a lifecycle so the ad is released when the owner is destroyed.
 */
class AllPrivateListAdLifecycleObserver(view: NativeAdView) : f_2 {
    val view: View = view

    /**
     * Removes itself from the owner's lifecycle before destroying the ad, so it is not called
     * again for this view.
     */
    override fun onDestroy(owner: v_2) {
        owner.lifecycle.b(this)
        AdHelper.destroyNativeAd(view)
    }

    override fun a(owner: v_2) {
    }

    override fun b(owner: v_2) {
    }

    override fun d(owner: v_2) {
    }

    override fun onStart(owner: v_2) {
    }

    override fun onStop(owner: v_2) {
    }
}
