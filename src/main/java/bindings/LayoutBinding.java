package bindings;

import android.view.View;
import android.widget.LinearLayout;

/**
 * View binding of dialog_move: first = close icon, second = folder list, third = title,
 * fourth = empty text.
 */
public final class LayoutBinding {
    public final LinearLayout root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /** The title view (same as third). */
    public final android.widget.TextView tvTitle, titleView;

    public LayoutBinding(LinearLayout root, View first, View second, View third, View fourth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.tvTitle = (android.widget.TextView) third;
        this.titleView = (android.widget.TextView) third;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
