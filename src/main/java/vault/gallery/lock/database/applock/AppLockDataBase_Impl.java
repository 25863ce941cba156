/*
 * Implements AppLockDataBase for Room around a single apps table. Room calls createOpenHelper and
 * createInvalidationTracker while building the database. The delegate creates or drops the table,
 * and its onOpen stores the opened handle and starts invalidation tracking before user callbacks
 * run. getAppsDao lazily creates one appsDao_Impl that all callers share, and clearAllTables
 * empties the table and then compacts the file.
 */
package vault.gallery.lock.database.applock;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class AppLockDataBase_Impl extends AppLockDataBase {
    public volatile appsDao_Impl _appsDao;

    /**
     * Invalidation is tracked for the apps table alone; there are no shadow tables or views, so
     * both maps stay empty.
     */
    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        final java.util.HashMap _shadowTablesMap = new java.util.HashMap(0);
        final java.util.HashMap _viewTables = new java.util.HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "apps");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The 2 is the schema version that RoomOpenHelper compares with the file to decide between
        // creating and migrating.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; name is the
                // only nullable column, which is why readers check isNull on it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` INTEGER NOT NULL, `name` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room compares this stored identity hash with the first hash string passed to
                // RoomOpenHelper below and refuses to open the file if they differ.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c48a1db5cebcc1d00a06b8d8cb2efbd')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `apps`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Storing the handle before initialising tracking means each callback's onOpen
                // already sees an open, tracked database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }
        }, "6c48a1db5cebcc1d00a06b8d8cb2efbd", "ee5d52de66b25d0c715b272498593ec2");
        final Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Both trailing flags, no-backup directory and data loss on recovery, are off; the
        // builder's factory then opens the file named by the builder.
        final SupportSQLiteOpenHelper.Configuration sQLiteConfig = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        return config.sqliteOpenHelperFactory.create(sQLiteConfig);
    }

    @Override
    public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // No type converters are needed because every column is a plain INTEGER or TEXT.
        _typeConvertersMap.put(appsDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, which
        // AppLockDatabaseClient does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `apps`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint pushes the deletions from the WAL into the main file; VACUUM then
            // shrinks it, but only outside a transaction, because SQLite rejects VACUUM inside
            // one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final appsDao getAppsDao() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // second check under the lock keeps racing threads on one instance.
        if (_appsDao != null) {
            return _appsDao;
        } else {
            synchronized(this) {
                if(_appsDao == null) {
                    _appsDao = new appsDao_Impl(this);
                }
                return _appsDao;
            }
        }
    }
}
