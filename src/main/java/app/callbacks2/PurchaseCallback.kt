/*
 * One callback class with two behaviors, chosen by kind through the private constructor. Kind 1
 * records the load time and forwards a loaded native ad. Kind 0 reacts to a purchase Result. The
 * target, other and callback fields are untyped and cast differently per kind, so each must hold
 * the type its constructor passes.
 */
package app.callbacks2

import ads.AdHolder
import ads.AdPlacement
import ads.NativeAdListener
import app.toast.ToastHelper
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.SoftReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import vault.gallery.lock.R
import vault.gallery.lock.activity.PurchaseNew2Activity
import vault.gallery.lock.monetise.NativeConfig
import vault.gallery.lock.utils.ErrorResult
import vault.gallery.lock.utils.LoadingResult
import vault.gallery.lock.utils.Result
import vault.gallery.lock.utils.Success

class PurchaseCallback private constructor(
    private val kind: Int,
    private val target: Any,
    private val other: Any?,
    private val eventName: String,
    private val callback: Any?
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Ad variant: target is the load-time holder, other the optional listener and callback the
     * config.
     */
    constructor(
        lastLoadTime: Ref.LongRef,
        listener: NativeAdListener?,
        config: NativeConfig,
        eventName: String
    ) : this(1, lastLoadTime, listener, eventName, config)

    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {
                val loadedAd: AdHolder = p1 as AdHolder
                // Tags the loaded ad's config with a placement built from eventName.
                loadedAd.config.d = SoftReference(AdPlacement(eventName, 1))
                (target as Ref.LongRef).element = System.currentTimeMillis()
                (other as NativeAdListener?)?.onNativeLoaded(loadedAd, callback as NativeConfig)
            }
            0 -> {
                when (val result = p1 as Result) {
                    is ErrorResult ->
                        ToastHelper.showToast(R.string.error_please_try_later, target as PurchaseNew2Activity)
                    // The loading state does nothing; only error and success give feedback.
                    LoadingResult.INSTANCE -> Unit
                    is Success -> {
                        // On true it shows a success toast, logs eventName to analytics and
                        // finishes; on false it shows a cancelled toast. Either way the result
                        // handler gets the raw data.
                        if (result.data as Boolean) {
                            val activity = target as PurchaseNew2Activity
                            ToastHelper.showToast(R.string.success, activity)
                            FirebaseAnalytics.getInstance(other as PurchaseNew2Activity)
                                .logEvent(eventName, null)
                            activity.finishWithAds()
                        } else {
                            ToastHelper.showToast(R.string.cancelled, target as PurchaseNew2Activity)
                        }
                        (callback as ((Any?) -> Unit)?)?.invoke(result.data)
                    }
                }
            }
        }
    }

    /**
     * Purchase variant: target is the activity, other the activity used for analytics and callback
     * the PurchaseResultHandler.
     */
    constructor(
        activity: PurchaseNew2Activity,
        analyticsActivity: PurchaseNew2Activity,
        eventName: String,
        resultHandler: PurchaseResultHandler
    ) : this(0, activity, analyticsActivity, eventName, resultHandler)
}
