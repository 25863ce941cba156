/*
 * Wraps a WrongAttemptsItemBinding as a RecyclerView row: its rootView becomes the item view, and
 * the binding stays available for binds.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.WrongAttemptsItemBinding;

public final class TextItemHolder extends RecyclerView.ViewHolder {
    public final WrongAttemptsItemBinding binding;

    public TextItemHolder(WrongAttemptsItemBinding wrongAttemptsItemBinding) {
        super(wrongAttemptsItemBinding.rootView);
        this.binding = wrongAttemptsItemBinding;
    }
}
