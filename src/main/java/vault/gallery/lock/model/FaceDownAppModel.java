/*
 * Holds an app's name, package and icon for comparison and display; nothing in the class assigns
 * the fields, so each starts null.
 */
package vault.gallery.lock.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import app.workdb.PathUtils;

/**
 * equals and hashCode use appName, appPkg and icon. Both tolerate null fields.
 */
public final class FaceDownAppModel {
    private String appName;
    private String appPkg;
    private Drawable icon;

    @Override
    public final int hashCode() {
        // Each null field contributes 0. Example: with all three null the result is 0; with only
        // appName set it is appName.hashCode() * 31 * 31.
        int nameHash = (this.appName == null ? 0 : this.appName.hashCode()) * 31;
        int iconHash = this.icon == null ? 0 : this.icon.hashCode();
        return iconHash + (this.appPkg == null ? nameHash * 31 : PathUtils.addHashCode(this.appPkg, nameHash, 31));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaceDownAppModel)) {
            return false;
        }
        FaceDownAppModel faceDownAppModel = (FaceDownAppModel) obj;
        if (!Intrinsics.areEqual(this.appName, faceDownAppModel.appName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appPkg, faceDownAppModel.appPkg)) {
            return false;
        }
        // The icon is compared with the Drawable's own equals.
        if (!Intrinsics.areEqual(this.icon, faceDownAppModel.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "FaceDownAppModel(appName=" + this.appName + ", appPkg=" + this.appPkg + ", icon=" + this.icon + ")";
    }
}
