/*
 * Shows premium feature rows through ListAdapter, using ItemDiffCallback to diff submitted lists.
 * Every row inflates item_premium_feature, and all content is filled by the FeatureRowBinder
 * function. That function gets the row view, the item and its position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.FeatureRowBinder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;

import vault.gallery.lock.R;

public final class PremiumFeatureAdapter extends ListAdapter {
    /**
     * Called as binder(view, item, position) for every bind, and holds all row-filling logic.
     */
    public final Function3 binder;
    public final int layoutRes;

    public PremiumFeatureAdapter() {
        super(ItemDiffCallback.INSTANCE);
        FeatureRowBinder featureRowBinder = FeatureRowBinder.INSTANCE;
        this.layoutRes = R.layout.item_premium_feature;
        this.binder = featureRowBinder;
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than items.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused at the same position.
        // onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PremiumFeatureViewHolder premiumFeatureViewHolder = (PremiumFeatureViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(premiumFeatureViewHolder, "holder");
        View itemView = premiumFeatureViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        Integer valueOf = i;
        // The position is boxed into an Integer because Function3 takes objects.
        this.binder.invoke(itemView, item, valueOf);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Uses layoutRes rather than the view type, which here is only a position.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutRes, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…te(viewID, parent, false)");
        return new PremiumFeatureViewHolder(inflate);
    }
}
