package app.billing

import androidx.appcompat.widget.j_2
import com.google.android.gms.internal.play_billing.zzb
import kotlinx.coroutines.CompletableDeferred
import l3.BillingClient
import l3.BillingClientImpl
import l3.ProductDetailsResult
import l3.b0_2
import l3.d_2
import l3.v_2
import l3.z_2

/**
 * Performs a single product details query to Play Billing.
 * Encapsulates the billing-client call behind the suspend [query] boundary.
 */
class ProductDetailsQuery(
    private val billingClient: BillingClient,
    private val queryParams: v_2
) {
    /**
     * Suspends until resultDeferred is completed; the handle built from it is the only object
     * given the deferred.
     */
    suspend fun query(): ProductDetailsResult {
        val resultDeferred = CompletableDeferred<ProductDetailsResult>()
        val handle = d_2(resultDeferred)
        query(billingClient, queryParams, handle)
        return resultDeferred.await()
    }

    fun query(
        billingClient: BillingClient,
        params: v_2,
        listener: d_2
    ) {
        val billingClientImpl = billingClient as BillingClientImpl
        // Each early exit reports the result and passes the listener an empty list, so the caller
        // awaiting the deferred is not left suspended.
        if (!billingClientImpl.b()) {
            val result = z_2.j
            billingClientImpl.f.m(h3.d_2.Q(2, 7, result))
            listener.b(result, ArrayList())
            return
        }
        if (!billingClientImpl.p) {
            zzb.zzj("BillingClient", "Querying product details is not supported.")
            val result = z_2.o
            billingClientImpl.f.m(h3.d_2.Q(20, 7, result))
            listener.b(result, ArrayList())
            return
        }
        // The query is given a 30000 ms (30 s) timeout. A null return is reported below and the
        // listener is again given an empty list.
        val string = billingClientImpl.g(
            b0_2(billingClientImpl, params, listener, 0),
            30000L,
            j_2(billingClientImpl, listener, 14),
            billingClientImpl.c()
        )
        if (string == null) {
            val result = billingClientImpl.e()
            billingClientImpl.f.m(h3.d_2.Q(25, 7, result))
            listener.b(result, ArrayList())
        }
    }
}
