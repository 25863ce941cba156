package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemBinding;

/**
 * Row holder whose item view is the binding's root view.
 */
public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public BindingViewHolder(ItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
    }
}
