/*
 * Row holder for FileAdapter music rows: the binding's root, which must be a FrameLayout, becomes
 * itemView, and the binding is kept for bind.
 */
package app.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.LayoutImportVideosBinding;

public final class MusicViewHolder extends RecyclerView.ViewHolder
{
    public final LayoutImportVideosBinding binding;

    public MusicViewHolder(LayoutImportVideosBinding layoutImportVideosBinding) {
        super((FrameLayout) layoutImportVideosBinding.root);
        this.binding = layoutImportVideosBinding;
    }
}
