/*
 * Handles purchase outcomes for PurchaseNew2Activity, with the behavior picked by kind. Kinds 0
 * and 1 take a Boolean and finish the activity with ads only when it is true. Any other kind takes
 * a Result and shows a toast for an error, for loading, for success, or for nothing to purchase.
 */
package app.callbacks2

import app.toast.ToastHelper
import kotlin.jvm.internal.Lambda
import vault.gallery.lock.R
import vault.gallery.lock.activity.PurchaseNew2Activity
import vault.gallery.lock.utils.ErrorResult
import vault.gallery.lock.utils.LoadingResult
import vault.gallery.lock.utils.Result
import vault.gallery.lock.utils.Success

class PurchaseResultHandler(private val activity: PurchaseNew2Activity, private val kind: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {
                val success = p1 as Boolean
                // Both inner branches finish only when success is true.
                when (kind) {
                    0 -> if (success) activity.finishWithAds()
                    else -> if (success) activity.finishWithAds()
                }
            }
            0 -> {
                val success = p1 as Boolean
                when (kind) {
                    0 -> if (success) activity.finishWithAds()
                    else -> if (success) activity.finishWithAds()
                }
            }
            else -> {
                when (val result = p1 as Result) {
                    is ErrorResult ->
                        ToastHelper.showToast(R.string.error_check_connection, activity)
                    // The loading state shows a please-wait toast here, unlike PurchaseCallback.
                    LoadingResult.INSTANCE ->
                        ToastHelper.showToast(R.string.please_wait, activity)
                    is Success ->
                        if (result.data as Boolean)
                            ToastHelper.showToast(R.string.success, activity)
                        else
                            ToastHelper.showToast(R.string.no_purchase_available, activity)
                }
            }
        }
    }
}
