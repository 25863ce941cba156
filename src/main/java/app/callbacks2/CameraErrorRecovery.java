/*
 * On a camera error, releases the activity's camera, opens the camera with the stored id again and
 * stores the new instance back on the activity. Any exception in either step is swallowed and the
 * callback returns normally.
 */
package app.callbacks2;

import android.hardware.Camera;

import vault.gallery.lock.activity.AppLockActivity;

public final class CameraErrorRecovery implements Camera.ErrorCallback {

    public final AppLockActivity appLockActivity;

    public final int cameraId;

    public CameraErrorRecovery(AppLockActivity appLockActivity, int cameraId) {
        this.appLockActivity = appLockActivity;
        this.cameraId = cameraId;
    }

    @Override
    public final void onError(int error, Camera camera) {
        int cameraId = this.cameraId;
        int companionId = AppLockActivity.COMPANION_ID;
        AppLockActivity appLockActivity = this.appLockActivity;
        appLockActivity.getClass();
        try {
            appLockActivity.camera.release();
            appLockActivity.camera = Camera.open(cameraId);
        } catch (Exception unused) {
        }
    }
}
