package vault.gallery.lock.database.applock;

import android.content.Context;

import e2.w_2;

import app.sync.a;

import q1.x_2;

public class AppLockDatabaseClient {

    public static AppLockDatabaseClient instance;
    public static final w_2 callback = new w_2(0);
    public final AppLockDataBase database;

    public AppLockDatabaseClient(Context context) {
        x_2 builder = a.c(context, AppLockDataBase.class, "myDb");
        builder.a(callback);
        builder.j = true;
        database = (AppLockDataBase) builder.b();
    }

    /**
     * Synchronized so concurrent first calls never build two databases; only the first caller's
     * Context is used and later ones are ignored.
     */
    public static synchronized AppLockDatabaseClient getInstance(Context mCtx) {
        if (instance == null) {
            instance = new AppLockDatabaseClient(mCtx);
        }
        return instance;
    }


}
