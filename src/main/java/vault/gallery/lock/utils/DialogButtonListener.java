/*
 * Handles a click on one AlertDialog button. It closes the dialog and reports the user's choice to
 * a callback as a Boolean, and the type given at construction decides which value is sent.
 */
package vault.gallery.lock.utils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import lambdas.DispatchLambda;

import kotlin.jvm.functions.Function1;

public final class DialogButtonListener implements View.OnClickListener {
    public final int type;

    public final AlertDialog dialog;

    public final Function1 onContinue;

    /**
     * The callback is kept as a Function1 that takes the Boolean result.
     */
    public DialogButtonListener(AlertDialog alertDialog, DispatchLambda callback, int type) {
        this.type = type;
        this.dialog = alertDialog;
        this.onContinue = callback;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 reports a decline, any other type a confirmation
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(this.onContinue, "$onContinue");
                // Dismissing first means the dialog is already closed when the callback runs, even
                // if the callback throws.
                this.dialog.dismiss();
                this.onContinue.invoke(Boolean.FALSE);
                return;
            default:
                Intrinsics.checkNotNullParameter(this.onContinue, "$onContinue");
                this.dialog.dismiss();
                this.onContinue.invoke(Boolean.TRUE);
                return;
        }
    }
}
