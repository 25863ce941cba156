/*
 * Wraps a LayoutBinding as a RecyclerView row, giving its root view to the holder and keeping the
 * binding for later binds.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.workdb.LayoutBinding;

public final class SimpleBindingHolder extends RecyclerView.ViewHolder {
    public final LayoutBinding binding;

    public SimpleBindingHolder(LayoutBinding layoutBinding) {
        super(layoutBinding.getRoot());
        this.binding = layoutBinding;
    }
}
