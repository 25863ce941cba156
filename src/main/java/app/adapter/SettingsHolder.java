/*
 * View holder whose item view is the AllFolderNameItemBinding's rootView; it keeps the binding so
 * bind code can reach the row's views.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AllFolderNameItemBinding;

public final class SettingsHolder extends RecyclerView.ViewHolder {
    public final AllFolderNameItemBinding binding;

    public SettingsHolder(AllFolderNameItemBinding binding) {
        super(binding.rootView);
        this.binding=binding;
    }
}
