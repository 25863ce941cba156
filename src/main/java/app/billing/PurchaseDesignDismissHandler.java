package app.billing;

import android.content.DialogInterface;

import app.coroutines.a1_2;
import app.coroutines.r1_2;

import vault.gallery.lock.activity.PurchaseNewActivity;

public final class PurchaseDesignDismissHandler implements DialogInterface.OnDismissListener {
    public final int variant;
    public final a1_2 job;
    public final PurchaseNewActivity activity;

    /**
     * The r1_2 argument is stored in an a1_2 field.
     */
    public PurchaseDesignDismissHandler(r1_2 job, PurchaseNewActivity activity, int variant) {
        this.variant = variant;
        this.job = job;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The variant has no effect: both branches call job.b(null) and then notify the activity.
        switch (this.variant) {
            case 0:
                this.job.b(null);
                this.activity.onPurchaseDialogDismissed();
                return;
            default:
                this.job.b(null);
                this.activity.onPurchaseDialogDismissed();
                return;
        }
    }
}
