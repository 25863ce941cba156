package app.billing;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A continuation may be resumed only once, so callbacks after the first are only logged.
 */
public final class BillingSetupListener implements l3.e_2 {
    public final AtomicBoolean finished;
    public final q7.d_2 continuation;

    public BillingSetupListener(AtomicBoolean atomicBoolean, q7.j_2 safeContinuation) {
        this.finished = atomicBoolean;
        this.continuation = safeContinuation;
    }

    public final void a(l3.j_2 billingResult) {
        ra.d_2.a.b("Billing setup finish -> %s, %s", billingResult.a, billingResult.b);
        // only the first callback resumes the continuation
        if (!this.finished.getAndSet(true)) {
            BillingHelper billingHelper = BillingHelper.instance;
            // Resumes with true only for response code 0. Any other code resumes with false
            // instead of throwing.
            this.continuation.resumeWith(billingResult.a == 0);
        }
    }
}
