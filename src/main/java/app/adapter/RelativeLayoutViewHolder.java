/*
 * Row holder keeping a RelativeBinding whose view must be a RelativeLayout, else the constructor's
 * cast throws ClassCastException.
 */
package app.adapter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ha.RelativeBinding;

public final class RelativeLayoutViewHolder extends RecyclerView.ViewHolder {

    public final RelativeBinding binding;

    public RelativeLayoutViewHolder(RelativeBinding relativeBinding) {
        super((RelativeLayout)relativeBinding.view);
        this.binding = relativeBinding;
    }
}
