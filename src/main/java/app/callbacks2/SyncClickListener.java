/*
 * Starts a manual cloud sync on click, after a debounce check and three checks in order. With no
 * network it shows a toast, and with sync paused it shows another. Otherwise it shows the sync
 * animation and calls SyncScheduler with false.
 */
package app.callbacks2;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;
import app.sync.SyncScheduler;
import app.toast.ToastHelper;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.CloudActivity;

public final class SyncClickListener implements View.OnClickListener {
    public final CloudActivity activity;
    /**
     * Uptime of the last click, updated on every click including ignored ones. It is 0 until the
     * first click.
     */
    public long lastClickTime;

    public SyncClickListener(CloudActivity cloudActivity) {
        this.activity = cloudActivity;
    }

    public final void handleSyncClick(View view) {
        long uptimeMillis = SystemClock.uptimeMillis();
        long j = uptimeMillis - this.lastClickTime;
        // The time is stored before the check. So clicks at uptime 1000, 1500 and 2400 ms give
        // gaps of 1000, 500 and 900: the first and third run, and the second is dropped.
        this.lastClickTime = uptimeMillis;
        // Ignore clicks that follow the previous one within 800 ms.
        if (j > 800) {
            Intrinsics.checkNotNullParameter(view, "v");
            CloudActivity cloudActivity = this.activity;
            if (!ToastHelper.isNetworkAvailable(cloudActivity.getContext())) {
                Toast.makeText(cloudActivity.getContext(), cloudActivity.getResources().getString(R.string.no_internet_connection), 0).show();
            } else if (cloudActivity.getSharePreferenceUtils().isSyncPaused()) {
                Toast.makeText(cloudActivity.getContext(), cloudActivity.getResources().getString(R.string.sync_is_pause), 0).show();
            } else {
                ((LottieAnimationView) cloudActivity.getBinding().syncAnimationView).setVisibility(0);
                SyncScheduler.scheduleSync(false, cloudActivity.getContext(), cloudActivity.getSharePreferenceUtils());
            }
        }
    }

    @Override
    public final void onClick(View view) {
        handleSyncClick(view);
    }
}
