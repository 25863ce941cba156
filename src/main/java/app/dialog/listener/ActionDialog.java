package app.dialog.listener;

import android.content.Context;

/**
 * A PromptDialog of the given type together with the listener it hands to its buttons (kept in
 * the prompt's path, e.g. the unlink prompt's ActionDialogListener); show() builds and shows it.
 */
public final class ActionDialog {
    public final Context context;
    public final int type;
    public ActionDialogListener listener;

    public ActionDialog(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public final void show() {
        PromptDialog prompt = new PromptDialog(this.context, this.type);
        prompt.path = this.listener;
        prompt.show();
    }
}
