/*
 * Stand-in for com.android.billingclient.api.PurchasesResponseListener (Play Billing 6, not served).
 */
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
