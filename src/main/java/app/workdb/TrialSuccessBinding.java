/*
 * Holds the already-found views of the usage-access permission dialog, so the caller can wire the
 * close and OK buttons and show the image without looking views up again.
 */
package app.workdb;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of dialog_usage_access_permission (kind 11): close button, image and OK button.
 */
public final class TrialSuccessBinding {
    public final LinearLayout root;
    public final ImageButton btnCancel;
    public final ImageView imageView1;
    public final TextView tvOK;
    /**
     * The binding kind the caller passed; it is stored as given.
     */
    public final int kind;

    public TrialSuccessBinding(LinearLayout root, ImageButton btnCancel, ImageView imageView1, TextView tvOK, int kind) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.imageView1 = imageView1;
        this.tvOK = tvOK;
        this.kind = kind;
    }
}
