/*
 * Turns a FrameItemBinding into a RecyclerView row holder, passing its root view, cast to
 * FrameLayout, as the item view and keeping the binding for binds.
 */
package app.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FrameItemBinding;

public final class FrameItemHolder extends RecyclerView.ViewHolder {
    public final FrameItemBinding binding;

    public FrameItemHolder(FrameItemBinding frameItemBinding) {
        super((FrameLayout) frameItemBinding.root);
        this.binding = frameItemBinding;
    }
}
