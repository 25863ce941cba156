/*
 * Groups the five views of a two-button prompt so callers set text and click handlers through
 * fields instead of looking them up; getRoot hands back the root layout given to the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of dialog_camera_capture: title, message and the no and yes buttons.
 */
public final class CameraCaptureBinding {
    public final LinearLayout root;
    public final TextView tvDeleteTitle;
    public final TextView tvMessage;
    public final TextView tvNo;
    public final TextView tvYes;

    /**
     * variant is taken but not stored; only the five views are kept.
     */
    public CameraCaptureBinding(LinearLayout root, TextView tvDeleteTitle, TextView tvMessage, TextView tvNo,
            TextView tvYes, int variant) {
        this.root = root;
        this.tvDeleteTitle = tvDeleteTitle;
        this.tvMessage = tvMessage;
        this.tvNo = tvNo;
        this.tvYes = tvYes;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
