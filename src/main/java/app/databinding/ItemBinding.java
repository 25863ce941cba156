/*
 * Holds the four views of one note row, a card, two icons and a title, under a LinearLayout root,
 * so callers reach them through fields instead of repeated view lookups; the class only stores
 * references and creates or inflates nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View binding of layout_notes_item: first = note card, second = type icon, third = sync icon,
 * fourth = title.
 */
public final class ItemBinding {
    public final LinearLayout root;
    public final CardView first;
    public final ImageView second;
    public final ImageView third;
    public final TextView fourth;

    /**
     * Each reference is stored exactly as passed, with no null check, so a null argument only
     * shows up later when that field is used.
     */
    public ItemBinding(LinearLayout root, CardView first, ImageView second, ImageView third, TextView fourth,
            int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public View getRoot() {
        return root;
    }
}
