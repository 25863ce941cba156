/*
 * Holds an AllFolderNameItemBinding for a RecyclerView row and uses the binding's root view as the
 * row's item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AllFolderNameItemBinding;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final AllFolderNameItemBinding binding;

    public PhotoViewHolder(AllFolderNameItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
