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

    public LayoutBinding(LinearLayout root, View first, View second, View third, View fourth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
