package app.callbacks2;

import app.toast.ToastHelper;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.FolderPrivateListActivity;

/**
 * UI-thread step of the folder screen's file tasks. Mode 3 (a file that could not be moved) tells
 * the user it failed; other modes do nothing.
 */
public final class ModeRunnable implements Runnable {
    public final FolderPrivateListActivity activity;
    public final int mode;

    public ModeRunnable(FolderPrivateListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 3:
                // The screen may be gone by the time this runs.
                if (!this.activity.isDestroyed()) {
                    ToastHelper.showToast(R.string.failed, this.activity);
                }
                return;
            default:
                return;
        }
    }
}
