package app.dialog.listener;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 dismisses the dialog. Actions 1 and 2 call the listener's primary or secondary action
 * and then dismiss. Any other action toggles the checkbox and swaps which of two labels is shown.
 */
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
                int mode = PromptDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            case 1: {
                int mode = PromptDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // A null deleteListener throws before dismiss, so the dialog stays open.
                DeleteChoiceListener listener = (DeleteChoiceListener) dialog.deleteListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteListener");
                    throw null;
                }
                // The listener runs before the dialog is dismissed.
                listener.onPrimaryAction();
                dialog.dismiss();
                return;
            }
            case 2: {
                int mode = PromptDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                DeleteChoiceListener listener = (DeleteChoiceListener) dialog.deleteListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteListener");
                    throw null;
                }
                listener.onSecondaryAction();
                dialog.dismiss();
                return;
            }
            default: {
                int mode = PromptDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ((CheckBox) dialog.getBinding().c).setChecked(!((CheckBox) dialog.getBinding().c).isChecked());
                // A checked box shows f and hides g, and an unchecked box does the reverse, so
                // exactly one of the two labels is visible.
                if (((CheckBox) dialog.getBinding().c).isChecked()) {
                    ((TextView) dialog.getBinding().f).setVisibility(0);
                    ((TextView) dialog.getBinding().g).setVisibility(8);
                } else {
                    ((TextView) dialog.getBinding().f).setVisibility(8);
                    ((TextView) dialog.getBinding().g).setVisibility(0);
                }
                return;
            }
        }
    }
}
