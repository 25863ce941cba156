/*
 * Groups a Files entry with a file path string and a title, with value equality over all three and
 * a toString listing them.
 */
package vault.gallery.lock.model;

import kotlin.jvm.internal.Intrinsics;

import app.workdb.PathUtils;

import vault.gallery.lock.database.file.Files;

public final class ExportFolderModel {
    private String file;
    private Files mFile;
    private String title;

    /**
     * Only file is checked for null; mFile and title may be null, but hashCode then throws because
     * it calls hashCode on both.
     */
    public ExportFolderModel(Files mFile, String file, String title) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.mFile = mFile;
        this.file = file;
        this.title = title;
    }

    public final String getFile() {
        return this.file;
    }

    public final Files getMFile() {
        return this.mFile;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The same null check applies; <set-?> is the parameter name that appears in the thrown
     * message.
     */
    public final void setFile(String file) {
        Intrinsics.checkNotNullParameter(file, "<set-?>");
        this.file = file;
    }

    @Override
    public final int hashCode() {
        // mFile's hash times 31 is the seed that PathUtils.addHashCode receives with file and 31,
        // and title's hash is added to its result.
        return this.title.hashCode() + PathUtils.addHashCode(this.file, this.mFile.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ExportFolderModel(mFile=");
        sb2.append(this.mFile);
        sb2.append(", file=");
        sb2.append(this.file);
        sb2.append(", title=");
        return PathUtils.appendWithSuffix(sb2, this.title, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportFolderModel)) {
            return false;
        }
        ExportFolderModel exportFolderModel = (ExportFolderModel) obj;
        if (!Intrinsics.areEqual(this.mFile, exportFolderModel.mFile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.file, exportFolderModel.file)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, exportFolderModel.title)) {
            return false;
        }
        return true;
    }
}
