/*
 * Turns a LayoutImportPhotosBinding into a RecyclerView row holder, passing getRoot() as the item
 * view and keeping the binding for binds.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutImportPhotosBinding;

public final class MediaItemHolder extends RecyclerView.ViewHolder {
    public final LayoutImportPhotosBinding binding;

    public MediaItemHolder(LayoutImportPhotosBinding imagePrivateItemBinding) {
        super(imagePrivateItemBinding.getRoot());
        this.binding = imagePrivateItemBinding;
    }
}
