/*
 * Immutable holder of one value, with a factory that wraps an accessibility CollectionInfo and a
 * null-safe equality test against the held value.
 */
package app.result;

import android.view.accessibility.AccessibilityNodeInfo;


public final class ResultWrapper {
    public final Object value;

    public ResultWrapper(Object object) {
        this.value = object;
    }

    public static ResultWrapper obtainCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        // Arguments are reordered to match the platform obtain(rows, columns, hierarchical,
        // selectionMode) signature.
        return new ResultWrapper(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode));
    }

    public boolean a(Object object) {
        Object object2 = this.value;
        boolean bl2 = object == object2 || object != null && object.equals(object2);
        return bl2;
    }

    public ResultWrapper(String text, int kind) {
        this.value = text;
    }

    /**
     * Delegates with a null text, so value ends up null whatever kind is passed.
     */
    public ResultWrapper(int kind) {
        this(null, 2);
    }
}
