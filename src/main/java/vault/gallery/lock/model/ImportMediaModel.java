/*
 * Describes a media folder for import by its name, path and MediaFile list, plus an optional
 * thumbnail Uri and bucket id set after construction.
 */
package vault.gallery.lock.model;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import app.media.MediaFile;

import java.util.List;

import app.workdb.PathUtils;

public final class ImportMediaModel {
    private Uri thumb;
    private String bucketId;
    private String folderName;
    private List<MediaFile> imagesList;

    /**
     * folderName and imagesList must be non-null; folderPath may be null. The list is stored by
     * reference, not copied.
     */
    public ImportMediaModel(String folderName, String folderPath, List<MediaFile> imagesList) {
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(imagesList, "imagesList");
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.imagesList = imagesList;
    }

    public final String getFolderName() {
        return this.folderName;
    }

    public final List<MediaFile> getImagesList() {
        return this.imagesList;
    }

    /**
     * bucketId and thumb are not part of equals, hashCode or toString, so setting them never
     * changes equality or hash.
     */
    public final void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public final void setThumb(Uri thumb) {
        this.thumb = thumb;
    }

    private String folderPath;

    @Override
    public final int hashCode() {
        // folderName's hash times 31 and folderPath go through PathUtils.addHashCode, and then the
        // list's hash, which the List contract computes from its elements, is added.
        return this.imagesList.hashCode() + PathUtils.addHashCode(this.folderPath, this.folderName.hashCode() * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportMediaModel)) {
            return false;
        }
        ImportMediaModel importMediaModel = (ImportMediaModel) obj;
        if (!Intrinsics.areEqual(this.folderName, importMediaModel.folderName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folderPath, importMediaModel.folderPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imagesList, importMediaModel.imagesList)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ImportMediaModel(folderName=" + this.folderName + ", folderPath=" + this.folderPath + ", imagesList=" + this.imagesList + ")";
    }
}
