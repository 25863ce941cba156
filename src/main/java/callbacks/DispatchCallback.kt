/*
 * One object serves three callback interfaces. Each method casts target, extra and extra2 to its
 * own types, so an instance works only for the interface it was built for. A boolean result opens
 * an intent through BaseActivity. A billing update starts PurchaseAcknowledger in the activity's
 * coroutine scope, and a permission result runs one of two optional callbacks.
 */
package callbacks

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import ads.ResultCallback
import app.billing.PurchaseAcknowledger
import app.callbacks.SimpleCallback
import app.callbacks2.BaseActivity
import app.callbacks2.ShareFromGalleryAction
import app.coroutines.ActivityUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.permissionx.guolindev.callback.RequestCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import vault.gallery.lock.utils.Result

// Shared callback implementation; kind selects the continuation body.
class DispatchCallback(
    val target: Any?,
    val kind: Int,
    val extra: Any?,
    val extra2: Any?,
) : ResultCallback, PurchasesUpdatedListener, RequestCallback {

    /**
     * The boolean is ignored, and extra2 may be a null Bundle.
     */
    override fun onResult(z: Boolean) =
        BaseActivity.launchIntent(target as BaseActivity, extra as Intent, extra2 as Bundle?)

    @Suppress("UNCHECKED_CAST")
    override fun onPurchasesUpdated(result: BillingResult, skuDetailsList: MutableList<Purchase>?) {
        val activity = target as AppCompatActivity
        val cta = extra as MutableLiveData<Result>
        // The work runs in a coroutine, so the listener returns at once. The billing result, the
        // possibly null purchase list, the LiveData and the client ref are all passed on.
        ActivityUtils.scopeOf(activity).launch { PurchaseAcknowledger(result, skuDetailsList, activity, cta, extra2 as Ref.ObjectRef<BillingClient>).run() }
    }

    /**
     * Kind 6: the permission request ended; all granted runs the success callback, otherwise the
     * failure callback runs.
     */
    override fun onResult(allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String>) {
        // The granted and denied lists are not read, and a null callback means nothing runs for
        // that outcome.
        if (allGranted) {
            (target as SimpleCallback?)?.invoke()
        } else {
            (extra as ShareFromGalleryAction?)?.invoke()
        }
    }
}
