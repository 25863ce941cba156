/*
 * Row holder that keeps the note row's ItemBinding so binding can reach its views without looking
 * them up again.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemBinding;

public final class NoteViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public NoteViewHolder(ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
