/*
 * Passes toolbar.b() to the ViewHolder constructor as the item view and keeps the v4_2 object
 * itself in toolbar.
 */
package app.adapter;

import androidx.appcompat.widget.v4_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarViewHolder extends RecyclerView.ViewHolder
{
    public final v4_2 toolbar;

    public ToolbarViewHolder(v4_2 toolbar) {
        super(toolbar.b());
        this.toolbar = toolbar;
    }
}
