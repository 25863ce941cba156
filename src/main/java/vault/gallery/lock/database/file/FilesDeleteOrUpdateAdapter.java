/*
 * Builds the Room delete or update statement for the Files table, with the variant fixed by
 * queryType at construction. Room prepares the SQL from createQuery and then calls bind once for
 * each entity. bind casts the entity to Files and hands it to bindFiles, which fills the
 * placeholders in the order that query expects. A queryType of 0 binds only the id. Any other
 * value binds all twelve column values and then the id again for the WHERE clause.
 */
package vault.gallery.lock.database.file;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FilesDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    // 0 deletes a row by id, any other value updates the whole row
    public final int queryType;

    public FilesDeleteOrUpdateAdapter(FileDataBase fileDataBase, int i) {
        super(fileDataBase);
        this.queryType = i;
    }

    @Override
    public final String createQuery() {
        // Only 0 selects the delete; every other value, for example 1 or 7, falls to the full-row
        // update.
        switch (this.queryType) {
            case 0:
                return "DELETE FROM `Files` WHERE `id` = ?";
            default:
                // Thirteen placeholders: positions 1 to 12 take the new column values in the
                // listed order, and 13 is the id that finds the row. OR ABORT makes a constraint
                // conflict abort this statement.
                return "UPDATE OR ABORT `Files` SET `id` = ?,`TYPE` = ?,`DRIVE_ID` = ?,`FILE_NAME` = ?,`PREVIOUS_PATH` = ?,`NEW_PATH` = ?,`date_created` = ?,`date_modified` = ?,`noteType` = ?,`isFakeLock` = ?,`isFromRecycle` = ?,`recycleTime` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Both branches cast to Files and delegate, so an object of any other type throws
        // ClassCastException here.
        switch (this.queryType) {
            case 0:
                bindFiles(supportSQLiteStatement, (Files) obj);
                return;
            default:
                bindFiles(supportSQLiteStatement, (Files) obj);
                return;
        }
    }

    public final void bindFiles(SupportSQLiteStatement supportSQLiteStatement, Files files) {
        switch (this.queryType) {
            case 0:
                // The delete binds only position 1. A null id binds NULL, and `id = NULL` matches
                // no row in SQL, so nothing is deleted.
                if (files.getFileId() == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(1, files.getFileId());
                    return;
                }
            default:
                // Position 1 is the value written into the id column.
                if (files.getFileId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, files.getFileId());
                }
                // The type, the two dates and noteType are bound as plain longs with no null
                // branch, unlike the String and id columns.
                supportSQLiteStatement.bindLong(2, files.getType());
                if (files.getDriveId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, files.getDriveId());
                }
                if (files.getFileName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, files.getFileName());
                }
                if (files.getPreviousPath() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, files.getPreviousPath());
                }
                if (files.getNewPath() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, files.getNewPath());
                }
                supportSQLiteStatement.bindLong(7, files.dateCreated);
                supportSQLiteStatement.bindLong(8, files.dateModified);
                supportSQLiteStatement.bindLong(9, files.noteType);
                // The booleans are stored as integers: true is bound as 1 and false as 0.
                supportSQLiteStatement.bindLong(10, files.isFakeLock() ? 1L : 0L);
                supportSQLiteStatement.bindLong(11, files.isFromRecycle() ? 1L : 0L);
                supportSQLiteStatement.bindLong(12, files.getRecycleTime());
                // Position 13 repeats the id for the WHERE clause, so the row is found by the same
                // id it is set to.
                if (files.getFileId() == null) {
                    supportSQLiteStatement.bindNull(13);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(13, files.getFileId());
                    return;
                }
        }
    }
}
