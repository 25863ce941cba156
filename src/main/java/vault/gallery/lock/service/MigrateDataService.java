/*
 * Runs the data migration when the migrateData preference is true, which is its default. Otherwise
 * it broadcasts ACTION_MIGRATE and stops at once. The migration runs as MigrateDataTask on an IO
 * coroutine launched from onCreate, so onCreate returns without waiting for it. The static
 * findLostFiles is a separate blocking scan that rebuilds missing database rows for files found
 * under the vault folders.
 */
package vault.gallery.lock.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.callback.CallbackDispatcher;
import app.server.AppContextProvider;

import java.io.File;
import java.util.ArrayDeque;

import vault.gallery.lock.R;
import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.FileUtils;
import vault.gallery.lock.utils.MyApplication;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class MigrateDataService extends Service {
    public static final AppContextProvider Companion = new AppContextProvider(13, 0);

    /**
     * Assigned in onCreate and null before it.
     */
    public SharePreferenceUtils prefs;

    /**
     * Troubleshooting scan: every file under the vault's photo, video, music and file roots (real
     * and decoy) that has no Files row (CallbackDispatcher kind 28) gets one again, of its root's
     * type (unhidden later into the personal directory, its first place being unknown). Returns
     * the count. Blocking; call it off the main thread.
     */
    public static int findLostFiles() {
        Context context = MyApplication.getInstance();
        FileDao fileDao = FileDatabaseClient.getInstance(context).database.getFileDao();
        CallbackDispatcher unknown = new CallbackDispatcher(fileDao, 28);
        // Order matters: index i gives the type i % 4 + 1 and the flag i >= 4, so the four real
        // roots come first in the same order as the four fake_ ones. For example,
        // fake_root_music_folder is index 6, giving type 3 and flag true.
        int[] roots = {R.string.root_image_folder, R.string.root_video_folder, R.string.root_music_folder, R.string.root_file_folder,
                R.string.fake_root_image_folder, R.string.fake_root_video_folder, R.string.fake_root_music_folder, R.string.fake_root_file_folder};
        // A breadth-first queue reused across roots; each root is fully drained before the next
        // one is added.
        ArrayDeque<File> dirs = new ArrayDeque<>();
        int found = 0;
        for (int i = 0; i < roots.length; i++) {
            dirs.add(new File(context.getFilesDir(), context.getString(roots[i])));
            while (!dirs.isEmpty()) {
                File[] children = dirs.poll().listFiles();
                // listFiles returns null for a missing root or an unreadable directory, which is
                // treated as an empty folder.
                for (File child : children == null ? new File[0] : children) {
                    if (child.isDirectory()) {
                        dirs.add(child);
                    } else if ((Boolean) unknown.invoke(child)) {
                        long modified = child.lastModified();
                        // The file's last-modified time fills both timestamp arguments. The type
                        // runs 1 image, 2 video, 3 music, 4 file, and the boolean argument is true
                        // only for the fake_ roots.
                        fileDao.insertFile(new Files(child.getName(), FileUtils.getPersonalDirectory(), child.getParent(), i % 4 + 1, "-1", i >= 4, modified, modified, 0, false, 0L));
                        found++;
                    }
                }
            }
        }
        return found;
    }

    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void onCreate() {
        super.onCreate();
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
        instance.logEvent("migration", null);
        this.prefs = new SharePreferenceUtils(this);
        // The default of TRUE means a preference store with no migrateData value runs the
        // migration.
        if (this.prefs.getBooleanPref("migrateData", Boolean.TRUE)) {
            // The scope is created inline and not stored, and the task receives this service as
            // its first argument.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MigrateDataTask(this, null));
        } else {
            // With nothing to migrate, the completion broadcast goes out right away and the
            // service ends itself.
            sendBroadcast(new Intent("ACTION_MIGRATE"));
            stopSelf();
        }
    }
}
