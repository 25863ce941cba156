/*
 * Keeps a RowBinding for one RecyclerView row, handing its root view to the base holder.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RowBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final RowBinding binding;

    public BindingViewHolder(RowBinding itemBinding) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
    }
}
