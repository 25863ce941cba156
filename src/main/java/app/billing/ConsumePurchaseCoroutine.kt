package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Builds the acknowledgement request and suspends until the billing client
 * returns its result.
 *
 * @param acknowledgePurchaseParams Builder holding the purchase token to acknowledge.
 */
suspend fun BillingClient.consumePurchase(acknowledgePurchaseParams: AcknowledgePurchaseParams.Builder): BillingResult =
    suspendCoroutine { cont -> acknowledgePurchase(acknowledgePurchaseParams.build()) { cont.resume(it) } }
