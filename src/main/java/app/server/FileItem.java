/*
 * Immutable id and name pair that Gson serializes under the keys id and name, with value equality
 * on both fields.
 */
package app.server;

import app.workdb.PathUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FileItem {
    @SerializedName("id")
    private final long fileId;
    @SerializedName("name")
    private final String name;

    public FileItem(long fileId, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.fileId = fileId;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileItem)) {
            return false;
        }
        FileItem fileItem = (FileItem) obj;
        return this.fileId == fileItem.fileId && Intrinsics.areEqual(this.name, fileItem.name);
    }

    @Override
    public final int hashCode() {
        long id = this.fileId;
        // Equals 31 * Long.hashCode(id) + name.hashCode(); e.g. id 2^32 + 1 folds to (2^32 + 1) ^
        // 1 = 2^32, which truncates to 0, leaving only the name's hash.
        return this.name.hashCode() + (((int) (id ^ (id >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return PathUtils.appendAndBuild(new StringBuilder("FileItem(id=").append(this.fileId).append(", name="), this.name, ')');
    }
}
