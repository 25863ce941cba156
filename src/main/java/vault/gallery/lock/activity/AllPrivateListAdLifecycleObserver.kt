/*
 * Ties a native ad view to a lifecycle owner so that the ad is released when the owner is
 * destroyed; no other callback does anything.
 */
package vault.gallery.lock.activity

import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.ads.nativead.NativeAdView

import ads.AdHelper

class AllPrivateListAdLifecycleObserver(view: NativeAdView) : DefaultLifecycleObserver {
    val view: View = view

    /**
     * Removes itself first so the owner keeps no reference, then releases the ad through AdHelper.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        AdHelper.destroyNativeAd(view)
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
