/*
 * Holds one fixed SQL statement for the Files table, picked by queryType at construction. Room's
 * SharedSQLiteStatement prepares it from createQuery, and callers bind the ? placeholders.
 */
package vault.gallery.lock.database.file;

import androidx.room.SharedSQLiteStatement;

public final class FilesQueryStatement extends SharedSQLiteStatement {
    // selects which of the statements below createQuery() returns
    public final int queryType;

    public FilesQueryStatement(FileDataBase fileDataBase, int i) {
        super(fileDataBase);
        this.queryType = i;
    }

    @Override
    public final String createQuery() {
        // 0 clears every row and 2 deletes one row by id. 1 and any other value both set DRIVE_ID,
        // with placeholder 1 the drive id and placeholder 2 the row id.
        switch (this.queryType) {
            case 0:
                return "DELETE FROM Files";
            case 1:
                return "UPDATE Files SET DRIVE_ID=? WHERE id=?";
            case 2:
                return "DELETE FROM Files WHERE id = ?";
            default:
                return "UPDATE  Files SET DRIVE_ID = ? WHERE id = ?";
        }
    }
}
