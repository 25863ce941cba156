package registry;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Both arguments must be Labeled instances; any other type throws ClassCastException.
 */
public final class ItemComparator implements Serializable, Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Labeled itemRight = (Labeled) first;
        Labeled itemLeft = (Labeled) second;
        itemRight.getClass();
        itemLeft.getClass();
        throw null;
    }
}
