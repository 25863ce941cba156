package androidx.appcompat.app;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.view.View;
import android.view.WindowManager;

import app.browser.DownloadTask;
import app.callbacks2.AllPrivateListRunnable;
import app.constraint.BroadcastReceiverConstraintTracker;
import app.folders.NotesFragment;
import app.util.AbstractMessageStream;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.MainLockActivity;
import vault.gallery.lock.activity.MigrateOldDBDataActivity;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.service.MyAppLockService;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * The app's dynamic receiver; kind names the owner it serves: 1 constraint tracker, 3 all-files
 * list, 6 home screen, 7 lock screen, 8 migration screen, 9 settings, 10 download cancel button,
 * 12 notes list, 13 app-lock service, 14 application (relock exclusion).
 */
public final class k0_2 extends BroadcastReceiver {
    /** Read by callers only to touch this class. */
    public static final int c = 0;

    public final Object owner;
    public final int kind;

    public k0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Matches FLAG_SECURE to the stored screenshot-protection setting.
     */
    private static void applyScreenshotFlag(Activity activity) {
        if (new SharePreferenceUtils(activity).isScreenShotProtected()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (this.kind) {
            case 1:
                ((BroadcastReceiverConstraintTracker) this.owner).onBroadcastReceived(intent);
                return;
            case 3: {
                AllPrivateListActivity activity = (AllPrivateListActivity) this.owner;
                if (activity.getString(R.string.ACTION_REFRESH_APP_THEME).equals(action)) {
                    activity.recreate();
                } else if (activity.getString(R.string.ACTION_REFRESH_FOLDER_DATA).equals(action)) {
                    // Mode 2 refreshes the adapter of the current type.
                    new AllPrivateListRunnable(activity, 2).run();
                }
                return;
            }
            case 6: {
                MainActivity activity = (MainActivity) this.owner;
                if (activity.getString(R.string.ACTION_REFRESH_APP_THEME).equals(action)) {
                    activity.recreate();
                } else if (activity.getString(R.string.ACTION_REFRESH_PLACE_DOWN).equals(action)) {
                    activity.toggleSensorListener();
                } else if (activity.getString(R.string.ACTION_SCREENSHOT).equals(action)) {
                    applyScreenshotFlag(activity);
                }
                return;
            }
            case 7: {
                MainLockActivity activity = (MainLockActivity) this.owner;
                if (activity.getString(R.string.ACTION_REFRESH_APP_THEME).equals(action)) {
                    activity.recreate();
                } else if (activity.getString(R.string.ACTION_SCREENSHOT).equals(action)) {
                    applyScreenshotFlag(activity);
                } else if ("ACTION_INTRUDER_SELFIE".equals(action)) {
                    activity.captureIntruderSelfie();
                }
                return;
            }
            case 8: {
                // Migration finished: the progress views give way to the done button.
                MigrateOldDBDataActivity activity = (MigrateOldDBDataActivity) this.owner;
                View progressGroup = activity.findViewById(R.id.progressGroup);
                if (progressGroup != null) {
                    progressGroup.setVisibility(View.GONE);
                }
                View done = activity.findViewById(R.id.btDone);
                if (done != null) {
                    done.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 9: {
                SettingsActivity activity = (SettingsActivity) this.owner;
                if (activity.getString(R.string.ACTION_REFRESH_APP_THEME).equals(action)) {
                    activity.recreate();
                } else if (activity.getString(R.string.ACTION_REFRESH_PLACE_DOWN).equals(action)) {
                    SensorManager sensorManager = activity.getSensorManager();
                    if (sensorManager != null) {
                        sensorManager.unregisterListener(activity.getSensorListener());
                        activity.setSensorManager(null);
                    }
                    activity.registerAccelerometer();
                } else if (activity.getString(R.string.ACTION_SCREENSHOT).equals(action)) {
                    applyScreenshotFlag(activity);
                }
                return;
            }
            case 10: {
                // Cancel button of a download notification: stop the task and remove its
                // notification.
                DownloadTask task = (DownloadTask) this.owner;
                task.cancel(true);
                int notificationId = intent.getIntExtra("nId", task.notificationId);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
                try {
                    context.unregisterReceiver(this);
                } catch (Exception e) {
                    // already unregistered
                }
                return;
            }
            case 12: {
                NotesFragment fragment = (NotesFragment) this.owner;
                if (fragment.getString(R.string.ACTION_REFRESH_APP_THEME).equals(action)) {
                    fragment.requireActivity().recreate();
                } else if (fragment.notesAdapter != null) {
                    // The notes list itself follows the database; the rows are redrawn.
                    fragment.notesAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 13: {
                MyAppLockService service = (MyAppLockService) this.owner;
                if ("applock.list.stopself".equals(action)) {
                    service.setRestartOnDestroy(true);
                    service.stopSelf();
                } else if ("applock_update_immediate_lock".equals(action)) {
                    SharePreferenceUtils preferences = service.getPreferences();
                    if (preferences != null) {
                        service.setImmediateLock(preferences.getBooleanPref("isImmediately", false));
                    }
                } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                    // Leaving to the home screen relocks only with immediate lock on.
                    if (service.getImmediateLock()) {
                        service.loadLockedApps();
                    }
                } else {
                    // refreshList, removeapp and screen off: reload the locked list, which also
                    // relocks the apps unlocked since.
                    service.loadLockedApps();
                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        // The check forgets the front app, so an app still in front when the
                        // screen comes back shows the lock screen again.
                        service.getRefreshTask().lastPackage = null;
                    }
                }
                return;
            }
            case 14:
                // Sent before the app opens a picker or another app on purpose, so the next
                // return to the foreground does not relock.
                AbstractMessageStream.serverRunning = true;
                return;
            default:
                return;
        }
    }
}
