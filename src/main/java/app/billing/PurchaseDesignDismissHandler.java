/*
 * Ties a dialog's dismissal to the coroutine job started for it. On dismiss the job is cancelled,
 * and then the activity is notified through onPurchaseDialogDismissed.
 */
package app.billing;

import android.content.DialogInterface;

import kotlinx.coroutines.Job;

import vault.gallery.lock.activity.PurchaseNewActivity;

public final class PurchaseDesignDismissHandler implements DialogInterface.OnDismissListener {
    public final int variant;
    public final Job job;
    public final PurchaseNewActivity activity;

    public PurchaseDesignDismissHandler(Job job, PurchaseNewActivity activity, int variant) {
        this.variant = variant;
        this.job = job;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The variant has no effect: both branches call job.cancel(null) and then notify the activity.
        switch (this.variant) {
            case 0:
                // Cancelling a job that has already completed or been cancelled has no effect, so
                // this also works after the click handler has cancelled it.
                this.job.cancel((java.util.concurrent.CancellationException) null);
                this.activity.onPurchaseDialogDismissed();
                return;
            default:
                this.job.cancel((java.util.concurrent.CancellationException) null);
                this.activity.onPurchaseDialogDismissed();
                return;
        }
    }
}
