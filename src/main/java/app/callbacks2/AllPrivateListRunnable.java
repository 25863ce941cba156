/*
 * Runs deferred work for the private-file list screen, with the mode fixed at construction
 * choosing the job. Modes 0 and 1 both show an ad. Every other mode refreshes the adapter for the
 * activity's current type.
 */
package app.callbacks2;

import app.coroutines.ActivityUtils;
import vault.gallery.lock.activity.AllPrivateListActivity;

public final class AllPrivateListRunnable implements Runnable {

    public final int mode;
    public final AllPrivateListActivity activity;

    public AllPrivateListRunnable(AllPrivateListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Skips the ad if the activity has been destroyed or has lost window focus by the
                // time this runs, so a late run does nothing.
                if (!activity.isDestroyed() && activity.hasWindowFocus()) {
                    ActivityUtils.showAd(activity, activity.getSharePreferenceUtils());
                }
                break;

            case 1:
                if (!activity.isDestroyed() && activity.hasWindowFocus()) {
                    ActivityUtils.showAd(activity, activity.getSharePreferenceUtils());
                }
                break;

            default: {
                // Types 1 to 4 pick the image, video, music or file adapter; other types refresh
                // nothing.
                int type = activity.type;
                if (type == 1) {
                    activity.getImagePrivateListAdapter().refresh();
                } else if (type == 2) {
                    activity.getVideoPrivateListAdapter().refresh();
                } else if (type == 3) {
                    activity.getMusicPrivateListAdapter().refresh();
                } else if (type == 4) {
                    activity.getFilePrivateListAdapter().refresh();
                }
                break;
            }
        }
    }
}
