/*
 * Handles four actions of a PromptDialog, chosen by action. Action 0 dismisses; actions 1 and 2
 * forward to the listener held in the dialog's path field and then dismiss. The listener may be a
 * DialogActionHandler or a PromptListener: action 1 calls onConfirm or onActionSelected, and
 * action 2 calls onDismiss or onDeleteSelected. Any other action flips the recycle-bin checkbox
 * and leaves the dialog open.
 */
package app.dialog.listener;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteToggleClickListener implements View.OnClickListener {
    public final int action;
    public final PromptDialog dialog;

    public DeleteToggleClickListener(PromptDialog promptDialog, int action) {
        this.action = action;
        this.dialog = promptDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PromptDialog dialog = this.dialog;
        switch (this.action) {
            case 0: {
                int mode = PromptDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            case 1: {
                int mode = PromptDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Object listener = dialog.path;
                // A null listener throws UninitializedPropertyAccessException and the dialog stays
                // open.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteListener");
                    throw null;
                }
                // Any listener that is not a DialogActionHandler is cast to PromptListener, so an
                // object of a third type throws ClassCastException.
                if (listener instanceof DialogActionHandler) {
                    ((DialogActionHandler) listener).onConfirm();
                } else {
                    ((PromptListener) listener).onActionSelected();
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                int mode = PromptDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Object listener = dialog.path;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteListener");
                    throw null;
                }
                if (listener instanceof DialogActionHandler) {
                    ((DialogActionHandler) listener).onDismiss();
                } else {
                    ((PromptListener) listener).onDeleteSelected();
                }
                // Dismiss comes after the callback, so the dialog is still showing while onDismiss
                // or onDeleteSelected runs.
                dialog.dismiss();
                return;
            }
            default: {
                int mode = PromptDialog.DEFAULT_TYPE;
                // The checkbox is flipped in code, so each tap on this view toggles it, and the
                // labels are then set from the new state.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ((CheckBox) dialog.getFrameItemBinding().cbRecycleBin).setChecked(!((CheckBox) dialog.getFrameItemBinding().cbRecycleBin).isChecked());
                // A checked box shows tvDelete and hides tvDeletePermanent, and an unchecked box does the reverse, so
                // exactly one of the two labels is visible.
                if (((CheckBox) dialog.getFrameItemBinding().cbRecycleBin).isChecked()) {
                    ((TextView) dialog.getFrameItemBinding().tvDelete).setVisibility(0);
                    ((TextView) dialog.getFrameItemBinding().tvDeletePermanent).setVisibility(8);
                } else {
                    ((TextView) dialog.getFrameItemBinding().tvDelete).setVisibility(8);
                    ((TextView) dialog.getFrameItemBinding().tvDeletePermanent).setVisibility(0);
                }
                return;
            }
        }
    }
}
