/*
 * Handles a ChoiceDialog's two buttons: action 0 dismisses, and any other action calls the
 * ConfirmListener held in the dialog's preferenceUtils field and then dismisses.
 */
package app.dialog.listener;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ChoiceDialog dialog;

    public DeleteDialogClickListener(ChoiceDialog choiceDialog, int action) {
        this.action = action;
        this.dialog = choiceDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChoiceDialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            default: {
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // A missing listener throws UninitializedPropertyAccessException before dismiss,
                // so the dialog stays open.
                ConfirmListener listener = (ConfirmListener) dialog.preferenceUtils;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteListener");
                    throw null;
                }
                listener.onConfirm();
                dialog.dismiss();
                return;
            }
        }
    }
}
