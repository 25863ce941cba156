package ads

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import vault.gallery.lock.monetise.NativeConfig

/**
 * Loads the native ad for tag into container: the cached ad while it is younger than an hour,
 * a fresh one after that. The placed view is kept in holder so the next one replaces it.
 */
class NativeAdReloader(
    private val isLoading: Ref.BooleanRef,
    private val loadedAt: Ref.LongRef,
    private val cache: NativeAdCache,
    private val tag: String,
    private val config: NativeConfig,
    private val activity: FragmentActivity,
    private val loadedAd: AtomicReference<Any?>,
    private val container: ViewGroup,
    private val holder: AtomicReference<View>,
    private val listener: NativeAdListener?
) : () -> Unit {

    override fun invoke() {
        if (isLoading.element || activity.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val refresh = AdsOrganiser.isExpired(loadedAt.element)
        if (refresh) {
            loadedAt.element = System.currentTimeMillis()
        }
        isLoading.element = true
        val liveData = cache.getAd(tag, refresh)
        @Suppress("UNCHECKED_CAST")
        (liveData as androidx.lifecycle.LiveData<AdHolder?>).observe(activity, object : Observer<AdHolder?> {
            override fun onChanged(value: AdHolder?) {
                if (value == null) return
                liveData.removeObserver(this)
                isLoading.element = false
                // The same ad is not placed twice.
                if (loadedAd.getAndSet(value.nativeAd) === value.nativeAd) return
                val view = AdHelper.inflateNativeAd(tag, container, value.nativeAd, config.withMediaView, config.isMediumSize)
                AdHelper.destroyNativeAd(holder.getAndSet(view))
                container.isVisible = true
                listener?.onNativeLoaded(value, config)
                AdHelper.logAdEvent(tag, false)
            }
        })
    }
}
