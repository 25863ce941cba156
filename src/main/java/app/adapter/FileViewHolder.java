/*
 * Row holder for FileAdapter document rows: the binding's root becomes itemView, and the binding
 * is kept so bind can fill the row without further lookups.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ShapedThumbnailBinding;

public final class FileViewHolder extends RecyclerView.ViewHolder
{
    public final ShapedThumbnailBinding binding;

    public FileViewHolder(ShapedThumbnailBinding shapedThumbnailBinding) {
        super(shapedThumbnailBinding.rootView);
        this.binding = shapedThumbnailBinding;
    }
}
