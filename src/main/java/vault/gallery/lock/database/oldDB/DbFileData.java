/*
 * Opens the SQLite database "dbPaths" at schema version 1. It holds one media table that maps a
 * unique file name to a real path. Any version upgrade drops that table and recreates it empty, so
 * the stored rows are lost.
 */
package vault.gallery.lock.database.oldDB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbFileData extends SQLiteOpenHelper {
    public static DbFileData INSTANCE;

    public DbFileData(Context context) {
        super(context, "dbPaths", null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Because fileName is unique, inserting a second row with the same name fails on the
        // constraint.
        sQLiteDatabase.execSQL("create table media (id integer primary key,fileName text not null unique,realPath text not null)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS media");
        onCreate(sQLiteDatabase);
    }
}
