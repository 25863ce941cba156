/*
 * Queries owned purchases for in-app products and for subscriptions, acknowledges each one still
 * marked unacknowledged, and reports whether any purchases were found.
 */
package app.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import timber.log.Timber

class PurchaseAcknowledger2(private val billingClient: BillingClient) {
    //~ Return TRUE if success
    private suspend fun acknowledgeAll(pType: String): Boolean {
        val newParams = QueryPurchasesParams.newBuilder().setProductType(pType).build()
        val purchasesResult = withContext(Dispatchers.IO) {
            PurchaseHistoryQuery(billingClient, newParams).query()
        }
        for (purchase in purchasesResult.purchasesList) {
            // A missing acknowledged field counts as acknowledged, and a missing purchaseState
            // defaults to 1; only acknowledged false with a purchaseState other than 4 leads to
            // acknowledgement.
            if (!org.json.JSONObject(purchase.originalJson).optBoolean(
                    "acknowledged",
                    true
                ) && (if (org.json.JSONObject(purchase.originalJson).optInt(
                        "purchaseState",
                        1
                    ) != 4
                ) 1 else 2) == 1
            ) {
                BillingHelper
                    .acknowledgePurchase(billingClient, purchase)
            } else {
                Timber.d("Acknowledge Not Success")
            }
        }
        // True for response code 0 (OK) with at least one purchase, even if none needed
        // acknowledging.
        return purchasesResult.billingResult.responseCode == 0 && purchasesResult.purchasesList.isNotEmpty()
    }

    suspend fun acknowledgeAll(): Boolean {
        // Both types are always queried, because each call runs before the results are combined.
        val acknowledgeInapp = acknowledgeAll("inapp")
        val acknowledgeSubs = acknowledgeAll("subs")
        return acknowledgeInapp || acknowledgeSubs
    }
}
