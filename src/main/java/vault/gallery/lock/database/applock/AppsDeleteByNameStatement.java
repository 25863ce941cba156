package vault.gallery.lock.database.applock;

import androidx.room.SharedSQLiteStatement;

/**
 * Deletes the apps rows with the bound name.
 */
public final class AppsDeleteByNameStatement extends SharedSQLiteStatement {

    public AppsDeleteByNameStatement(AppLockDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM apps WHERE name=?";
    }
}
