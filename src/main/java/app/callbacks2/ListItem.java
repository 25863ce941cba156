/*
 * A value holder for a list entry with an image string, a name and a count. Equality and the hash
 * both cover all three fields.
 */
package app.callbacks2;

import app.text.StringBuilderUtils;
import app.workdb.PathUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ListItem {
    public final int count;
    public final String image;
    public final String name;

    public ListItem(String str, String str2, int i) {
        image = str;
        name = str2;
        count = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ListItem)) return false;
        ListItem item = (ListItem) obj;
        // Intrinsics.areEqual is null-safe, so two items with null image or null name still
        // compare equal when the other fields match.
        if (!Intrinsics.areEqual(image, item.image)) return false;
        if (!Intrinsics.areEqual(name, item.name)) return false;
        if (count == item.count) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // image must be non-null here, because its hashCode() is called directly.
        return PathUtils.hashWithSeed(name, image.hashCode() * 31, 31) + count;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("Item(image=");
        sb.append(image);
        sb.append(", name=");
        sb.append(name);
        sb.append(", count=");
        return StringBuilderUtils.appendIntAndChar(sb, count, ')');
    }
}
