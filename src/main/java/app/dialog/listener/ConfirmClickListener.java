package app.dialog.listener;

import android.view.View;

/**
 * Buttons of the delete-permanently confirm card. Action 0 (cancel) only dismisses; any other
 * action runs the ConfirmListener held in the dialog's path and then dismisses.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final PromptDialog dialog;

    public ConfirmClickListener(PromptDialog promptDialog, int action) {
        this.action = action;
        this.dialog = promptDialog;
    }

    @Override
    public final void onClick(View view) {
        PromptDialog dialog = this.dialog;
        if (this.action != 0) {
            ConfirmListener listener = (ConfirmListener) dialog.path;
            if (listener != null) {
                listener.onConfirm();
            }
        }
        dialog.dismiss();
    }
}
