package app.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import l3.BillingClient
import logging.AppLogger

class PurchaseAcknowledger2(private val billingClient: BillingClient) {
    //~ Return TRUE if success
    private suspend fun acknowledgeAll(pType: String): Boolean {
        val queryParams = l3.a(2)
        queryParams.b = pType
        val newParams = l3.a(queryParams)
        val purchasesResult = withContext(Dispatchers.IO) {
            PurchaseHistoryQuery(billingClient, newParams).query()
        }
        for (purchase in purchasesResult.b) {
            // Acknowledges only when "acknowledged" is false and "purchaseState" is not 4. A
            // missing "acknowledged" counts as true and is skipped; a missing "purchaseState"
            // defaults to 1 and qualifies.
            if (!purchase.c.optBoolean(
                    "acknowledged",
                    true
                ) && (if (purchase.c.optInt(
                        "purchaseState",
                        1
                    ) != 4
                ) 1 else 2) == 1
            ) {
                BillingHelper.getInstance()
                    .acknowledgePurchase(billingClient, purchase)
            } else {
                AppLogger.d("Acknowledge Not Success")
            }
        }
        // True when the result code is 0 and at least one purchase came back, whether or not any
        // was acknowledged here.
        return purchasesResult.a.a == 0 && purchasesResult.b.isNotEmpty()
    }

    suspend fun acknowledgeAll(): Boolean {
        val acknowledgeInapp = acknowledgeAll("inapp")
        val acknowledgeSubs = acknowledgeAll("subs")
        // Both types are always queried, in-app first; either one succeeding gives true.
        return acknowledgeInapp || acknowledgeSubs
    }
}
