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
import app.server.AppContextProvider;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashSet;

import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.FileUtils;
import vault.gallery.lock.utils.MyApplication;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class MigrateDataService extends Service {
    public static final AppContextProvider Companion = new AppContextProvider(13, 0);

    public SharePreferenceUtils prefs;

    /**
     * Troubleshooting scan: every file under filesDir/lockerVault (intruder selfies aside) that has
     * no Files row gets one again (in the fake vault when it lies under FVault; unhidden later into
     * the personal directory, its first place being unknown). Returns the count.
     * Blocking; call it off the main thread.
     */
    public static int findLostFiles() {
        Context context = MyApplication.getInstance();
        FileDao fileDao = FileDatabaseClient.getInstance(context).database.getFileDao();
        HashSet<String> known = new HashSet<>();
        for (Files files : fileDao.getAllFiles()) {
            known.add(new File(files.getNewPath(), files.getFileName()).getAbsolutePath());
        }
        File root = new File(context.getFilesDir(), "lockerVault");
        ArrayDeque<File> dirs = new ArrayDeque<>();
        dirs.add(root);
        int found = 0;
        while (!dirs.isEmpty()) {
            File[] children = dirs.poll().listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    if (!child.getName().equals("selfieVault")) {
                        dirs.add(child);
                    }
                } else if (known.add(child.getAbsolutePath())) {
                    boolean fake = child.getAbsolutePath().contains("/lockerVault/FVault/");
                    long modified = child.lastModified();
                    fileDao.insertFile(new Files(child.getName(), FileUtils.getPersonalDirectory(), child.getParent(), MigrateDataTask.typeOf(child.getName()), "-1", fake, modified, modified, 0, false, 0L));
                    found++;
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
        // The event is logged on every create, whatever the preference holds.
        instance.logEvent("migration", null);
        this.prefs = new SharePreferenceUtils(this);
        // migrateData defaults to true, so migration runs unless the preference was explicitly set
        // to false.
        if (this.prefs.getBooleanPref("migrateData", Boolean.TRUE)) {
            // The migration task runs off the main thread, and this branch does not stop the
            // service.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MigrateDataTask(this, null));
        } else {
            // When nothing needs migrating, ACTION_MIGRATE is sent and the service stops at once.
            sendBroadcast(new Intent("ACTION_MIGRATE"));
            stopSelf();
        }
    }
}
