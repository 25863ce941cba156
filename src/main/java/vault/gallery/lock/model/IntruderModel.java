/*
 * Pairs a File with a time string. It is Serializable, and File is itself Serializable, so both
 * fields are written when it is serialized.
 */
package vault.gallery.lock.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.Serializable;

import app.workdb.PathUtils;

public final class IntruderModel implements Serializable {
    private File file;
    private String time;

    public IntruderModel(File file, String time) {
        this.file = file;
        this.time = time;
    }

    public final File getFile() {
        return this.file;
    }

    public final String getTime() {
        return this.time;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("IntruderModel(file=");
        sb2.append(this.file);
        sb2.append(", time=");
        return PathUtils.appendWithSuffix(sb2, this.time, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntruderModel)) {
            return false;
        }
        IntruderModel intruderModel = (IntruderModel) obj;
        // File equality compares path names, not file contents.
        if (!Intrinsics.areEqual(this.file, intruderModel.file)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, intruderModel.time)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null file or time throws here, while equals accepts nulls; the file's hash is
        // multiplied by 31 and time's hash is added.
        return this.time.hashCode() + (this.file.hashCode() * 31);
    }
}
