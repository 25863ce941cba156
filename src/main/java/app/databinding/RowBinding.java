/*
 * Keeps the views of one app-list row under a LinearLayout root: an icon, a label, and a lock
 * Switch inside its FrameLayout container. The constructor just stores them, and getRoot hands the
 * root back as a plain View.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * View binding of layout_app_list_item: app icon, name and the lock switch in its container.
 */
public final class RowBinding {
    public final LinearLayout root;
    public final FrameLayout toggleContainer;
    public final ImageView icon;
    public final Switch toggle;
    public final TextView label;

    public RowBinding(LinearLayout root, FrameLayout toggleContainer, ImageView icon, Switch toggle,
            TextView label, int kind) {
        this.root = root;
        this.toggleContainer = toggleContainer;
        this.icon = icon;
        this.toggle = toggle;
        this.label = label;
    }

    public View getRoot() {
        return root;
    }
}
