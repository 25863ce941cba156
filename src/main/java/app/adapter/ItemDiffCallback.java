/*
 * Shared singleton DiffUtil rules: hash codes decide item identity and equals decides content.
 * PremiumFeatureAdapter passes INSTANCE to ListAdapter.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {

    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        // Two objects with equal hash codes count as the same item, even when they are different
        // instances.
        return obj.hashCode() == obj2.hashCode();
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        // Intrinsics.areEqual is a null-safe equals, so two nulls compare equal.
        return Intrinsics.areEqual(obj, obj2);
    }
}
