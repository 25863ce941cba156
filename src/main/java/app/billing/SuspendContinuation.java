package app.billing;

import q7.d_2;

import s7.c_2;

public final class SuspendContinuation extends c_2 {
    public final BillingHelper outer;
    public BillingHelper continuation;
    public Object result;
    public int label;

    public SuspendContinuation(BillingHelper helper, d_2 continuation) {
        super(continuation);
        this.outer = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the low bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return BillingHelper.acknowledgePurchase(this.outer, null, null, this);
    }
}
