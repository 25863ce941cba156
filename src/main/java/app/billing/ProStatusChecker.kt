/*
 * Decides whether the user holds a paid entitlement. It builds a billing client with pending
 * purchases enabled, connects it, then lets PurchaseAcknowledger2 acknowledge outstanding
 * purchases and report whether any exist.
 */
package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient

class ProStatusChecker(private val context: Context) {
    suspend fun check(): Boolean {
        val purchasesUpdatedListener =
            BillingHelper.getRemoteConfigStore()
                ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates.")

        val bClientImpl = BillingClient.newBuilder(context).enablePendingPurchases().setListener(purchasesUpdatedListener).build()
        val connect = BillingHelper.connectBilling2(bClientImpl)
        // A failed connection throws, and ProStatusRefresher reports that as an ErrorResult.
        if (!connect) {
            throw Exception("Connection failed")
        }
        val purchasesAcknowledger = PurchaseAcknowledger2(bClientImpl)
        return purchasesAcknowledger.acknowledgeAll()
    }
}
