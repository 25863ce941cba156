/*
 * Describes a folder offered for import by its name, its path and the list of its files, and
 * compares and hashes on those three.
 */
package vault.gallery.lock.model;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.workdb.PathUtils;

public final class ImportFolderSelectionModel {
    private String folderName;
    private List<File> imagesList;

    /**
     * Only imagesList is null-checked. The list is kept by reference, so later changes to the
     * caller's list change this model's equality and hash.
     */
    public ImportFolderSelectionModel(String folderName, String folderPath, ArrayList imagesList) {
        Intrinsics.checkNotNullParameter(imagesList, "imagesList");
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.imagesList = imagesList;
    }

    public final String getFolderName() {
        return this.folderName;
    }

    public final List<File> getImagesList() {
        return this.imagesList;
    }

    /**
     * thumb and bucketId sit outside equals, hashCode and toString, so two models that differ only
     * there are equal.
     */
    private String folderPath;

    private Uri thumb;
    private String bucketId;

    @Override
    public final int hashCode() {
        // folderName's hash times 31 and folderPath go to PathUtils.addHashCode, and the list's
        // hash is added; a null folderName throws here.
        return this.imagesList.hashCode() + PathUtils.addHashCode(this.folderPath, this.folderName.hashCode() * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportFolderSelectionModel)) {
            return false;
        }
        ImportFolderSelectionModel importFolderSelectionModel = (ImportFolderSelectionModel) obj;
        if (!Intrinsics.areEqual(this.folderName, importFolderSelectionModel.folderName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folderPath, importFolderSelectionModel.folderPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imagesList, importFolderSelectionModel.imagesList)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ImportFolderSelectionModel(folderName=" + this.folderName + ", folderPath=" + this.folderPath + ", imagesList=" + this.imagesList + ")";
    }
}
