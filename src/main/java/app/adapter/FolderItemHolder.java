/*
 * Wraps a z_2 binding as a RecyclerView row, using its d field, cast to FrameLayout, as the item
 * view.
 */
package app.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderItemHolder extends RecyclerView.ViewHolder {
    public final androidx.appcompat.widget.z_2 binding;

    public FolderItemHolder(androidx.appcompat.widget.z_2 binding) {
        super((FrameLayout) binding.d);
        this.binding = binding;
    }
}
