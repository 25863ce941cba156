package vault.gallery.lock.database.file;

import q1.z_2;

public abstract class FileDataBase extends z_2 {
    /**
     * Implemented by FileDataBase_Impl, which builds one FileDao lazily.
     */
    public abstract FileDao getFileDao();
}
