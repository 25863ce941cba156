/*
 * Stand-in for com.android.billingclient.api.PurchasesResult (billing-ktx 6, not served): the Kotlin data class, as seen from the JVM.
 */
package com.android.billingclient.api;

import java.util.List;
import java.util.Objects;

public final class PurchasesResult {
    private final BillingResult billingResult;
    private final List<Purchase> purchasesList;

    public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
        this.billingResult = billingResult;
        this.purchasesList = purchasesList;
    }

    public BillingResult getBillingResult() {
        return billingResult;
    }

    public List<Purchase> getPurchasesList() {
        return purchasesList;
    }

    public BillingResult component1() {
        return billingResult;
    }

    public List<Purchase> component2() {
        return purchasesList;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof PurchasesResult && Objects.equals(billingResult, ((PurchasesResult) o).billingResult)
                && Objects.equals(purchasesList, ((PurchasesResult) o).purchasesList));
    }

    @Override
    public int hashCode() {
        // Objects.hash gives 961 + 31 × h(billingResult) + h(list), while the billing-ktx data
        // class gives 31 × h(billingResult) + h(list), so hashes here differ from the library's by
        // 961.
        return Objects.hash(billingResult, purchasesList);
    }

    @Override
    public String toString() {
        return "PurchasesResult(billingResult=" + billingResult + ", purchasesList=" + purchasesList + ")";
    }
}
