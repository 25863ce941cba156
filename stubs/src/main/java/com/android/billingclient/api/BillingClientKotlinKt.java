/*
 * Stand-in for com.android.billingclient.api.BillingClientKotlinKt (billing-ktx 6, not served): the suspend extensions as their JVM statics (the trailing
 * Continuation is the suspend-call convention).
 */
package com.android.billingclient.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class BillingClientKotlinKt {
    private BillingClientKotlinKt() {
    }

    public static Object acknowledgePurchase(BillingClient client, AcknowledgePurchaseParams params,
                                             Continuation<? super BillingResult> completion) {
        // Like suspendCoroutine, this wait is not ended by cancelling the caller, and a second
        // listener call throws; billing-ktx awaits a CompletableDeferred instead, which
        // cancellation ends and which ignores a second completion.
        SafeContinuation<BillingResult> safe = new SafeContinuation<>(IntrinsicsKt.intercepted(cast(completion)));
        client.acknowledgePurchase(params, safe::resumeWith);
        return safe.getOrThrow();
    }

    public static Object queryProductDetails(BillingClient client, QueryProductDetailsParams params,
                                             Continuation<? super ProductDetailsResult> completion) {
        SafeContinuation<ProductDetailsResult> safe = new SafeContinuation<>(IntrinsicsKt.intercepted(cast(completion)));
        client.queryProductDetailsAsync(params, (result, list) -> safe.resumeWith(new ProductDetailsResult(result, list)));
        return safe.getOrThrow();
    }

    public static Object queryPurchasesAsync(BillingClient client, QueryPurchasesParams params,
                                             Continuation<? super PurchasesResult> completion) {
        SafeContinuation<PurchasesResult> safe = new SafeContinuation<>(IntrinsicsKt.intercepted(cast(completion)));
        client.queryPurchasesAsync(params, (result, list) -> safe.resumeWith(new PurchasesResult(result, list)));
        return safe.getOrThrow();
    }

    @SuppressWarnings("unchecked")
    private static <T> Continuation<T> cast(Continuation<? super T> continuation) {
        return (Continuation<T>) continuation;
    }
}
