package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred

/**
 * Performs a single product details query to Play Billing.
 * Encapsulates the billing-client call behind the suspend [query] boundary.
 */
class ProductDetailsQuery(
    private val billingClient: BillingClient,
    private val queryParams: QueryProductDetailsParams
) {
    /**
     * Suspends until resultDeferred is completed; the handle built from it is the only object
     * given the deferred.
     */
    suspend fun query(): ProductDetailsResult {
        val resultDeferred = CompletableDeferred<ProductDetailsResult>()
        val handle = ProductDetailsResponseListener { result, list ->
            resultDeferred.complete(ProductDetailsResult(result, list))
        }
        query(billingClient, queryParams, handle)
        return resultDeferred.await()
    }

    fun query(
        billingClient: BillingClient,
        params: QueryProductDetailsParams,
        listener: ProductDetailsResponseListener
    ) {
        // The client itself reports a disconnected service, an unsupported feature or a timeout
        // to the listener with an empty list.
        billingClient.queryProductDetailsAsync(params, listener)
    }
}
