package vault.gallery.lock.database.applock;

import android.database.Cursor;

import com.bumptech.glide.e_2;

import java.util.ArrayList;

import app.workdb.d_2;
import app.workdb.y_2;

import q1.e0_2;
import q1.z_2;

import u1.h_2;

import app.db.statement.a;

public final class appsDao_Impl implements appsDao {
    public final z_2 __db;

    public final d_2 __insertionAdapterOfApps;

    public final a __deletionAdapterOfApps;

    public final y_2 __preparedStmtOfDeleteByName;

    public appsDao_Impl(final AppLockDataBase __db) {
        this.__db = __db;
        this.__insertionAdapterOfApps = new d_2(this, __db, 7);
        new a(this, __db, 0);
        this.__deletionAdapterOfApps = new a(this, __db, 1);
        this.__preparedStmtOfDeleteByName = new y_2(this, __db, 1);
    }

    @Override
    public long insert(final apps apps) {
        // Every write below calls b() first, then c(); n() is reached only when the body finished
        // without throwing, while j() always runs in finally.
        __db.b();
        __db.c();
        try {
            final h_2 _stmt = __insertionAdapterOfApps.c();
            final long _result;
            try {
                __insertionAdapterOfApps.t(_stmt, apps);
                _result = _stmt.L();
            } finally {
                // The statement goes back to the adapter even when binding or execution throws,
                // and this happens before n() or j().
                __insertionAdapterOfApps.q(_stmt);
            }
            __db.n();
            return _result;
        } finally {
            __db.j();
        }
    }

    @Override
    public void delete(final apps apps) {
        __db.b();
        __db.c();
        try {
            __deletionAdapterOfApps.u(apps);
            __db.n();
        } finally {
            __db.j();
        }
    }

    @Override
    public void deleteByName(final String name) {
        __db.b();
        // Here the statement is fetched and bound before c(), and it is handed back only after j()
        // in finally.
        final h_2 _stmt = __preparedStmtOfDeleteByName.c();
        int _argIndex = 1;
        // A null name is bound with h0, any other name with Q.
        if (name == null) {
            _stmt.h0(_argIndex);
        } else {
            _stmt.Q(_argIndex, name);
        }
        __db.c();
        try {
            _stmt.i();
            __db.n();
        } finally {
            __db.j();
            __preparedStmtOfDeleteByName.q(_stmt);
        }
    }

    @Override
    public apps findByName(final String name) {
        // LIMIT 1 means only one row comes back when several share a name; the result is null when
        // none match.
        final String _sql = "SELECT * FROM apps WHERE name=? LIMIT 1";
        final e0_2 _statement = e0_2.p(1, _sql);
        int _argIndex = 1;
        _statement.Q(_argIndex, name);
        __db.b();
        final Cursor _cursor = h8.y_2.J(__db, _statement, false);
        try {
            final int _cursorIndexOfAppId = e_2.B(_cursor, "id");
            final int _cursorIndexOfState = e_2.B(_cursor, "state");
            final int _cursorIndexOfName = e_2.B(_cursor, "name");
            final apps _result;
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
            // Cursor and statement are freed on every path, including when reading a column
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList getAllNames() {
        final String _sql = "SELECT name  FROM apps WHERE state=?";
        final e0_2 _statement = e0_2.p(1, _sql);
        int _argIndex = 1;
        // Binds 1 to state, so only rows with state 1 are returned.
        _statement.V(_argIndex, 1);
        __db.b();
        final Cursor _cursor = h8.y_2.J(__db, _statement, false);
        try {
            // Sized to the row count. A NULL name is added as a null element, and an empty cursor
            // gives an empty list.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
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
