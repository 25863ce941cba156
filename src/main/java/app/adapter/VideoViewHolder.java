/*
 * Wraps a LayoutImportVideosBinding as a RecyclerView row, whose root must be a ConstraintLayout;
 * MediaImportAdapter reads the binding's views when it binds video items.
 */
package app.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.LayoutImportVideosBinding;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final LayoutImportVideosBinding binding;

    public VideoViewHolder(LayoutImportVideosBinding layoutImportVideosBinding) {
        super((ConstraintLayout) layoutImportVideosBinding.root);
        this.binding = layoutImportVideosBinding;
    }
}
