package ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import vault.gallery.lock.monetise.NativeConfig

/**
 * Loads the native ad for tag and hands it to the listener, which places it itself: the cached
 * ad while it is younger than an hour, a fresh one after that.
 */
class NativeObjectReloader(
    private val isLoading: Ref.BooleanRef,
    private val loadedAt: Ref.LongRef,
    private val cache: NativeAdCache,
    private val tag: String,
    private val config: NativeConfig,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: NativeAdListener
) : () -> Unit {

    override fun invoke() {
        if (isLoading.element || lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val refresh = AdsOrganiser.isExpired(loadedAt.element)
        if (refresh) {
            loadedAt.element = System.currentTimeMillis()
        }
        isLoading.element = true
        val liveData = cache.getAd(tag, refresh)
        @Suppress("UNCHECKED_CAST")
        (liveData as LiveData<AdHolder?>).observe(lifecycleOwner, object : Observer<AdHolder?> {
            override fun onChanged(value: AdHolder?) {
                if (value == null) return
                liveData.removeObserver(this)
                isLoading.element = false
                listener.onNativeLoaded(value, config)
                AdHelper.logAdEvent(tag, false)
            }
        })
    }
}
