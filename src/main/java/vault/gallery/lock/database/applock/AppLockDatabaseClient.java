/*
 * Process-wide holder of the AppLockDataBase stored in the file myDb. getInstance builds it under
 * the class lock on the first call and returns that same client afterwards, ignoring the Context
 * of later calls.
 */
package vault.gallery.lock.database.applock;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public class AppLockDatabaseClient {

    public static AppLockDatabaseClient instance;
    /**
     * Overrides no hook, so registering it adds only Room's default no-op callbacks.
     */
    public static final RoomDatabase.Callback callback = new RoomDatabase.Callback() {
    };
    public final AppLockDataBase database;
    /** The same database under the other name callers use. */
    public final AppLockDataBase appDatabase;

    public AppLockDatabaseClient(Context context) {
        RoomDatabase.Builder<AppLockDataBase> builder = Room.databaseBuilder(context, AppLockDataBase.class, "myDb");
        builder.addCallback(callback);
        // Lets DAO calls run on the main thread without Room throwing.
        builder.allowMainThreadQueries();
        database = (AppLockDataBase) builder.build();
        appDatabase = database;
    }

    public static synchronized AppLockDatabaseClient getInstance(Context mCtx) {
        if (instance == null) {
            instance = new AppLockDatabaseClient(mCtx);
        }
        return instance;
    }


}
