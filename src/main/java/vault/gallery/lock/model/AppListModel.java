/*
 * Pairs an installed app's package info with a mutable locked flag, starting unlocked, and gives
 * both fields value equality.
 */
package vault.gallery.lock.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AppListModel {
    private PackageItemInfo pii;
    private boolean locked;

    public AppListModel(ApplicationInfo pii) {
        this.pii = pii;
        this.locked = false;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final PackageItemInfo getPackageInfo() {
        return this.pii;
    }

    /**
     * locked takes part in equals and hashCode, so changing it changes the object's hash.
     */
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppListModel)) {
            return false;
        }
        AppListModel appListModel = (AppListModel) obj;
        if (!Intrinsics.areEqual(this.pii, appListModel.pii)) {
            return false;
        }
        return this.locked == appListModel.locked;
    }

    @Override
    public final int hashCode() {
        // Example: locked true gives pii.hashCode() * 31 + 1, and unlocked adds 0. A null pii
        // throws here, while equals accepts it.
        int hashCode = this.pii.hashCode() * 31;
        int lockedHash = 1;
        int lockedValue = this.locked ? 1 : 0;
        if (lockedValue == 0) {
            lockedHash = lockedValue;
        }
        return hashCode + lockedHash;
    }

    @Override
    public final String toString() {
        return "AppListModel(pii=" + this.pii + ", locked=" + this.locked + ")";
    }
}
