/*
 * Pairs a folder File with a count of its files and compares both by value.
 */
package vault.gallery.lock.model;

import app.text.StringBuilderUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FolderModel {
    private File file;
    private int totalFile;

    public FolderModel(File file, int totalFile) {
        this.file = file;
        this.totalFile = totalFile;
    }

    public final File getFile() {
        return this.file;
    }

    public final int getTotalFile() {
        return this.totalFile;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("FolderModel(file=");
        sb2.append(this.file);
        sb2.append(", totalFile=");
        return StringBuilderUtils.appendWithSuffix(sb2, this.totalFile, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FolderModel)) {
            return false;
        }
        FolderModel folderModel = (FolderModel) obj;
        // File equality follows java.io.File, which compares abstract path names rather than
        // checking the disk.
        if (!Intrinsics.areEqual(this.file, folderModel.file)) {
            return false;
        }
        return this.totalFile == folderModel.totalFile;
    }

    @Override
    public final int hashCode() {
        // Example: totalFile 3 gives file.hashCode() * 31 + 3. A null file throws here, while
        // equals accepts it.
        return (this.file.hashCode() * 31) + this.totalFile;
    }

    /** The number of files in the folder (totalFile). */
    public final int getFileCount() {
        return getTotalFile();
    }
}
