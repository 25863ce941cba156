package vault.gallery.lock.database.applock;

import q1.z_2;

/**
 * Implemented by AppLockDataBase_Impl, which builds one appsDao lazily.
 */
public abstract class AppLockDataBase extends z_2 {

    public abstract appsDao getAppsDao();
}
