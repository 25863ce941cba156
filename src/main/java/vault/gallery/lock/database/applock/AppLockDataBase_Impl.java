package vault.gallery.lock.database.applock;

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

import r1.a;

import u1.e_2;

public final class AppLockDataBase_Impl extends AppLockDataBase {
    /**
     * Volatile so the unlocked first check in getAppsDao sees a fully built DAO written by another
     * thread.
     */
    public volatile appsDao_Impl _appsDao;

    @Override
    public final n_2 d() {
        final java.util.HashMap _shadowTablesMap = new java.util.HashMap(0);
        final java.util.HashMap _viewTables = new java.util.HashMap(0);
        // Only the "apps" table is listed; both the shadow table and view maps are empty.
        return new n_2(this, _shadowTablesMap, _viewTables, "apps");
    }

    @Override
    public final e_2 e(final c_2 config) {
        final d0_2 _openCallback = new d0_2(config, new x_2(this, 2, 1), "6c48a1db5cebcc1d00a06b8d8cb2efbd", "ee5d52de66b25d0c715b272498593ec2");
        final Context context = config.a;
        w_2.k(context, "context");
        final u1.c_2 sQLiteConfig = new u1.c_2(context, config.b, _openCallback, false, false);
        return config.c.e(sQLiteConfig);
    }

    @Override
    public final List f(final LinkedHashMap autoMigrationSpecs) {
        // No auto-migration specs exist, so this list is always empty.
        return Arrays.asList(new a[0]);
    }

    @Override
    public final Set h() {
        final Set<Class<? extends a>> _autoMigrationSpecsSet = new HashSet<Class<? extends a>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is registered with an empty list, so it uses no type converters.
        _typeConvertersMap.put(appsDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final appsDao getAppsDao() {
        if (_appsDao != null) {
            return _appsDao;
        } else {
            synchronized(this) {
                if(_appsDao == null) {
                    _appsDao = new appsDao_Impl(this);
                }
                return _appsDao;
            }
        }
    }
}
