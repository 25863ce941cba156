package registry;

import items.ListItem;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Both arguments must be AppListViewHolder instances that are also ListItem; any other type throws
 * ClassCastException.
 */
public final class ItemComparator implements Serializable, Comparator {
    @Override
    public final int compare(Object first, Object second) {
        AppListViewHolder itemRight = (AppListViewHolder) first;
        AppListViewHolder itemLeft = (AppListViewHolder) second;
        ((ListItem) itemRight).getClass();
        ((ListItem) itemLeft).getClass();
        throw null;
    }
}
