/*
 * Handles button clicks on the purchase screen's exit dialog, chosen by action. Action 0 selects
 * the offer plan when offerDetails is non-null and the default plan otherwise, then clicks
 * continue and closes the dialog. Every other action closes the dialog and calls
 * PurchaseNewActivity.handleExit.
 */
package app.callbacks2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.PurchaseNewActivity;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog exitDialog;
    public final PurchaseNewActivity activity;

    /**
     * Lets the caller pick the action; 0 takes the purchase path, and any other value takes the
     * exit path.
     */
    public ExitDialogClickListener(AlertDialog alertDialog, PurchaseNewActivity purchaseNewActivity, int i) {
        this.action = i;
        this.exitDialog = alertDialog;
        this.activity = purchaseNewActivity;
    }

    /**
     * Shorthand that always builds the purchase-path listener, action 0.
     */
    public ExitDialogClickListener(PurchaseNewActivity purchaseNewActivity, AlertDialog alertDialog) {
        this.action = 0;
        this.activity = purchaseNewActivity;
        this.exitDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AlertDialog dialog = this.exitDialog;
        PurchaseNewActivity purchaseNewActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(purchaseNewActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$exitDialog");
                // Clicks the plan view rather than setting state directly, so the activity's own
                // selection handler runs before continue is clicked.
                if (purchaseNewActivity.offerDetails != null) {
                    purchaseNewActivity.getBinding().offerPlanView.performClick();
                } else {
                    purchaseNewActivity.getBinding().defaultPlanView.performClick();
                }
                // Continue is clicked after the plan click, so the purchase flow uses the plan
                // that was just selected.
                purchaseNewActivity.getBinding().continueButton.performClick();
                dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "$exitDialog");
                Intrinsics.checkNotNullParameter(purchaseNewActivity, "this$0");
                dialog.dismiss();
                // The dialog is dismissed before handleExit runs, so it is already closing when
                // the activity starts to exit.
                PurchaseNewActivity.handleExit(purchaseNewActivity);
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$exitDialog");
                Intrinsics.checkNotNullParameter(purchaseNewActivity, "this$0");
                dialog.dismiss();
                PurchaseNewActivity.handleExit(purchaseNewActivity);
                return;
        }
    }
}
