/*
 * Implements FileDataBase for Room around the single Files table. Room calls createOpenHelper and
 * createInvalidationTracker while building the database. The delegate creates or drops the table,
 * and onOpen records the handle and starts invalidation tracking before user callbacks run, so
 * observers registered with the tracker hear of changes to Files. getFileDao lazily creates one
 * FileDao_Impl, and clearAllTables empties Files and then compacts the file.
 */
package vault.gallery.lock.database.file;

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


public final class FileDataBase_Impl extends FileDataBase {
    public volatile FileDao_Impl _fileDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        final HashMap shadowTables = new HashMap<>(0);
        final HashMap viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "Files");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2 is what RoomOpenHelper checks the file against to choose between
        // creating and migrating.
        final RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Because id has no NOT NULL, a row inserted with a NULL id gets the next
                // AUTOINCREMENT value, and Files holds the id as a nullable Long. isFakeLock and
                // isFromRecycle are INTEGER columns read back as booleans.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `TYPE` INTEGER NOT NULL, `DRIVE_ID` TEXT, `FILE_NAME` TEXT, `PREVIOUS_PATH` TEXT, `NEW_PATH` TEXT, `date_created` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `noteType` INTEGER NOT NULL, `isFakeLock` INTEGER NOT NULL, `isFromRecycle` INTEGER NOT NULL, `recycleTime` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room checks this stored identity hash against the first hash string handed to
                // RoomOpenHelper and will not open a file whose hash differs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '486ccca2729764e675ed582973466488')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only Files is dropped; each registered callback is then told of the destructive
                // migration.
                db.execSQL("DROP TABLE IF EXISTS `Files`");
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
                // Recording the handle before initialising tracking means user onOpen callbacks
                // already see an open, tracked database.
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
        }, "486ccca2729764e675ed582973466488", "88ef4f687df0496ba70794b1e0608b81");
        final Context context = configuration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Both boolean flags, no-backup directory and data loss on recovery, are false; the
        // builder's factory opens the file named by the builder.
        final SupportSQLiteOpenHelper.Configuration sQLiteConfig = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, openCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(sQLiteConfig);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> set = new HashSet<>();
        return set;
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> map = new HashMap<Class<?>, List<Class<?>>>();
        // FileDao needs no type converters: the columns are INTEGER or TEXT, and booleans pass
        // through plain ints.
        map.put(FileDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless main-thread queries are allowed, which
        // FileDatabaseClient allows.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `Files`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves the deletions out of the WAL; VACUUM runs only when no outer
            // transaction is open, since SQLite refuses VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final FileDao getFileDao() {
        // Double-checked locking on the volatile field gives every thread one FileDao_Impl, with
        // no locking after the first call.
        if (_fileDao != null) {
            return _fileDao;
        } else {
            synchronized (this) {
                if (_fileDao == null) {
                    _fileDao = new FileDao_Impl(this);
                }
                return _fileDao;
            }
        }
    }
}
