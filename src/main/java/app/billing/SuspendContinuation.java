/*
 * Holds the suspended state for BillingHelper.acknowledgePurchase. When resumed, invokeSuspend
 * saves the result, sets the sign bit of label, and calls acknowledgePurchase again with this
 * object as the continuation.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final BillingHelper outer;
    public BillingHelper continuation;
    public Object result;
    public int label;

    public SuspendContinuation(BillingHelper helper, Continuation continuation) {
        super(continuation);
        this.outer = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.acknowledgePurchase(null, null, this);
    }
}
