/*
 * Click listener shared by views of the intruder screen, with a mode fixed at construction
 * choosing the action. Mode 0 goes back, modes 1 and 2 both start the camera permission check and
 * capture, and any other value opens a choice dialog whose dismissal is reported back to the
 * activity.
 */
package app.callbacks2;

import android.view.View;

import vault.gallery.lock.activity.IntruderActivity;
import app.dialog.listener.ChoiceDialog;

public final class IntruderClickListener implements View.OnClickListener {
    public final int mode;
    public final IntruderActivity activity;

    public IntruderClickListener(IntruderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        IntruderActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = IntruderActivity.DEFAULT_MODE;
                activity.onBackPressed();
                return;
            case 1:
                int i3 = IntruderActivity.DEFAULT_MODE;
                activity.checkCameraPermissionAndCapture();
                return;
            case 2:
                int i4 = IntruderActivity.DEFAULT_MODE;
                activity.checkCameraPermissionAndCapture();
                return;
            default:
                int i5 = IntruderActivity.DEFAULT_MODE;
                ChoiceDialog choiceDialog = new ChoiceDialog(activity.getContext(), 2);
                choiceDialog.show();
                // The dismiss listener is attached right after show() returns, before any user
                // interaction can close the dialog.
                choiceDialog.setOnDismissListener(new DialogDismissListener(activity, 0));
                return;
        }
    }
}
