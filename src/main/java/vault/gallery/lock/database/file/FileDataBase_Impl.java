package vault.gallery.lock.database.file;

import android.content.Context;

import b3.w_2;

import e2.x_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import q1.c_2;
import q1.d0_2;
import q1.n_2;

import u1.e_2;

public final class FileDataBase_Impl extends FileDataBase {
    /**
     * Volatile so the unlocked first check in getFileDao sees a fully built DAO written by another
     * thread.
     */
    public volatile FileDao_Impl _fileDao;

    @Override
    public final n_2 d() {
        final HashMap shadowTables = new HashMap<>(0);
        final HashMap viewTables = new HashMap<>(0);
        // Only the "Files" table is listed; both the shadow table and view maps are empty.
        return new n_2(this, shadowTables, viewTables, "Files");
    }

    @Override
    public final e_2 e(c_2 configuration) {
        final d0_2 openCallback = new d0_2(configuration, new x_2(this, 2, 2), "486ccca2729764e675ed582973466488", "88ef4f687df0496ba70794b1e0608b81");
        final Context context = configuration.a;
        w_2.k(context, "context");
        final u1.c_2 sQLiteConfig = new u1.c_2(context, configuration.b, openCallback, false, false);
        return configuration.c.e(sQLiteConfig);
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // No auto-migration specs exist, so this list is always empty.
        return Arrays.asList(new r1.a[0]);
    }

    @Override
    public final Set h() {
        final HashSet set = new HashSet<>();
        return set;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        final HashMap<Class<?>, List<Class<?>>> map = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is registered with an empty list, so it uses no type converters.
        map.put(FileDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final FileDao getFileDao() {
        if (_fileDao != null) {
            return _fileDao;
        } else {
            synchronized (this) {
                if (_fileDao == null) {
                    _fileDao = new FileDao_Impl(this);
                }
                return _fileDao;
            }
        }
    }
}
