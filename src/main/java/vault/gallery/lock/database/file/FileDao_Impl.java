/*
 * Reads and writes rows of the Files table through Room. Each read acquires a pooled
 * RoomSQLiteQuery, binds its arguments, runs it on the shared __db through DBUtil.query, and maps
 * the cursor into Files objects, counts or booleans. Each write runs one adapter statement inside
 * its own transaction. The observe methods run nothing at call time: they hand the bound query to
 * the invalidation tracker, which re-runs it through FileQueryCallable whenever the Files table
 * changes. The flags isFromRecycle, isFakeLock and noteType recur across the WHERE clauses, so
 * whether a row is seen depends on which method reads it.
 */
package vault.gallery.lock.database.file;

import android.database.Cursor;

import app.server.FileItem;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


/**
 * The adapters and the kept statement are built once and held in fields, while each read builds
 * its query afresh per call. No per-call result is stored on the object.
 */
public final class FileDao_Impl implements FileDao {
    /**
     * The database every read runs on and whose transactions wrap every write. It also supplies
     * the invalidation tracker behind the observe methods.
     */
    public final RoomDatabase __db;
    /**
     * Shared by insertFile and insertAll, which both go through acquire, bind and release on it.
     */
    public final FilesInsertionAdapter __insertionAdapterOfFiles;
    /**
     * Built with selector 0. deleteFiles binds each entity into its statement directly, while
     * deleteFile goes through handle.
     */
    public final FilesDeleteOrUpdateAdapter __deletionAdapterOfFiles;
    /**
     * Same adapter class built with selector 1. Only updateFile uses it, through handle.
     */
    public final FilesDeleteOrUpdateAdapter __updateAdapterOfFiles;
    /**
     * updateDriveId binds a string at slot 1 and a long at slot 2 into this statement. Its SQL is
     * chosen inside FilesQueryStatement by selector 1.
     */
    public final FilesQueryStatement __preparedStmtOfCountByDateAndPath;

    /**
     * Everything is built against the given database, which is also stored as __db, so every
     * adapter and statement shares one connection and transaction scope.
     */
    public FileDao_Impl(FileDataBase fileDataBase) {
        this.__db = fileDataBase;
        this.__insertionAdapterOfFiles = new FilesInsertionAdapter(fileDataBase);
        this.__deletionAdapterOfFiles = new FilesDeleteOrUpdateAdapter(fileDataBase, 0);
        this.__updateAdapterOfFiles = new FilesDeleteOrUpdateAdapter(fileDataBase, 1);
        // The other prepared statements are created but not kept here
        new FilesQueryStatement(fileDataBase, 0);
        // Only this instance is kept, and updateDriveId is its only user.
        this.__preparedStmtOfCountByDateAndPath = new FilesQueryStatement(fileDataBase, 1);
        new FilesQueryStatement(fileDataBase, 2);
        new FilesQueryStatement(fileDataBase, 3);
    }

    @Override
    public final int countVisibleFilesInFolder(String str) {
        // Counts rows in folder str that are outside the recycle state, not noteType 1 and not
        // flagged isFakeLock. The acquire argument 1 is the number of bind slots.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Files WHERE NEW_PATH=? AND isFromRecycle=0 AND noteType!=1 AND isFakeLock=0", 1);
        acquire.bindString(1, str);
        // Room's guard against running this blocking query inside a suspending transaction. It
        // runs before the cursor is opened.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            // COUNT(*) always yields one row, so the 0 fallback only covers an empty cursor. A
            // folder with no matching files also gives 0, from the count itself.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            // The cursor is closed before the query is released, so the query goes back to its
            // pool only after the cursor is done with it.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final boolean existsByDriveId(String str) {
        boolean z = true;
        // The outer SELECT always returns one row holding 1 or 0. LIMIT 1 inside EXISTS lets
        // SQLite stop at the first matching DRIVE_ID.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT id FROM Files WHERE DRIVE_ID=? LIMIT 1)", 1);
        acquire.bindString(1, str);
        this.__db.assertNotSuspendingTransaction();
        boolean z2 = false;
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            // z starts true and is cleared only when EXISTS gave 0. z2 stays false if the cursor
            // were empty. Example: one stored row with this DRIVE_ID gives 1, so the method
            // returns true.
            if (query.moveToFirst()) {
                if (query.getInt(0) == 0) {
                    z = false;
                }
                z2 = z;
            }
            return z2;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final int updateDriveId(long j, String str) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired from its holder before the transaction opens, and str and j
        // fill slots 1 and 2 in that order.
        SupportSQLiteStatement acquire = this.__preparedStmtOfCountByDateAndPath.acquire();
        acquire.bindString(1, str);
        acquire.bindLong(2, j);
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows the statement changed, and that count is
            // the method's result.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            // The transaction is marked successful only after the statement ran. If
            // executeUpdateDelete throws, endTransaction rolls the change back.
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            // The statement goes back to its holder after the transaction ends, in the finally
            // block, so a failed run does not keep it checked out.
            this.__preparedStmtOfCountByDateAndPath.release(acquire);
        }
    }

    @Override
    public final int deleteFiles(List list) {
        this.__db.assertNotSuspendingTransaction();
        // One transaction covers the whole list: either every delete is committed, or, if any
        // throws, none is.
        this.__db.beginTransaction();
        try {
            FilesDeleteOrUpdateAdapter adapter = this.__deletionAdapterOfFiles;
            // A single statement is acquired once and rebound for each entity instead of being
            // compiled per row.
            SupportSQLiteStatement acquire = adapter.acquire();
            int i = 0;
            try {
                // An empty list skips the loop, commits an empty transaction and returns 0.
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    adapter.bind(acquire, iterator.next());
                    // Adds the rows each entity's delete affected. Example: three entities, one
                    // matching no row and two matching one row each, give a total of 2.
                    i += acquire.executeUpdateDelete();
                }
            } finally {
                // The statement is released even when a delete throws, before the outer finally
                // ends the transaction.
                adapter.release(acquire);
            }
            int total = i + 0;
            this.__db.setTransactionSuccessful();
            return total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void deleteFile(Files files) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds and runs the delete for this one entity. Its affected-row count is
            // discarded, so callers cannot tell whether a row matched.
            this.__deletionAdapterOfFiles.handle(files);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final ArrayList getUploadedNotes() {
        // Selects rows of TYPE 5 whose DRIVE_ID is not the '-1' marker that getFileNotUploaded
        // looks for. A NULL DRIVE_ID also fails the != test in SQL, so those rows are left out
        // too.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Files WHERE TYPE=5 AND DRIVE_ID!='-1'", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        ArrayList arrayList;
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // fails at once if any of these columns is missing, instead of reading a wrong index.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "DRIVE_ID");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "FILE_NAME");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "PREVIOUS_PATH");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "NEW_PATH");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "date_created");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "noteType");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isFakeLock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFromRecycle");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "recycleTime");
            // The list is presized from the cursor's row count, so adding rows never has to grow
            // it.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int type = query.getInt(columnIndexOrThrow2);
                // Text columns are null-checked and mapped to Java null. The numeric columns below
                // are read directly.
                String driveId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String fileName = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String previousPath = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String newPath = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                long dateCreated = query.getLong(columnIndexOrThrow7);
                long dateModified = query.getLong(columnIndexOrThrow8);
                int noteType = query.getInt(columnIndexOrThrow9);
                // The booleans are stored as integers, and any nonzero value reads as true.
                boolean isFakeLock = query.getInt(columnIndexOrThrow10) != 0;
                boolean isFromRecycle = query.getInt(columnIndexOrThrow11) != 0;
                long recycleTime = query.getLong(columnIndexOrThrow12);
                // The constructor takes no id, so the id is set on the next line from the id
                // column, or as null when that column is NULL.
                Files files = new Files(fileName, previousPath, newPath, type, driveId, isFakeLock, dateCreated, dateModified, noteType, isFromRecycle, recycleTime);
                files.setFileId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                arrayList.add(files);
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public final LiveData observeAllFiles() {
        // Gives one row per TYPE among visible files, with three counts: total rows, remaining
        // (DRIVE_ID equal to '-1') and completed (everything else). Example: a TYPE with four
        // rows, one of them '-1', gives total 4, remaining 1, completed 3. A NULL DRIVE_ID fails
        // the CASE test and is counted as completed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT TYPE, Count(id) as total, SUM(CASE WHEN DRIVE_ID = '-1' THEN 1 ELSE 0 END) as remaining, SUM(CASE WHEN DRIVE_ID = '-1' THEN 0 ELSE 1 END) as completed FROM Files WHERE isFakeLock=0 AND noteType!=1 AND isFromRecycle=0 GROUP BY TYPE", 0);
        // Nothing is queried here. The returned LiveData re-runs the query through
        // FileQueryCallable, variant 1, while it is observed and whenever the tracker sees the
        // Files table change.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"Files"}, false, new FileQueryCallable(this, acquire, 1));
    }

    @Override
    public final long insertFile(Files files) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            FilesInsertionAdapter adapter = this.__insertionAdapterOfFiles;
            // executeInsert returns the new row id, or -1 when the insert fails without throwing.
            SupportSQLiteStatement acquire = adapter.acquire();
            long insertAndReturnId;
            try {
                adapter.bind(acquire, files);
                insertAndReturnId = acquire.executeInsert();
            } finally {
                adapter.release(acquire);
            }
            // The transaction is committed only after the id was read and the statement released,
            // so a throw at any earlier step rolls the insert back.
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void insertAll(ArrayList arrayList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // The whole list goes in under one transaction with one reused statement. A failure on any
        // entity leaves none of them stored, and an empty list still opens and ends a transaction.
        try {
            FilesInsertionAdapter adapter = this.__insertionAdapterOfFiles;
            SupportSQLiteStatement acquire = adapter.acquire();
            try {
                for (Object entity : arrayList) {
                    adapter.bind(acquire, entity);
                    // The row id returned by each executeInsert is dropped here.
                    acquire.executeInsert();
                }
            } finally {
                adapter.release(acquire);
            }
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final int updateFile(Files files) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the update for this entity, and its count is returned unchanged.
            int handle = this.__updateAdapterOfFiles.handle(files) + 0;
            this.__db.setTransactionSuccessful();
            return handle;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final LiveData observeFilesByType(int i, int i2) {
        // Live list of visible files of one TYPE. i fills the TYPE slot and i2 is compared with
        // the stored isFakeLock integer, so it matches only rows stored with exactly that value.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Files WHERE TYPE=? AND isFakeLock=? AND noteType!=1 AND isFromRecycle=0", 2);
        acquire.bindLong(1, i);
        acquire.bindLong(2, i2);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"Files"}, false, new FileQueryCallable(this, acquire, 0));
    }

    @Override
    public final LiveData observeFilesByPath(int i, String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Files WHERE NEW_PATH=? AND isFakeLock=? AND noteType!=1 AND isFromRecycle=0", 2);
        // A null path is bound as SQL NULL. NEW_PATH=NULL is never true in SQL, so a null path
        // yields an empty list.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, i);
        // Same SQL and bindings as observeFilesByTypeAndPath. The two differ only in the variant
        // number passed to FileQueryCallable, 3 here.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"Files"}, false, new FileQueryCallable(this, acquire, 3));
    }

    @Override
    public final LiveData observeFilesByTypeAndPath(int i, String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Files WHERE NEW_PATH=? AND isFakeLock=? AND noteType!=1 AND isFromRecycle=0", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, i);
        // Variant 4 here. The query text and bindings match observeFilesByPath exactly, and no
        // TYPE is bound despite the method name.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"Files"}, false, new FileQueryCallable(this, acquire, 4));
    }

    @Override
    public final LiveData observeTypeAfter(int i, long j) {
        // Live list of rows in the recycle state whose recycleTime is strictly later than j, for
        // one isFakeLock value, highest id first. Example: with j = 1000, recycleTime 1001 is kept
        // and 1000 is dropped.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Files  WHERE isFromRecycle=1 AND ?<recycleTime AND isFakeLock=? ORDER BY id DESC", 2);
        // Slot 1 takes the time bound and slot 2 the flag, the reverse of the argument order.
        acquire.bindLong(1, j);
        acquire.bindLong(2, i);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"Files"}, false, new FileQueryCallable(this, acquire, 2));
    }

    @Override
    public final ArrayList getFilesInFolder(int i, String str) {
        // Returns every row in folder str for one isFakeLock value, with no filter on
        // isFromRecycle or noteType.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Files WHERE NEW_PATH=? AND isFakeLock=?", 2);
        // The path goes through bindString here, whereas the observe methods send a null path to
        // bindNull.
        acquire.bindString(1, str);
        acquire.bindLong(2, i);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        ArrayList arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "DRIVE_ID");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "FILE_NAME");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "PREVIOUS_PATH");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "NEW_PATH");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "date_created");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "noteType");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isFakeLock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFromRecycle");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "recycleTime");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int type = query.getInt(columnIndexOrThrow2);
                String driveId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String fileName = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String previousPath = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String newPath = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                long dateCreated = query.getLong(columnIndexOrThrow7);
                long dateModified = query.getLong(columnIndexOrThrow8);
                int noteType = query.getInt(columnIndexOrThrow9);
                boolean isFakeLock = query.getInt(columnIndexOrThrow10) != 0;
                boolean isFromRecycle = query.getInt(columnIndexOrThrow11) != 0;
                long recycleTime = query.getLong(columnIndexOrThrow12);
                Files files = new Files(fileName, previousPath, newPath, type, driveId, isFakeLock, dateCreated, dateModified, noteType, isFromRecycle, recycleTime);
                files.setFileId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                arrayList.add(files);
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    /**
     * Unlike getFilesInFolder, this excludes recycled rows and noteType 1 rows. The int
     * argument is isFakeLock.
     */
    @Override
    public final ArrayList getFilesByTypeAndName(int i, String str) {
        // Only NEW_PATH and isFakeLock are bound. The match is on the folder, not on TYPE or
        // FILE_NAME.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Files WHERE NEW_PATH=? AND isFromRecycle=0 AND noteType!=1 AND isFakeLock=?", 2);
        acquire.bindString(1, str);
        acquire.bindLong(2, i);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        ArrayList arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "DRIVE_ID");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "FILE_NAME");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "PREVIOUS_PATH");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "NEW_PATH");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "date_created");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "noteType");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isFakeLock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFromRecycle");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "recycleTime");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int type = query.getInt(columnIndexOrThrow2);
                String driveId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String fileName = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String previousPath = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String newPath = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                long dateCreated = query.getLong(columnIndexOrThrow7);
                long dateModified = query.getLong(columnIndexOrThrow8);
                int noteType = query.getInt(columnIndexOrThrow9);
                boolean isFakeLock = query.getInt(columnIndexOrThrow10) != 0;
                boolean isFromRecycle = query.getInt(columnIndexOrThrow11) != 0;
                long recycleTime = query.getLong(columnIndexOrThrow12);
                Files files = new Files(fileName, previousPath, newPath, type, driveId, isFakeLock, dateCreated, dateModified, noteType, isFromRecycle, recycleTime);
                files.setFileId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                arrayList.add(files);
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public final ArrayList getFilesByTypeAndPath(int i, String str) {
        // Drops recycled rows but keeps noteType 1 rows, so it lies between getFilesInFolder and
        // getFilesByTypeAndName. As there, TYPE is not part of the WHERE clause.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Files WHERE NEW_PATH=? AND isFakeLock=? AND isFromRecycle=0", 2);
        acquire.bindString(1, str);
        acquire.bindLong(2, i);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        ArrayList arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "DRIVE_ID");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "FILE_NAME");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "PREVIOUS_PATH");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "NEW_PATH");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "date_created");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "noteType");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isFakeLock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFromRecycle");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "recycleTime");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int type = query.getInt(columnIndexOrThrow2);
                String driveId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String fileName = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String previousPath = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String newPath = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                long dateCreated = query.getLong(columnIndexOrThrow7);
                long dateModified = query.getLong(columnIndexOrThrow8);
                int noteType = query.getInt(columnIndexOrThrow9);
                boolean isFakeLock = query.getInt(columnIndexOrThrow10) != 0;
                boolean isFromRecycle = query.getInt(columnIndexOrThrow11) != 0;
                long recycleTime = query.getLong(columnIndexOrThrow12);
                Files files = new Files(fileName, previousPath, newPath, type, driveId, isFakeLock, dateCreated, dateModified, noteType, isFromRecycle, recycleTime);
                files.setFileId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                arrayList.add(files);
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public final ArrayList getRecycledFiles() {
        // Selects every row with noteType 1, whatever its isFromRecycle, isFakeLock or path. The
        // acquire call has zero bind slots.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Files WHERE noteType==1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        ArrayList arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "DRIVE_ID");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "FILE_NAME");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "PREVIOUS_PATH");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "NEW_PATH");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "date_created");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "noteType");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isFakeLock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFromRecycle");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "recycleTime");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int type = query.getInt(columnIndexOrThrow2);
                String driveId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String fileName = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String previousPath = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String newPath = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                long dateCreated = query.getLong(columnIndexOrThrow7);
                long dateModified = query.getLong(columnIndexOrThrow8);
                int noteType = query.getInt(columnIndexOrThrow9);
                boolean isFakeLock = query.getInt(columnIndexOrThrow10) != 0;
                boolean isFromRecycle = query.getInt(columnIndexOrThrow11) != 0;
                long recycleTime = query.getLong(columnIndexOrThrow12);
                Files files = new Files(fileName, previousPath, newPath, type, driveId, isFakeLock, dateCreated, dateModified, noteType, isFromRecycle, recycleTime);
                files.setFileId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                arrayList.add(files);
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public final ArrayList getRecycledFilesExpiredBefore(long j) {
        // Rows in the recycle state whose recycleTime is strictly below j, for any isFakeLock
        // value. Example: with j = 1000, 999 is kept and 1000 is not. Since observeTypeAfter needs
        // recycleTime above j, a row with recycleTime exactly j matches neither method.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Files WHERE isFromRecycle=1 AND ?>recycleTime", 1);
        acquire.bindLong(1, j);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        ArrayList arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "DRIVE_ID");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "FILE_NAME");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "PREVIOUS_PATH");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "NEW_PATH");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "date_created");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "noteType");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isFakeLock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFromRecycle");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "recycleTime");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int type = query.getInt(columnIndexOrThrow2);
                String driveId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String fileName = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String previousPath = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String newPath = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                long dateCreated = query.getLong(columnIndexOrThrow7);
                long dateModified = query.getLong(columnIndexOrThrow8);
                int noteType = query.getInt(columnIndexOrThrow9);
                boolean isFakeLock = query.getInt(columnIndexOrThrow10) != 0;
                boolean isFromRecycle = query.getInt(columnIndexOrThrow11) != 0;
                long recycleTime = query.getLong(columnIndexOrThrow12);
                Files files = new Files(fileName, previousPath, newPath, type, driveId, isFakeLock, dateCreated, dateModified, noteType, isFromRecycle, recycleTime);
                files.setFileId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                arrayList.add(files);
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public final Files getFileNotUploaded() {
        // Picks one row whose DRIVE_ID is the '-1' marker. There is no ORDER BY, so SQLite decides
        // which row comes back when several match.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Files WHERE DRIVE_ID='-1' LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        // files stays null when no row matches, so callers get null for "nothing pending".
        Files files = null;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "DRIVE_ID");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "FILE_NAME");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "PREVIOUS_PATH");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "NEW_PATH");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "date_created");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "noteType");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isFakeLock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFromRecycle");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "recycleTime");
            // Only the first row is mapped, and LIMIT 1 means there is at most one.
            if (query.moveToFirst()) {
                int type = query.getInt(columnIndexOrThrow2);
                String driveId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String fileName = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String previousPath = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String newPath = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                long dateCreated = query.getLong(columnIndexOrThrow7);
                long dateModified = query.getLong(columnIndexOrThrow8);
                int noteType = query.getInt(columnIndexOrThrow9);
                boolean isFakeLock = query.getInt(columnIndexOrThrow10) != 0;
                boolean isFromRecycle = query.getInt(columnIndexOrThrow11) != 0;
                long recycleTime = query.getLong(columnIndexOrThrow12);
                files = new Files(fileName, previousPath, newPath, type, driveId, isFakeLock, dateCreated, dateModified, noteType, isFromRecycle, recycleTime);
                files.setFileId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return files;
    }

    @Override
    public final Files getFileById(long j) {
        // The id is bound as a long. Only the first returned row is mapped, and an unknown id
        // leaves the result null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Files WHERE id=? ", 1);
        acquire.bindLong(1, j);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        Files files = null;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "DRIVE_ID");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "FILE_NAME");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "PREVIOUS_PATH");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "NEW_PATH");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "date_created");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "noteType");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isFakeLock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFromRecycle");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "recycleTime");
            if (query.moveToFirst()) {
                int type = query.getInt(columnIndexOrThrow2);
                String driveId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String fileName = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String previousPath = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String newPath = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                long dateCreated = query.getLong(columnIndexOrThrow7);
                long dateModified = query.getLong(columnIndexOrThrow8);
                int noteType = query.getInt(columnIndexOrThrow9);
                boolean isFakeLock = query.getInt(columnIndexOrThrow10) != 0;
                boolean isFromRecycle = query.getInt(columnIndexOrThrow11) != 0;
                long recycleTime = query.getLong(columnIndexOrThrow12);
                files = new Files(fileName, previousPath, newPath, type, driveId, isFakeLock, dateCreated, dateModified, noteType, isFromRecycle, recycleTime);
                files.setFileId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return files;
    }

    @Override
    public final boolean hasVisibleFileNamed(String str) {
        boolean z = true;
        // Checks FILE_NAME across all folders, isFakeLock values and noteTypes. Only rows in the
        // recycle state are skipped.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT id FROM Files WHERE isFromRecycle=0 AND FILE_NAME=? LIMIT 1)", 1);
        acquire.bindString(1, str);
        this.__db.assertNotSuspendingTransaction();
        boolean z2 = false;
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            // The single EXISTS column is 1 or 0, and only a nonzero value turns the result true.
            if (query.moveToFirst()) {
                if (query.getInt(0) == 0) {
                    z = false;
                }
                z2 = z;
            }
            return z2;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final boolean existsByNameAndPath(String str, String str2) {
        // Matches name and folder together, in any state, recycled or not.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT id FROM Files WHERE FILE_NAME=? AND NEW_PATH=? LIMIT 1)", 2);
        boolean z = true;
        acquire.bindString(1, str);
        // A null folder binds SQL NULL, which no NEW_PATH equals, so the result is false even for
        // a stored row with that name and a NULL path.
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        this.__db.assertNotSuspendingTransaction();
        boolean z2 = false;
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            if (query.moveToFirst()) {
                if (query.getInt(0) == 0) {
                    z = false;
                }
                z2 = z;
            }
            return z2;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final ArrayList getFilesByQuery(SupportSQLiteQuery supportSQLiteQuery) {
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, supportSQLiteQuery, false);
        try {
            // getColumnIndex returns -1 for an absent column instead of throwing. A query without
            // id then yields id 0 on every item, and one without name yields null names.
            int columnIndex = CursorUtil.getColumnIndex(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "name");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long j = 0;
                if (columnIndex != -1) {
                    j = query.getLong(columnIndex);
                }
                String str = null;
                // The name is read only when its column exists and the value in this row is not
                // NULL.
                if (!(columnIndex2 == -1 || query.isNull(columnIndex2))) {
                    str = query.getString(columnIndex2);
                }
                arrayList.add(new FileItem(j, str));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }
}
