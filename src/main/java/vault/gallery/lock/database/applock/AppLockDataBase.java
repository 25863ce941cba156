/*
 * Room database base class whose two accessors, appsDao() and appLockDao(), both return
 * getAppsDao().
 */
package vault.gallery.lock.database.applock;

import androidx.room.RoomDatabase;

public abstract class AppLockDataBase extends RoomDatabase {

    public abstract appsDao getAppsDao();

    public final appsDao appsDao() {
        return getAppsDao();
    }

    public final appsDao appLockDao() {
        return getAppsDao();
    }
}
