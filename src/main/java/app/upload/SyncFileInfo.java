/*
 * Describes one file in a sync: a fixed int type, a fixed name and a mutable progress that starts
 * at 0. equals, hashCode and toString all cover the three fields. Changing progress after the
 * object is stored in a hash-based set or map changes its hash, so it can no longer be found
 * there.
 */
package app.upload;

import app.text.StringBuilderUtils;

import app.workdb.PathUtils;

import kotlin.jvm.internal.Intrinsics;

import util.PathBuilder;

public final class SyncFileInfo {
    public final String name;
    public int progress;
    public final int type;

    public SyncFileInfo(int type, String name) {
        StringBuilderUtils.checkType(type, "type");
        // A null name throws here. Name and type are final, so this constructor is the only place
        // they are set.
        Intrinsics.checkNotNullParameter(name, "name");
        this.type = type;
        this.name = name;
        this.progress = 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncFileInfo)) {
            return false;
        }
        SyncFileInfo syncFileInfo = (SyncFileInfo) obj;
        if (this.type != syncFileInfo.type) {
            return false;
        }
        // Two infos that match on type and name but differ in progress are not equal.
        return Intrinsics.areEqual(this.name, syncFileInfo.name) && this.progress == syncFileInfo.progress;
    }

    public final int hashCode() {
        // Progress is added last without scaling, so progress 40 and 41 give hashes that differ by
        // exactly 1.
        return PathUtils.hashString(this.name, PathBuilder.hashOf(this.type) * 31, 31) + this.progress;
    }

    public final String toString() {
        // The printed label is CurrentSyncFileInfo, not the class's own name.
        StringBuilder sb = new StringBuilder("CurrentSyncFileInfo(type=");
        sb.append(PathUtils.typeName(this.type));
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", progress=");
        return StringBuilderUtils.appendAndClose(sb, this.progress, ')');
    }
}
