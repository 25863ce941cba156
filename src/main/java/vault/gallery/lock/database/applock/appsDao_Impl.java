/*
 * Implements appsDao over AppLockDataBase. Writes go through helper objects built once in the
 * constructor and follow one pattern: acquire a statement, bind it, execute it inside a
 * transaction, then release it. Reads build a RoomSQLiteQuery on each call and run it through
 * DBUtil.query. They copy the cursor into apps objects or strings and close the cursor and release
 * the query in finally. The id column fills apps.appId, while state and name map to fields of the
 * same name.
 */
package vault.gallery.lock.database.applock;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import app.db.statement.EntityDeleteUpdateAdapter;

public final class appsDao_Impl implements appsDao {
    public final RoomDatabase __db;

    public final AppsInsertionAdapter __insertionAdapterOfApps;

    public final EntityDeleteUpdateAdapter __updateAdapterOfApps;

    public final AppsDeleteByNameStatement __preparedStmtOfDeleteByName;

    /**
     * Takes the concrete AppLockDataBase but keeps it as RoomDatabase, which is all the
     * transaction and query calls below need.
     */
    public appsDao_Impl(final AppLockDataBase __db) {
        this.__db = __db;
        this.__insertionAdapterOfApps = new AppsInsertionAdapter(__db);
        new EntityDeleteUpdateAdapter(this, __db, 0);
        this.__updateAdapterOfApps = new EntityDeleteUpdateAdapter(this, __db, 1);
        this.__preparedStmtOfDeleteByName = new AppsDeleteByNameStatement(__db);
    }

    @Override
    public long insert(final apps apps) {
        // Every write below calls assertNotSuspendingTransaction() first, then beginTransaction();
        // setTransactionSuccessful() is reached only when the body finished without throwing, while
        // endTransaction() always runs in finally.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final SupportSQLiteStatement _stmt = __insertionAdapterOfApps.acquire();
            final long _result;
            try {
                __insertionAdapterOfApps.bind(_stmt, apps);
                // executeInsert gives the id of the inserted row, or -1 if nothing was inserted,
                // and that value becomes the method's result.
                _result = _stmt.executeInsert();
            } finally {
                // The statement goes back to the adapter even when binding or execution throws,
                // and this happens before setTransactionSuccessful() or endTransaction().
                __insertionAdapterOfApps.release(_stmt);
            }
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final apps apps) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The update adapter binds and runs the statement itself; if it throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the change back.
            __updateAdapterOfApps.handle(apps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByName(final String name) {
        __db.assertNotSuspendingTransaction();
        // Here the statement is fetched and bound before beginTransaction(), and it is handed back only after endTransaction()
        // in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
        int _argIndex = 1;
        // A null name is bound with bindNull, any other name with bindString.
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        __db.beginTransaction();
        try {
            // The affected-row count returned here is discarded, so deleting a name that is not
            // stored raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByName.release(_stmt);
        }
    }

    @Override
    public apps findByName(final String name) {
        // With LIMIT 1, when several rows share a name only the first row SQLite returns is
        // mapped.
        final String _sql = "SELECT * FROM apps WHERE name=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, name);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // getColumnIndexOrThrow fails before any row is read if the result lacks id, state or
            // name.
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final apps _result;
            // An empty result yields null rather than an empty apps, so callers must check for
            // null.
            if (_cursor.moveToFirst()) {
                _result = new apps();
                _result.appId = _cursor.getInt(_cursorIndexOfAppId);
                _result.state = _cursor.getInt(_cursorIndexOfState);
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList getAllNames() {
        // state is bound to 1 below, so only rows with state 1 are listed, in the order SQLite
        // returns them.
        final String _sql = "SELECT name  FROM apps WHERE state=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, 1);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // The list is presized to the row count, and each element is a name String, or null
            // where name is NULL. Example: the rows (state 1, "a"), (state 0, "b") and (state 1,
            // NULL) give ["a", null].
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Index 0 is the only column, since the query selects just name.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
