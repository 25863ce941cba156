package vault.gallery.lock;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.robolectric.Robolectric;

import vault.gallery.lock.database.applock.AppLockDatabaseClient;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.service.MyAppLockService;

/**
 * What a fresh app process has and Robolectric leaves to the test: Robolectric gives each test a
 * new application but keeps the process-wide singletons of the one before, and creates none of
 * the manifest's content providers.
 */
final class TestProcess {
    private TestProcess() {
    }

    /**
     * Forgets the previous test's database clients, app-lock list, WorkManager, startup initializers
     * (which run each initializer once per AppInitializer), FileProvider roots and activities (which
     * AppCompat recreates on a night-mode change), then creates the manifest's providers as Android
     * does at a process start (androidx.startup's runs the WorkManager and process-lifecycle
     * initializers).
     */
    static void start(Application app) throws Exception {
        if (FileDatabaseClient.instance != null) {
            FileDatabaseClient.instance.database.close();
        }
        FileDatabaseClient.instance = null;
        if (AppLockDatabaseClient.instance != null) {
            AppLockDatabaseClient.instance.database.close();
        }
        AppLockDatabaseClient.instance = null;
        MyAppLockService.lockedPackages.clear();
        field(WorkManagerImpl.class, "sDefaultInstance").set(null, null);
        field(WorkManagerImpl.class, "sDelegatedInstance").set(null, null);
        field(AppInitializer.class, "sInstance").set(null, null);
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        ((Collection<?>) field(AppCompatDelegate.class, "sActivityDelegates").get(null)).clear();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
