/*
 * Room insertion adapter that turns an apps object into one row of the apps table. It binds id,
 * state and name in the order of the query's three placeholders.
 */
package vault.gallery.lock.database.applock;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts one apps row; an appId of 0 lets SQLite assign the id.
 */
public final class AppsInsertionAdapter extends EntityInsertionAdapter<apps> {

    public AppsInsertionAdapter(AppLockDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail the insert instead of replacing the row.
        return "INSERT OR ABORT INTO `apps` (`id`,`state`,`name`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, apps app) {
        statement.bindLong(1, app.appId);
        statement.bindLong(2, app.state);
        if (app.name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, app.name);
        }
    }
}
