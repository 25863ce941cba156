/*
 * Wraps any item view as a plain RecyclerView holder, with no extra fields or binding logic.
 */
package app.callbacks2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    protected PlaceholderViewHolder() {
        super(null);
    }

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
