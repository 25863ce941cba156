package vault.gallery.lock;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.Robolectric;

import vault.gallery.lock.database.file.FileDatabaseClient;

/**
 * What a fresh app process has and Robolectric leaves to the test: Robolectric gives each test a
 * new application but keeps the process-wide singletons of the one before, and creates none of
 * the manifest's content providers.
 */
final class TestProcess {
    private TestProcess() {
    }

    /**
     * Forgets the previous test's database client, WorkManager, androidx.startup's record of what it
     * ran and FileProvider roots, then creates the manifest's providers as Android does at a process
     * start (androidx.startup's runs the WorkManager and process-lifecycle initializers).
     */
    static void start(Application app) throws Exception {
        FileDatabaseClient client = (FileDatabaseClient) set(FileDatabaseClient.class, "instance", null);
        if (client != null) {
            client.database.close();
        }
        set(WorkManagerImpl.class, "sDefaultInstance", null);
        set(WorkManagerImpl.class, "sDelegatedInstance", null);
        set(AppInitializer.class, "sInstance", null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Sets a static field, returning what it held. */
    private static Object set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }
}
