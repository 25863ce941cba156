/*
 * Wraps a two-text row binding, passes its root view to RecyclerView and keeps the binding for
 * MoveFolderAdapter to fill.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TwoTextItemBinding;

public final class MoveFolderViewHolder extends RecyclerView.ViewHolder {
    public final TwoTextItemBinding binding;

    public MoveFolderViewHolder(TwoTextItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
