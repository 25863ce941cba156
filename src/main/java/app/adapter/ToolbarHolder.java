/*
 * View holder whose item view is the ImagePrivateItemBinding's root; it keeps the binding so bind
 * code can reach the item's views.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImagePrivateItemBinding;

public final class ToolbarHolder extends RecyclerView.ViewHolder {
    public final ImagePrivateItemBinding binding;

    public ToolbarHolder(ImagePrivateItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
