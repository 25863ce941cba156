/*
 * Wraps a ShapedThumbnailBinding for one recycle bin row. It uses the binding's rootView as the
 * holder's item view and keeps the binding for onBindViewHolder.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ShapedThumbnailBinding;

public final class RecycleBinViewHolder extends RecyclerView.ViewHolder {
    public final ShapedThumbnailBinding binding;

    public RecycleBinViewHolder(ShapedThumbnailBinding shapedThumbnailBinding) {
        super(shapedThumbnailBinding.rootView);
        this.binding = shapedThumbnailBinding;
    }
}
