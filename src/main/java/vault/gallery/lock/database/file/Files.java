/*
 * Holds one row of the Files table; the Gson SerializedName keys repeat the table's column names.
 * FileQueryCallable builds instances through the constructor and then calls setFileId. type and
 * fakeLock have no setter and come only from the constructor. Equality looks only at the id, type,
 * name and paths, not at dates or flags.
 */
package vault.gallery.lock.database.file;

import com.google.api.services.drive.model.File;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Files implements Serializable {

    /**
     * This is a nullable Long that stays null until setFileId is called, since the constructor
     * never sets it.
     */
    @SerializedName("id")
    private Long fileId;


    @SerializedName("TYPE")
    private int type;

    @SerializedName("DRIVE_ID")
    private String driveId;

    @SerializedName("FILE_NAME")
    private String fileName;

    @SerializedName("PREVIOUS_PATH")
    private String previousPath;

    @SerializedName("NEW_PATH")
    private String newPath;

    /**
     * dateCreated, dateModified and noteType are package-private, so other classes in this package
     * can also read and write them directly, not only through the accessors.
     */
    @SerializedName("date_created")
    long dateCreated;

    @SerializedName("date_modified")
    long dateModified;

    @SerializedName("noteType")
    int noteType;

    @SerializedName("isFakeLock")
    private boolean fakeLock;

    @SerializedName("isFromRecycle")
    private boolean fromRecycle;

    @SerializedName("recycleTime")
    private long recycleTime;

    public String getDriveId() {
        return driveId;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public long getDateModified() {
        return dateModified;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getFileId() {
        return fileId;
    }

    public String getNewPath() {
        return newPath;
    }

    public int getNoteType() {
        return noteType;
    }

    public String getPreviousPath() {
        return previousPath;
    }

    public long getRecycleTime() {
        return recycleTime;
    }

    public int getType() {
        return type;
    }

    public boolean isFakeLock() {
        return fakeLock;
    }

    public boolean isFromRecycle() {
        return fromRecycle;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFromRecycle(boolean fromRecycle) {
        this.fromRecycle = fromRecycle;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public void setNewPath(String newPath) {
        this.newPath = newPath;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public void setPreviousPath(String previousPath) {
        this.previousPath = previousPath;
    }

    public void setRecycleTime(long recycleTime) {
        this.recycleTime = recycleTime;
    }

    /**
     * Not part of the constructor, equals or hashCode, and it has no SerializedName key; it stays
     * null until a caller assigns it.
     */
    public File driveFile;

    /**
     * The argument order differs from the field order: the name and both paths come first, then
     * the type and drive id.
     */
    public Files(String fileName, String previousPath, String newPath, int type, String driveId, boolean isFakeLock, long dateCreated, long dateModified, int noteType, boolean isFromRecycle, long recycleTime) {
        this.type = type;
        this.driveId = driveId;
        this.fileName = fileName;
        this.newPath = newPath;
        this.previousPath = previousPath;
        this.fakeLock = isFakeLock;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.noteType = noteType;
        this.fromRecycle = isFromRecycle;
        this.recycleTime = recycleTime;
    }

    /**
     * Only type, fileId, fileName, previousPath and newPath are compared. Two objects that differ
     * only in driveId, dates, noteType, flags or recycleTime are therefore equal, and two unsaved
     * files with null ids compare by type, name and paths.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Files files = (Files) o;
        return type == files.type && Objects.equals(fileId, files.fileId) && Objects.equals(fileName, files.fileName) && Objects.equals(previousPath, files.previousPath) && Objects.equals(newPath, files.newPath);
    }

    /**
     * Hashes the same five fields that equals compares, so equal objects always get equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(fileId, type, fileName, previousPath, newPath);
    }
}
