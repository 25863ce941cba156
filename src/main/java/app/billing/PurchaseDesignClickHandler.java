/*
 * Handles the buy button of a purchase dialog. It cancels the given coroutine job, then asks the
 * activity to launch the yearly discounted purchase with a callback that holds the dialog. Both
 * branches do the same work and differ only in the variant number given to DialogPurchaseCallback.
 */
package app.billing;

import android.app.Dialog;
import android.view.View;

import kotlinx.coroutines.Job;

import vault.gallery.lock.activity.PurchaseNewActivity;
import vault.gallery.lock.utils.ItemHolder;

public final class PurchaseDesignClickHandler implements View.OnClickListener {
    public final int variant;
    public final Job job;
    public final PurchaseNewActivity activity;
    public final ItemHolder yearlyDetail;
    public final Dialog dialog;

    public PurchaseDesignClickHandler(Job job, PurchaseNewActivity activity, ItemHolder yearlyDetail, Dialog dialog, int variant) {
        this.variant = variant;
        this.job = job;
        this.activity = activity;
        this.yearlyDetail = yearlyDetail;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // job.cancel(null) always runs before the purchase is launched.
                this.job.cancel((java.util.concurrent.CancellationException) null);
                // Passing null to cancel makes the coroutine library use its default cancellation
                // cause.
                this.activity.launchPurchase(this.yearlyDetail, "purchase_success_yearly_discounted", new DialogPurchaseCallback(this.dialog, 0));
                return;
            default:
                this.job.cancel((java.util.concurrent.CancellationException) null);
                this.activity.launchPurchase(this.yearlyDetail, "purchase_success_yearly_discounted", new DialogPurchaseCallback(this.dialog, 1));
                return;
        }
    }
}
