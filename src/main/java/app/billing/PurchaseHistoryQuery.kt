package app.billing

import android.text.TextUtils
import androidx.appcompat.widget.j_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu
import kotlinx.coroutines.CompletableDeferred
import l3.BillingClient
import l3.BillingClientImpl
import l3.PurchasesResult
import l3.b0_2
import l3.d_2
import l3.z_2

/**
 * Performs a single purchases query to Play Billing.
 * Encapsulates the billing-client call behind the suspend [query] boundary.
 */
class PurchaseHistoryQuery(
    private val billingClient: BillingClient,
    private val queryParams: l3.a
) {
    /**
     * Suspends until resultDeferred is completed; the handle built from it is the only object
     * given the deferred.
     */
    suspend fun query(): PurchasesResult {
        val resultDeferred = CompletableDeferred<PurchasesResult>()
        val handle = d_2(resultDeferred)
        query(billingClient, queryParams, handle)
        return resultDeferred.await()
    }

    fun query(
        billingClient: BillingClient,
        params: l3.a,
        listener: d_2
    ) {
        val billingClientImpl = billingClient as BillingClientImpl
        val type = params.b
        // Every failure path reports the result and passes the listener an empty list, so the
        // awaiting caller resumes.
        if (!billingClientImpl.b()) {
            val result = z_2.j
            billingClientImpl.f.m(h3.d_2.Q(2, 9, result))
            listener.c(result, zzu.zzk())
            return
        }
        // TextUtils.isEmpty rejects both null and empty, so no query is scheduled without a
        // product type.
        if (TextUtils.isEmpty(type)) {
            zzb.zzj("BillingClient", "Please provide a valid product type.")
            val result = z_2.e
            billingClientImpl.f.m(h3.d_2.Q(50, 9, result))
            listener.c(result, zzu.zzk())
            return
        }
        // Uses a 30000 ms (30 s) timeout. A null return is reported below with an empty list.
        val string = billingClientImpl.g(
            b0_2(billingClientImpl, type, listener, 3),
            30000L,
            j_2(billingClientImpl, listener, 16),
            billingClientImpl.c()
        )
        if (string == null) {
            val result = billingClientImpl.e()
            billingClientImpl.f.m(h3.d_2.Q(25, 9, result))
            listener.c(result, zzu.zzk())
        }
    }
}
