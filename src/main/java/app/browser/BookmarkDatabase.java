/*
 * Keeps bookmarks in one SQLite table created on first open, with methods to add a row, look up an
 * icon path by address, list every address and delete by address. Lookups and deletes match the
 * url column exactly, passing the address as a bound argument.
 */
package app.browser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Browser bookmarks: one row per bookmark with its name, address, icon file path and tile colour.
 */
public final class BookmarkDatabase extends SQLiteOpenHelper {
    public final String tableName = "bookmarks";
    public final String columnName = "name";
    public final String columnUrl = "url";
    /**
     * Holds the same column name as columnUrl; the methods shown use columnUrl.
     */
    public final String urlColumn = "url";
    public final String columnImage = "image";
    public final String columnColor = "color";

    public BookmarkDatabase(Context context) {
        super(context, "browser_bookmarks.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + tableName + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + columnName + " TEXT, "
                + columnUrl + " TEXT, " + columnImage + " TEXT, " + columnColor + " INTEGER)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * No check for an existing row: adding the same url twice leaves two rows, and the
     * autoincrement id tells them apart.
     */
    public final void addBookmark(int color, String name, String url, String image) {
        ContentValues values = new ContentValues();
        values.put(columnName, name);
        values.put(columnUrl, url);
        values.put(columnImage, image);
        values.put(columnColor, color);
        getWritableDatabase().insert(tableName, null, values);
    }

    /**
     * The icon file path stored with the bookmark of url, or null when url is not bookmarked.
     */
    public final String getBookmarkPath(String url) {
        Cursor cursor = getReadableDatabase().query(tableName, new String[]{columnImage}, columnUrl + "=?", new String[]{url}, null, null, null);
        try {
            // With duplicates, the first row the query returns supplies the path; no matching row
            // gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public final ArrayList<String> getUrls() {
        ArrayList<String> urls = new ArrayList<>();
        // No order is given, so the addresses come back in whatever order SQLite scans them.
        Cursor cursor = getReadableDatabase().query(tableName, new String[]{columnUrl}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                urls.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return urls;
    }

    public final void deleteBookmark(String url) {
        // Removes every row whose url matches, duplicates included.
        getWritableDatabase().delete(tableName, columnUrl + "=?", new String[]{url});
    }
}
