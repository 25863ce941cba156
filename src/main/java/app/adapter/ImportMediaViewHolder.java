/*
 * Row holder for folder rows; it keeps an AllFolderNameItemBinding so bind code can reach its
 * views, with rootView as the item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AllFolderNameItemBinding;

public final class ImportMediaViewHolder extends RecyclerView.ViewHolder {
    public final AllFolderNameItemBinding binding;

    public ImportMediaViewHolder(AllFolderNameItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
