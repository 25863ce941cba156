/*
 * Handles a purchase update. If the result says the item is already owned, or any purchase is in
 * the PURCHASED state, it disables ads and stores isPro in the default preferences. It then posts
 * true to BillingHelper's shared live data, acknowledges each unacknowledged, non-pending purchase
 * one at a time, and posts Success(true). Otherwise it posts Success(false) and stops. The client
 * holder must already be filled before this runs.
 */
package app.billing

import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import vault.gallery.lock.utils.Result
import vault.gallery.lock.utils.Success
import ads.AdsOrganiser
import timber.log.Timber
import kotlin.jvm.internal.Ref

class PurchaseAcknowledger(

    private val billingResult: BillingResult,
    private val purchaseList: List<Purchase>?,
    private val activity: AppCompatActivity,
    private val resultLiveData: MutableLiveData<Result>,
    private val cacheRef: Ref.ObjectRef<BillingClient>,


    ) {
    suspend fun run() {
        val isAlreadyAcquired = billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
        // A null list counts as no completed purchase. The already-owned path can still go on with
        // a null list, and the acknowledgement loop is then skipped.
        val hasCompletedPurchase = purchaseList?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } == true
        if (!hasCompletedPurchase && !isAlreadyAcquired) {
            resultLiveData.postValue(Success(false))
            return
        }

        if (isAlreadyAcquired) {
            Timber.d("Product already owned")
        }

        AdsOrganiser.enabled = false

        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val editor = prefs.edit()
        editor.putBoolean("isPro", true)
        editor.commit()
        editor.apply()

        BillingHelper.getPurchaseLiveData().postValue(true)

        purchaseList?.forEach { acquired ->
            val acknowledged = acquired.isAcknowledged
            val purchaseState = acquired.purchaseState
            if (!acknowledged && purchaseState != Purchase.PurchaseState.PENDING) {
                // Throws NullPointerException if the holder was never filled, and nothing here
                // catches it.
                val cacheClient = cacheRef.element!!
                // Suspends until each acknowledgement finishes. Failures are swallowed inside
                // acknowledgePurchase, so the loop always reaches the final Success(true).
                BillingHelper.acknowledgePurchase(cacheClient, acquired)

            } else {
                Timber.d("Acknowledge Not Success")
            }
        }

        Timber.d("Product purchase list -> %s", purchaseList?.size)

        resultLiveData.postValue(Success(true))

    }
}
