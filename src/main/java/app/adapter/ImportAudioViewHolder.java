/*
 * Row holder that keeps an ImagePrivateItemBinding and uses its root view as the RecyclerView item
 * view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImagePrivateItemBinding;

public final class ImportAudioViewHolder extends RecyclerView.ViewHolder {
    public final ImagePrivateItemBinding binding;

    public ImportAudioViewHolder(ImagePrivateItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
