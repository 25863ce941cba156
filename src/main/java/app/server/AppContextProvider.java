package app.server;

import android.content.Context;

import java.io.File;

import vault.gallery.lock.utils.MyApplication;

/**
 * Access to the running application and the app-private vault folders. Instances only carry the
 * kind they were made for (the storage helper, and the companions of FtpService and
 * MigrateDataService).
 */
public final class AppContextProvider {
    public final int kind;

    public AppContextProvider(int kind) {
        this.kind = kind;
    }

    public AppContextProvider(int kind, int unused) {
        this.kind = kind;
    }

    public static MyApplication getApplication() {
        return MyApplication.instance;
    }

    public static MyApplication getInstance() {
        return MyApplication.instance;
    }

    public static MyApplication get() {
        return MyApplication.instance;
    }

    public static MyApplication context() {
        return MyApplication.instance;
    }

    /**
     * The folder of that name under filesDir, created when missing. Null only when building or
     * creating it throws; the mkdirs result is not checked.
     */
    public static File getFolder(Context context, String name) {
        try {
            File folder = new File(context.getFilesDir().toString() + "/", name);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            return folder;
        } catch (Exception e) {
            return null;
        }
    }

    public static void createFolder(Context context, String name) {
        getFolder(context, name);
    }

    /**
     * The note file of that name in the given vault folder; the file itself is created by the
     * caller's write.
     */
    public static File createNoteFile(Context context, String folder, String name) {
        return new File(getFolder(context, folder), name);
    }
}
