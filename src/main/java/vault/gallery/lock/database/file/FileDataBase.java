/*
 * Room database base class exposing FileDao; fileDao() simply returns getFileDao().
 */
package vault.gallery.lock.database.file;

import androidx.room.RoomDatabase;

public abstract class FileDataBase extends RoomDatabase {
    public abstract FileDao getFileDao();

    public final FileDao fileDao() {
        return getFileDao();
    }
}
