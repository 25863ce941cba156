/*
 * Short-lived service that enters the foreground with a bare notification and leaves it again
 * within the same onStartCommand. If the first startForeground throws, it retries with a title,
 * text, timestamp and a tap intent that opens ManageSpaceActivity. Once either attempt succeeds,
 * it calls stopForeground(true) and stopSelf.
 */
package vault.gallery.lock.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.ManageSpaceActivity;

public class HelperService extends Service {
    /**
     * Both startForeground attempts use this one id.
     */
    public final int notificationId = 11259186;

    public final IBinder onBind(Intent intent2) {
        return null;
    }

    public final int onStartCommand(Intent intent2, int i, int i2) {
        String string;
        String string2;
        Notification.Builder builder = new Notification.Builder(this);
        builder.setPriority(-1);
        builder.setSmallIcon(R.drawable.ic_transparent);
        builder.setShowWhen(false);
        // Only the ongoing flag is added before the first attempt, so that notification has no
        // title, text or tap action.
        try {
            builder.setOngoing(true);
            startForeground(notificationId, builder.build());
        } catch (Exception unused) {
            Intent intent3 = new Intent(this, ManageSpaceActivity.class);
            // The flags chosen depend on whether the device runs API level 31 or later.
            PendingIntent activity = PendingIntent.getActivity(this, 0, intent3, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
            string = getString(R.string.app_lock);
            string2 = getString(R.string.apps_secured);
            builder.setContentTitle(string).setContentText(string2);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(activity);
            builder.setOngoing(true);
            startForeground(notificationId, builder.build());
        }
        // Reached only after one startForeground call succeeds; a throw from the retry leaves the
        // method before this point.
        stopForeground(true);
        stopSelf();
        return 2;
    }
}
