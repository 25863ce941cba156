/*
 * Runnable posted by the private folder list screen, whose action code, fixed at construction,
 * selects the work. Codes 0 and 1 refresh the lock state, but only while the activity is alive and
 * focused. Code 2 refreshes the adapter that matches the folder's content type. Any other code
 * shows a something-went-wrong toast.
 */
package app.callbacks2;

import android.widget.Toast;

import app.coroutines.ActivityUtils;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.FolderPrivateListActivity;

public final class FolderPrivateDelayedTask implements Runnable {
    public final int action;
    public final FolderPrivateListActivity activity;

    public FolderPrivateDelayedTask(FolderPrivateListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        FolderPrivateListActivity activity = this.activity;
        switch (action) {
            case 0:
                boolean z = FolderPrivateListActivity.isRunning;
                // The destroyed and focus checks keep a delayed run from acting on a screen that
                // has closed or sits behind another window.
                if (! activity.isDestroyed() && activity.hasWindowFocus()) {
                    ActivityUtils.refreshLockState(activity, activity.getPreferenceUtils());
                }
                break;
            case 1:
                boolean z2 = FolderPrivateListActivity.isRunning;
                if (! activity.isDestroyed() && activity.hasWindowFocus()) {
                    ActivityUtils.refreshLockState(activity, activity.getPreferenceUtils());
                }
                break;
            case 2:
                boolean z3 = FolderPrivateListActivity.isRunning;
                // folderType values 1 to 4 select the image, video, music and file adapters; any
                // other value leaves every adapter untouched and returns.
                switch (activity.folderType) {
                    case 1:
                        activity.getImageAdapter().refresh();
                        return;
                    case 2:
                        activity.getVideoAdapter().refresh();
                        return;
                    case 3:
                        activity.getMusicAdapter().refresh();
                        return;
                    case 4:
                        activity.getFileAdapter().refresh();
                        return;
                    default:
                        return;
                }
            default:
                // Toast length 0 is the short duration.
                Toast.makeText(activity.getContext(), activity.getResources().getString(R.string.something_went_wrong), 0).show();
                break;
        }
    }
}
