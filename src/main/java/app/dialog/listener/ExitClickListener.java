package app.dialog.listener;

import android.app.Activity;
import android.view.View;

/**
 * Buttons of the exit card. Action 0 (stay) only dismisses; any other action dismisses and closes
 * the activity that owns the dialog.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final int action;
    public final PromptDialog dialog;

    public ExitClickListener(PromptDialog promptDialog, int action) {
        this.action = action;
        this.dialog = promptDialog;
    }

    @Override
    public final void onClick(View view) {
        PromptDialog dialog = this.dialog;
        dialog.dismiss();
        if (this.action != 0) {
            Activity owner = dialog.getOwnerActivity();
            if (owner != null) {
                owner.finish();
            }
        }
    }
}
