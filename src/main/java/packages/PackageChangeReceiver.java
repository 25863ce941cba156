package packages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import vault.gallery.lock.database.applock.AppLockDatabaseClient;

/**
 * Forgets an uninstalled app in the app-lock list; a removal that is part of an update keeps it.
 */
public final class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        String packageName = data.getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            AppLockDatabaseClient.getInstance(context).database.getAppsDao().deleteByName(packageName);
        }
        // The running lock service reloads its list of locked packages.
        context.sendBroadcast(new Intent("applock.list.refreshList"));
    }
}
