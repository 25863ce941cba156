/*
 * Handles a PromptDialog's two buttons: action 0 only dismisses, and any other action dismisses
 * and then passes the dialog's path object to StringBuilderUtils.notifyListener.
 */
package app.dialog.listener;

import android.view.View;

import app.text.StringBuilderUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final PromptDialog dialog;

    public DialogDismissListener(PromptDialog promptDialog, int action) {
        this.action = action;
        this.dialog = promptDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PromptDialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                // This runs after dismiss, so it works with the dialog already closed.
                StringBuilderUtils.notifyListener(dialog.path);
                return;
        }
    }
}
