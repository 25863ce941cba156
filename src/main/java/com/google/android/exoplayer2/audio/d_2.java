/*
 * Sets every app in the lock list to one lock state. It updates each model and writes the matching
 * row of the app-lock table, looked up by package name.
 */
package com.google.android.exoplayer2.audio;

import java.util.ArrayList;

import vault.gallery.lock.activity.AppLockListActivity;
import vault.gallery.lock.database.applock.AppLockDatabaseClient;
import vault.gallery.lock.database.applock.apps;
import vault.gallery.lock.database.applock.appsDao;
import vault.gallery.lock.model.AppListModel;

/**
 * Runnable picked by kind. Kind 3 (lock all): every app of the list gets checked as its lock
 * state, in the model and in its lock-table row (state 1 locked, 0 unlocked).
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean checked;

    public d_2(int kind, Object target, boolean checked) {
        this.kind = kind;
        this.target = target;
        this.checked = checked;
    }

    @Override
    public final void run() {
        // The switch holds only a default branch, so this body runs whatever kind was passed.
        switch (this.kind) {
            default: {
                AppLockListActivity activity = (AppLockListActivity) this.target;
                appsDao dao = AppLockDatabaseClient.getInstance(activity.getContext()).database.getAppsDao();
                int state = this.checked ? 1 : 0;
                // Iterating over a copy leaves the loop unaffected if allApps is changed while
                // rows are written.
                for (AppListModel model : new ArrayList<>(activity.allApps)) {
                    model.setLocked(this.checked);
                    String packageName = model.getPackageInfo().packageName;
                    // An existing row is updated in place. A package without a row gets a new one,
                    // whose id is taken from the row id the insert returns, cast to int.
                    apps row = dao.findByName(packageName);
                    if (row != null) {
                        row.state = state;
                        dao.update(row);
                    } else {
                        row = new apps();
                        row.name = packageName;
                        row.state = state;
                        row.appId = (int) dao.insert(row);
                    }
                }
            }
        }
    }
}
