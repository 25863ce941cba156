/*
 * Records in the activity's preferences the moment a purchase dialog appears, storing
 * System.currentTimeMillis() as the shown time. All five branches make the same call, so the
 * variant only picks which identical case runs.
 */
package app.billing;

import android.content.DialogInterface;

import vault.gallery.lock.activity.PurchaseNewActivity;

public final class PurchaseShowHandler implements DialogInterface.OnShowListener {
    public final int variant;
    public final PurchaseNewActivity activity;

    public PurchaseShowHandler(PurchaseNewActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.variant) {
            case 0:
                // The value is wall-clock milliseconds, so a reader gets elapsed time by
                // subtracting it from a later currentTimeMillis. A change to the device clock
                // shifts that gap.
                this.activity.getPrefs().setPurchaseDialogShownTime(System.currentTimeMillis());
                return;
            case 1:
                this.activity.getPrefs().setPurchaseDialogShownTime(System.currentTimeMillis());
                return;
            case 2:
                this.activity.getPrefs().setPurchaseDialogShownTime(System.currentTimeMillis());
                return;
            case 3:
                this.activity.getPrefs().setPurchaseDialogShownTime(System.currentTimeMillis());
                return;
            default:
                this.activity.getPrefs().setPurchaseDialogShownTime(System.currentTimeMillis());
                return;
        }
    }
}
