/*
 * Stand-in for com.android.billingclient.api.ProductDetailsResult (billing-ktx 6, not served): the Kotlin data class, as seen from the JVM.
 */
package com.android.billingclient.api;

import java.util.List;
import java.util.Objects;

public final class ProductDetailsResult {
    private final BillingResult billingResult;
    private final List<ProductDetails> productDetailsList;

    public ProductDetailsResult(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        this.billingResult = billingResult;
        this.productDetailsList = productDetailsList;
    }

    public BillingResult getBillingResult() {
        return billingResult;
    }

    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }

    public BillingResult component1() {
        return billingResult;
    }

    public List<ProductDetails> component2() {
        return productDetailsList;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ProductDetailsResult && Objects.equals(billingResult, ((ProductDetailsResult) o).billingResult)
                && Objects.equals(productDetailsList, ((ProductDetailsResult) o).productDetailsList));
    }

    @Override
    public int hashCode() {
        // Objects.hash gives 961 + 31 × h(billingResult) + h(list), while the billing-ktx data
        // class gives 31 × h(billingResult) + h(list), so hashes here differ from the library's by
        // 961.
        return Objects.hash(billingResult, productDetailsList);
    }

    @Override
    public String toString() {
        return "ProductDetailsResult(billingResult=" + billingResult + ", productDetailsList=" + productDetailsList + ")";
    }
}
