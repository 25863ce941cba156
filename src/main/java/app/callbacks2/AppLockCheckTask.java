package app.callbacks2;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;

import java.util.TimerTask;

import vault.gallery.lock.activity.AppLockActivity;
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.activity.SlideShowNativeActivity;
import vault.gallery.lock.service.MyAppLockService;

/**
 * Timer task whose work depends on kind: 0 advances SlideShowActivity, 1 advances
 * SlideShowNativeActivity (both on the UI thread), and any other kind is MyAppLockService's
 * foreground check, which opens the lock screen when a locked app comes to the front.
 */
public final class AppLockCheckTask extends TimerTask {
    public static final int DEFAULT_ACTION = 0;
    public final Object owner;
    public final int kind;
    /** Package last seen in the foreground, so one switch opens the lock screen only once. */
    public String lastPackage;

    public AppLockCheckTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SlideShowActivity) this.owner).runOnUiThread(new BackgroundTask(this.owner, 8));
                return;
            case 1:
                ((SlideShowNativeActivity) this.owner).runOnUiThread(new BackgroundTask(this.owner, 9));
                return;
            default: {
                MyAppLockService service = (MyAppLockService) this.owner;
                UsageStatsManager usageStats = service.getUsageStats();
                if (usageStats == null || service.getPaused()) {
                    return;
                }
                // The newest move-to-foreground event of the last 10 seconds names the front app.
                long now = System.currentTimeMillis();
                UsageEvents events = usageStats.queryEvents(now - 10000L, now);
                UsageEvents.Event event = new UsageEvents.Event();
                String foreground = null;
                while (events.hasNextEvent()) {
                    events.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        foreground = event.getPackageName();
                    }
                }
                if (foreground == null || foreground.equals(this.lastPackage)) {
                    return;
                }
                this.lastPackage = foreground;
                if (MyAppLockService.lockedPackages.contains(foreground)) {
                    Intent intent = new Intent(service, AppLockActivity.class);
                    intent.putExtra("packageName", foreground);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    service.startActivity(intent);
                }
                return;
            }
        }
    }
}
