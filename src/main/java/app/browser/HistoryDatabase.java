/*
 * Stores visited pages in one SQLite table, returns them as HistoryItem objects, and deletes them
 * by address.
 */
package app.browser;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import vault.gallery.lock.model.HistoryItem;

/**
 * Browser history: one row per visited address with the page title, newest row last.
 */
public final class HistoryDatabase extends SQLiteOpenHelper {
    public final String tableName = "history";
    public final String titleColumn = "title";
    public final String urlColumn = "url";

    public HistoryDatabase(Context context) {
        super(context, "browser_history.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The autoincrement id grows with each insert, which is what getHistory sorts on.
        db.execSQL("CREATE TABLE " + tableName + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + titleColumn + " TEXT, " + urlColumn + " TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every entry, newest first.
     */
    public final ArrayList<HistoryItem> getHistory() {
        ArrayList<HistoryItem> list = new ArrayList<>();
        // Sorting by id descending puts the last inserted row first: rows with ids 1, 2, 3 come
        // back as 3, 2, 1.
        Cursor cursor = getReadableDatabase().query(tableName, new String[]{titleColumn, urlColumn}, null, null, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                // Column 0 is the title and column 1 the url, matching the projection above.
                list.add(new HistoryItem(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public final void deleteHistory(String url) {
        // Every row with this url goes, so an address visited several times disappears entirely.
        getWritableDatabase().delete(tableName, urlColumn + "=?", new String[]{url});
    }
}
