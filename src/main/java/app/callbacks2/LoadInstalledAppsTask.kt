/*
 * Fills activity.allApps with one model per launcher activity except this app's own, and gives
 * each package a row in the app-lock database if it has none. It then marks each model locked when
 * its package name appears in allNames, and sorts the list with comparator mode 0 on first launch
 * and 1 otherwise. b becomes true when at least one app is unlocked. It is never cleared here.
 */
package app.callbacks2

import android.content.Intent
import kotlin.jvm.internal.Ref
import vault.gallery.lock.activity.AppLockListActivity
import vault.gallery.lock.database.applock.AppLockDatabaseClient
import vault.gallery.lock.database.applock.apps
import vault.gallery.lock.model.AppListModel

internal class LoadInstalledAppsTask(private val activity: AppLockListActivity, private val b: Ref.BooleanRef) {
    operator fun invoke() {
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Returns one entry per launcher activity, so a package with two launcher activities is
        // added twice.
        val pakages = activity.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in pakages) {
            if (resolveInfo.activityInfo.packageName != activity.packageName) {
                activity.allApps.add(AppListModel(resolveInfo.activityInfo.applicationInfo))
                val hasxx = AppLockDatabaseClient.getInstance(activity.context).database.appsDao.findByName(resolveInfo.activityInfo.applicationInfo.packageName) != null
                // Only missing packages get a row, inserted with state 0. Existing rows keep their
                // state.
                if (!hasxx) {
                    val app = apps()
                    app.name = resolveInfo.activityInfo.applicationInfo.packageName
                    app.state = 0
                    AppLockDatabaseClient.getInstance(activity.context).database.appsDao.insert(app)
                }
            }
        }
        // Read once, after all inserts, so newly inserted packages are already in the database.
        val names = AppLockDatabaseClient.getInstance(activity.context).database.appsDao.allNames
        for (favListModel in activity.allApps) {
            favListModel.isLocked = names.contains(favListModel.packageInfo.packageName)
            if (!favListModel.isLocked) {
                b.element = true
            }
        }
        if (activity.firstLaunch) {
            activity.allApps.sortWith(AppLabelComparator(activity,0))
        } else {
            activity.allApps.sortWith(AppLabelComparator(activity,1))
        }

    }
}
