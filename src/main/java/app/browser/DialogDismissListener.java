package app.browser;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog when its cancel view is clicked; kind only tells the screens apart.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
