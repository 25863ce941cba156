package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding of dialog_loading_progress: progress bar, cancel text, completed count (statusText),
 * message and percentage (percentText, also read as tvProgress).
 */
public final class DialogLoadingProgressBinding {
    public final LinearLayout root;
    public final LinearProgressIndicator progressIndicator;
    public final TextView tvCancel;
    public final TextView statusText;
    public final TextView messageText;
    public final TextView percentText;
    public final TextView tvProgress;
    /** The percentage again, as the share screen reads it. */
    public final TextView progressText;

    public DialogLoadingProgressBinding(LinearLayout root, LinearProgressIndicator progressIndicator,
            TextView tvCancel, TextView statusText, TextView messageText, TextView percentText) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.tvCancel = tvCancel;
        this.statusText = statusText;
        this.messageText = messageText;
        this.percentText = percentText;
        this.tvProgress = percentText;
        this.progressText = percentText;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
