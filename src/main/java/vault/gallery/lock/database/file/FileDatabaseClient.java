package vault.gallery.lock.database.file;

import android.content.Context;

import q1.x_2;

import vault.gallery.lock.R;

public class FileDatabaseClient {

    public static FileDatabaseClient instance;
    public final FileDataBase database;

    public FileDatabaseClient(Context context) {
        // The database name comes from the db_name string resource.
        x_2 builder = la.a.c(context, FileDataBase.class, context.getResources().getString(R.string.db_name));
        builder.j = true;
        database = (FileDataBase) builder.b();
    }

    /**
     * Synchronized so only one FileDataBase is built; only the first caller's Context is used.
     */
    public static synchronized FileDatabaseClient getInstance(Context mCtx) {
        if (instance == null) {
            instance = new FileDatabaseClient(mCtx);
        }
        return instance;
    }


}
