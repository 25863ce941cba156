/*
 * Row holder keeping a RelativeBinding, whose view, cast to ConstraintLayout, becomes the item
 * view.
 */
package app.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ha.RelativeBinding;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {

    public final RelativeBinding binding;

    public ConstraintViewHolder(RelativeBinding relativeBinding) {
        // Both arms of the type test cast the same view, so type never changes the root.
        super(relativeBinding.type == 5 ? (ConstraintLayout) relativeBinding.view : (ConstraintLayout) relativeBinding.view);
        this.binding = relativeBinding;
    }
}
