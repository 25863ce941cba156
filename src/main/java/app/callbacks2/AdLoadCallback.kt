package app.callbacks2

import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Result listener of an app-open ad load: resumes [cont] with the loaded ad, or with null when
 * none loaded. kind is the merged-listener index of the callers and selects nothing here.
 */
class AdLoadCallback(
    private val cont: CancellableContinuation<AppOpenAd?>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(ad: Any?) {
        if (cont.isActive) {
            cont.resume(ad as AppOpenAd?)
        }
    }
}
