package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred

/**
 * Performs a single purchases query to Play Billing.
 * Encapsulates the billing-client call behind the suspend [query] boundary.
 */
class PurchaseHistoryQuery(
    private val billingClient: BillingClient,
    private val queryParams: QueryPurchasesParams
) {
    /**
     * Suspends until resultDeferred is completed; the handle built from it is the only object
     * given the deferred.
     */
    suspend fun query(): PurchasesResult {
        val resultDeferred = CompletableDeferred<PurchasesResult>()
        val handle = PurchasesResponseListener { result, list ->
            resultDeferred.complete(PurchasesResult(result, list))
        }
        query(billingClient, queryParams, handle)
        return resultDeferred.await()
    }

    fun query(
        billingClient: BillingClient,
        params: QueryPurchasesParams,
        listener: PurchasesResponseListener
    ) {
        // The client itself reports a disconnected service, an empty product type or a timeout
        // to the listener with an empty list.
        billingClient.queryPurchasesAsync(params, listener)
    }
}
