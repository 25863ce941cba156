/*
 * Room insertion adapter that writes one Files object as a row of the Files table. The database
 * hands it the object, and bind copies each field into the placeholder of the same column.
 */
package vault.gallery.lock.database.file;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts one Files row; bind fills the 12 placeholders in column order.
 */
public final class FilesInsertionAdapter extends EntityInsertionAdapter<Object> {

    public FilesInsertionAdapter(FileDataBase fileDataBase) {
        super(fileDataBase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `Files` (`id`,`TYPE`,`DRIVE_ID`,`FILE_NAME`,`PREVIOUS_PATH`,`NEW_PATH`,`date_created`,`date_modified`,`noteType`,`isFakeLock`,`isFromRecycle`,`recycleTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The entity type is Object, so any value other than Files fails here with
        // ClassCastException.
        Files files = (Files) obj;
        // A null id binds NULL, so SQLite assigns the next row id.
        if (files.getFileId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, files.getFileId());
        }
        statement.bindLong(2, files.getType());
        // Each nullable text column binds NULL when its field is null.
        if (files.getDriveId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, files.getDriveId());
        }
        if (files.getFileName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, files.getFileName());
        }
        if (files.getPreviousPath() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, files.getPreviousPath());
        }
        if (files.getNewPath() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, files.getNewPath());
        }
        // Dates, noteType and recycleTime are bound as plain longs.
        statement.bindLong(7, files.dateCreated);
        statement.bindLong(8, files.dateModified);
        statement.bindLong(9, files.noteType);
        // Booleans are stored as 1 or 0, since SQLite has no boolean column type.
        statement.bindLong(10, files.isFakeLock() ? 1L : 0L);
        statement.bindLong(11, files.isFromRecycle() ? 1L : 0L);
        statement.bindLong(12, files.getRecycleTime());
    }
}
