/*
 * Process-wide holder of the FileDataBase whose file name comes from the db_name string resource.
 * getInstance builds it once under the class lock and ignores the Context of later calls.
 */
package vault.gallery.lock.database.file;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import vault.gallery.lock.R;

public class FileDatabaseClient {

    public static FileDatabaseClient instance;
    public final FileDataBase database;
    /** The same database under the other names callers use. */
    public final FileDataBase appDatabase;
    public final FileDataBase fileDatabase;

    public FileDatabaseClient(Context context) {
        RoomDatabase.Builder<FileDataBase> builder = Room.databaseBuilder(context, FileDataBase.class, context.getResources().getString(R.string.db_name));
        // Main-thread queries are allowed, so DAO calls and clearAllTables may run on the UI
        // thread.
        builder.allowMainThreadQueries();
        database = (FileDataBase) builder.build();
        appDatabase = database;
        fileDatabase = database;
    }

    public static synchronized FileDatabaseClient getInstance(Context mCtx) {
        if (instance == null) {
            instance = new FileDatabaseClient(mCtx);
        }
        return instance;
    }


}
