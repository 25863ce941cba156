/*
 * Turns the billing client's setup callback into the result of a suspended call. The caller passes
 * in a shared AtomicBoolean and a continuation. The first onBillingSetupFinished resumes that
 * continuation with true when the response code is 0 and with false for any other code. Later
 * setup callbacks are still logged but resume nothing.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import timber.log.Timber;

public final class BillingSetupListener implements BillingClientStateListener {
    public final AtomicBoolean finished;
    public final Continuation continuation;

    public BillingSetupListener(AtomicBoolean atomicBoolean, Continuation safeContinuation) {
        this.finished = atomicBoolean;
        this.continuation = safeContinuation;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Timber.Forest.d("Billing setup finish -> %s, %s", billingResult.getResponseCode(), billingResult.getDebugMessage());
        // only the first callback resumes the continuation
        if (!this.finished.getAndSet(true)) {
            BillingHelper billingHelper = BillingHelper.INSTANCE;
            // 0 is the billing library's OK response code, so a failed setup gives false rather
            // than an exception.
            this.continuation.resumeWith(billingResult.getResponseCode() == 0);
        }
    }

    /** A drop after setup leaves the already resumed continuation alone. */
    @Override
    public final void onBillingServiceDisconnected() {
    }
}
