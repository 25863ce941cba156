/*
 * Pairs an int icon value with a name, giving value equality, a hash and a toString.
 */
package vault.gallery.lock.model;

import kotlin.jvm.internal.Intrinsics;

import app.workdb.PathUtils;

public final class FakeIconModel {
    private int icon;
    private String name;

    public FakeIconModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("FakeIconModel(icon=");
        sb2.append(this.icon);
        sb2.append(", name=");
        return PathUtils.appendWithSuffix(sb2, this.name, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FakeIconModel)) {
            return false;
        }
        FakeIconModel fakeIconModel = (FakeIconModel) obj;
        if (this.icon != fakeIconModel.icon) {
            return false;
        }
        // The name is compared null-safely through Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.name, fakeIconModel.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null name throws here, though equals accepts it. Example: icon 2 and name "a" (hash
        // 97) give 97 + 62 = 159.
        return this.name.hashCode() + (this.icon * 31);
    }
}
