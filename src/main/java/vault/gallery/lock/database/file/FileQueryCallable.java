/*
 * Wraps one prepared RoomSQLiteQuery on a FileDao_Impl's database so that it can run later through
 * Callable.call. The kind picks how the result is mapped: 1 turns it into a map from TYPE to
 * CloudCountData, and every other value into a list of Files. Each call runs the query afresh and
 * closes its cursor. The statement itself stays held until this object is finalized, so one
 * instance can be called repeatedly.
 */
package vault.gallery.lock.database.file;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;


public final class FileQueryCallable implements Callable<Object> {
    /**
     * Selects the result shape in call(); only the value 1 gets its own mapping.
     */
    public final int kind;

    public final FileDao_Impl dao;

    public final RoomSQLiteQuery statement;

    public FileQueryCallable(final FileDao_Impl dao, final RoomSQLiteQuery statement, int kind) {
        this.kind = kind ;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                return queryFiles();
            case 1:
                // Cloud counts keyed by TYPE
                Cursor _cursor0 = DBUtil.query(dao.__db, statement, false);
                try {
                    // TYPE is found by name, but the counts are read by position, so the query
                    // must put total, remaining and completed in columns 1, 2 and 3.
                    int _cursorIndexOfTYPE0 = CursorUtil.getColumnIndexOrThrow(_cursor0, "TYPE");
                    // LinkedHashMap keeps keys in the order rows arrive; a NULL TYPE becomes a
                    // null key.
                    Map<Integer, CloudCountData> _result0 = new LinkedHashMap<>();
                    while (_cursor0.moveToNext()) {
                        Integer _key0 = _cursor0.isNull(_cursorIndexOfTYPE0) ? null : _cursor0.getInt(_cursorIndexOfTYPE0);

                        CloudCountData _val0;
                        // A row whose three counts are all NULL stores null for its key
                        // unconditionally, replacing any counts already there. Otherwise the first
                        // row with counts for a TYPE wins and later rows are ignored. Example: the
                        // rows (3, 5,2,3) and (3, 1,1,0) give {3=CloudCountData(total=5,
                        // remaining=2, completed=3)}. A further row (3, NULL,NULL,NULL) turns that
                        // into {3=null}.
                        if (_cursor0.isNull(1) && _cursor0.isNull(2) && _cursor0.isNull(3)) {
                            _val0 = null;
                            _result0.put(_key0, _val0);
                        } else {
                            int _tmpTotal0 = _cursor0.getInt(1);
                            int _tmpRemaining0 = _cursor0.getInt(2);
                            int _tmpCompleted0 = _cursor0.getInt(3);
                            _val0 = new CloudCountData(_tmpTotal0, _tmpRemaining0, _tmpCompleted0);
                            if (!_result0.containsKey(_key0)) {
                                _result0.put(_key0, _val0);
                            }
                        }
                    }
                    return _result0;
                } finally {
                    _cursor0.close();
                }
            // Any kind other than 1, including 0, gets the Files list.
            default:
                return queryFiles();
        }
    }
    /**
     * Maps every row to a Files object. All twelve columns must be present by name, or
     * getColumnIndexOrThrow throws before any row is read. Only the cursor is closed here; the
     * statement is kept.
     */
    public ArrayList<Files> queryFiles() {
        Cursor _cursor = DBUtil.query(dao.__db, statement, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
            int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "DRIVE_ID");
            int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_NAME");
            int _cursorIndexOfPreviousPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PREVIOUS_PATH");
            int _cursorIndexOfNewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "NEW_PATH");
            int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
            int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            int _cursorIndexOfNoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "noteType");
            int _cursorIndexOfFakeLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isFakeLock");
            int _cursorIndexOfFromRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromRecycle");
            int _cursorIndexOfRecycleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleTime");
            ArrayList<Files> _result = new ArrayList<Files>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _tmpType_1;
                _tmpType_1 = _cursor.getInt(_cursorIndexOfType);
                final String _tmpDriveId_1;
                if (_cursor.isNull(_cursorIndexOfDriveId)) {
                    _tmpDriveId_1 = null;
                } else {
                    _tmpDriveId_1 = _cursor.getString(_cursorIndexOfDriveId);
                }
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final String _tmpPreviousPath;
                if (_cursor.isNull(_cursorIndexOfPreviousPath)) {
                    _tmpPreviousPath = null;
                } else {
                    _tmpPreviousPath = _cursor.getString(_cursorIndexOfPreviousPath);
                }
                final String _tmpNewPath;
                if (_cursor.isNull(_cursorIndexOfNewPath)) {
                    _tmpNewPath = null;
                } else {
                    _tmpNewPath = _cursor.getString(_cursorIndexOfNewPath);
                }
                final long _tmpDateCreated;
                _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                final int _tmpNoteType;
                _tmpNoteType = _cursor.getInt(_cursorIndexOfNoteType);
                // The isFakeLock and isFromRecycle integers become booleans, with any nonzero
                // value reading as true.
                final boolean _tmpFakeLock;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFakeLock);
                _tmpFakeLock = _tmp != 0;
                final boolean _tmpFromRecycle;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFromRecycle);
                _tmpFromRecycle = _tmp_1 != 0;
                final long _tmpRecycleTime;
                _tmpRecycleTime = _cursor.getLong(_cursorIndexOfRecycleTime);
                final Files _item;
                // The constructor takes no id, so the id is set afterwards. Its argument order
                // (name, previous path, new path, type, drive id, and so on) differs from the
                // column order, so keep the two in step when adding fields.
                _item = new Files(_tmpFileName ,_tmpPreviousPath ,_tmpNewPath ,_tmpType_1 ,_tmpDriveId_1 ,_tmpFakeLock ,_tmpDateCreated ,_tmpDateModified ,_tmpNoteType ,_tmpFromRecycle ,_tmpRecycleTime);
                final Long _tmpFileId;
                // A NULL id stays a null Long rather than becoming 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setFileId(_tmpFileId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }


    @Override
    public final void finalize() {
        switch (kind) {
            case 1:
                statement.release();
                break;
            default:
                statement.release();
                break;
        }
    }

}
