/*
 * Passes the picture bytes from the camera callback to SwitchingAsyncTask action 1, which runs on
 * the shared thread-pool executor so the work stays off the callback's thread.
 */
package app.callbacks2;

import android.hardware.Camera;
import android.os.AsyncTask;

import app.task.SwitchingAsyncTask;
import vault.gallery.lock.activity.AppLockActivity;

public final class CameraPictureCallback implements Camera.PictureCallback {
    public final AppLockActivity activity;

    public CameraPictureCallback(AppLockActivity appLockActivity) {
        this.activity = appLockActivity;
    }

    @Override
    public final void onPictureTaken(byte[] bArr, Camera camera) {
        new SwitchingAsyncTask(1, this, bArr).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
