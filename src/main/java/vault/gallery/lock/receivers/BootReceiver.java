/*
 * At boot, checks the app-lock database to decide whether the lock should run, unless the isFrozen
 * preference is set. With at least one locked app it stores startApplock as true and starts the
 * app lock through ActivityUtils. With none it stores false and broadcasts applock.list.stopself.
 * Any exception, including database errors, is sent to Crashlytics instead of ending the receiver.
 */
package vault.gallery.lock.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;
import app.coroutines.ActivityUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import vault.gallery.lock.database.applock.AppLockDatabaseClient;

public final class BootReceiver extends BroadcastReceiver {
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // The whole locked-app list is read only to test for emptiness, and the database read
            // runs on the receiver's thread.
            boolean hasLockedApps = !AppLockDatabaseClient.getInstance(context).database.appLockDao().getLockedApps().isEmpty();
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // When frozen, nothing is written, so startApplock keeps whatever value it had before
            // the boot.
            if (!defaultSharedPreferences.getBoolean("isFrozen", false)) {
                SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                if (hasLockedApps) {
                    edit.putBoolean("startApplock", true);
                    edit.commit();
                    edit.apply();
                    ActivityUtils.startAppLock(context);
                    // Returning here keeps the stop broadcast below from being sent when apps are
                    // locked.
                    return;
                }
                edit.putBoolean("startApplock", false);
                edit.commit();
                edit.apply();
                context.sendBroadcast(new Intent("applock.list.stopself"));
            }
        } catch (Exception e) {
            FirebaseCrashlytics firebaseInstance = FirebaseCrashlytics.getInstance();
            firebaseInstance.recordException(e);
        }
    }
}
