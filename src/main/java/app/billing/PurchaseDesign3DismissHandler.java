/*
 * Tells the purchase activity, through onPurchaseDialogDismissed, that a dialog has closed. All
 * three branches make the same call, so variant does not change the outcome.
 */
package app.billing;

import android.content.DialogInterface;

import vault.gallery.lock.activity.PurchaseNewActivity;

public final class PurchaseDesign3DismissHandler implements DialogInterface.OnDismissListener {
    public final int variant;
    public final PurchaseNewActivity activity;

    public PurchaseDesign3DismissHandler(PurchaseNewActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.variant) {
            case 0:
                // As a dismiss listener, this runs on every dismissal of the dialog, whether from
                // code, a back press or a touch outside.
                this.activity.onPurchaseDialogDismissed();
                return;
            case 1:
                this.activity.onPurchaseDialogDismissed();
                return;
            default:
                this.activity.onPurchaseDialogDismissed();
                return;
        }
    }
}
