package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImagePrivateItemBinding;

public final class MediaItemHolder extends RecyclerView.ViewHolder {
    public final ImagePrivateItemBinding binding;

    public MediaItemHolder(ImagePrivateItemBinding imagePrivateItemBinding) {
        // The binding's root view becomes the item view that RecyclerView reuses for each row.
        super(imagePrivateItemBinding.getRoot());
        this.binding = imagePrivateItemBinding;
    }
}
