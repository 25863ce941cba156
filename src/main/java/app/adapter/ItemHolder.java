/*
 * View holder whose item view is the WrongAttemptsItemBinding's rootView; it keeps the binding so
 * bind code can reach the row's views.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.WrongAttemptsItemBinding;

// Item View Holder
public  final class ItemHolder extends RecyclerView.ViewHolder{
    public final WrongAttemptsItemBinding binding;
    public ItemHolder(WrongAttemptsItemBinding binding) {
        super(binding.rootView);
        this.binding=binding;
    }
}
