/*
 * Compares app-list entries, with kind choosing the mode. Kind 0 sorts by package-manager label in
 * ascending order. Kind 1 sorts descending by swapping the operands. Any other kind casts context
 * to Function2 and uses the int value of the Number it returns.
 */
package app.callbacks2;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.AppLockListActivity;
import vault.gallery.lock.model.AppListModel;

public final class AppLabelComparator implements Comparator {
    public final int kind;
    /**
     * Context is an AppLockListActivity for kinds 0 and 1 and a Function2 otherwise. If the object
     * does not match the kind, the first compare throws ClassCastException.
     */
    public final Object context;

    public AppLabelComparator(Object comparison, int i) {
        kind = i;
        this.context = comparison;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                AppLockListActivity appLockListActivity = (AppLockListActivity) context;
                AppListModel o1 = (AppListModel) obj;
                AppListModel o2 = (AppListModel) obj2;
                int i = AppLockListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(appLockListActivity, "this$0");
                // Labels are reloaded on every comparison and compared with String.compareTo,
                // which is case-sensitive. "Zebra" sorts before "apple" because 'Z' is 90 and 'a'
                // is 97.
                return o1.getPackageInfo().loadLabel(appLockListActivity.getPackageManager()).toString().compareTo(o2.getPackageInfo().loadLabel(appLockListActivity.getPackageManager()).toString());
            }
            case 1: {
                AppLockListActivity appLockListActivity2 = (AppLockListActivity) context;
                AppListModel packageA = (AppListModel) obj;
                AppListModel packageB = (AppListModel) obj2;
                int i2 = AppLockListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(appLockListActivity2, "this$0");
                // This is the same label comparison with the operands swapped, which gives
                // descending order.
                return packageB.getPackageInfo().loadLabel(appLockListActivity2.getPackageManager()).toString().compareTo(packageA.getPackageInfo().loadLabel(appLockListActivity2.getPackageManager()).toString());
            }
            default:
                return ((Number) ((Function2) context).invoke(obj, obj2)).intValue();
        }
    }
}
