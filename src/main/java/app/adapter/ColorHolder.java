/*
 * View holder whose item view is the ActivityBinding's root; it keeps the binding for binding
 * code.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ActivityBinding;

public final class ColorHolder extends RecyclerView.ViewHolder {
    public final ActivityBinding binding;

    public ColorHolder(ActivityBinding binding) {
        super(binding.root);
        this.binding=binding;
    }
}
