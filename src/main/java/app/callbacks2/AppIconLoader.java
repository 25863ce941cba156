/*
 * Loads the label and icon of the package named by activity.packageName without blocking the UI.
 * doInBackground runs off the main thread: it looks up the application info, stores its label on
 * the activity, posts a BackgroundTask to the UI thread, then loads the icon. onPostExecute runs
 * on the UI thread and sets that icon as the background of iv_appicon.
 */
package app.callbacks2;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.AppLockActivity;

public final class AppIconLoader extends AsyncTask {
    public final AppLockActivity activity;

    public AppIconLoader(AppLockActivity appLockActivity) {
        activity = appLockActivity;
    }

    @Override
    public Object doInBackground(Object[] voidArr) {
        Void[] voidArr2 = (Void[]) voidArr;
        Drawable drawable = null;
        try {
            // An unknown package throws NameNotFoundException, which is caught below. The method
            // then returns null, and no icon is set.
            PackageItemInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.packageName, 0);
            AppLockActivity appLockActivity = activity;

            appLockActivity.appLabel = "" + applicationInfo.loadLabel(activity.getPackageManager());
            // appLabel is written before this UI-thread task is posted.
            activity.runOnUiThread(new BackgroundTask(this, 0));
            drawable = applicationInfo.loadIcon(activity.getPackageManager());

        } catch (PackageManager.NameNotFoundException unused) {
        }
        return drawable;
    }

    @Override
    public void onPostExecute(Object obj) {
        Drawable drawable = (Drawable) obj;
        if (drawable != null) {
            activity.findViewById(R.id.iv_appicon).setBackgroundDrawable(drawable);
        }
        super.onPostExecute(drawable);
    }
}
