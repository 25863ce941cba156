package ha;

import android.view.View;
import android.view.ViewGroup;

/**
 * View binding of two small rows: type 7 = theme colour item (ivDone, llColor under a
 * ConstraintLayout), type 8 = selected image item (ivPreview, ivClose under a RelativeLayout).
 */
public final class RelativeBinding {
    public final ViewGroup view;
    public final int type;
    public final View ivDone;
    public final View llColor;
    public final View ivPreview;
    public final View ivClose;

    public RelativeBinding(ViewGroup view, View first, View second, int type) {
        this.view = view;
        this.type = type;
        this.ivDone = type == 7 ? first : null;
        this.llColor = type == 7 ? second : null;
        this.ivPreview = type == 8 ? first : null;
        this.ivClose = type == 8 ? second : null;
    }
}
