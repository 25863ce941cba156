/*
 * Stand-in for com.android.billingclient.api.ProductDetailsResponseListener (Play Billing 6, not served).
 */
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> productDetailsList);
}
