/*
 * Plain holder for premium rows; binder does all work on its itemView.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PremiumFeatureViewHolder extends RecyclerView.ViewHolder {
    protected PremiumFeatureViewHolder(View itemView) {
        super(itemView);
    }
}
