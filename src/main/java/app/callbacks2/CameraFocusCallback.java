package app.callbacks2;

import android.hardware.Camera;

import vault.gallery.lock.activity.MainLockActivity;

/**
 * Once the camera has focused (successfully or not), takes the intruder selfie; the JPEG goes to
 * PhotoCaptureCallback, which saves it.
 */
public final class CameraFocusCallback implements Camera.AutoFocusCallback {
    public final MainLockActivity activity;

    public CameraFocusCallback(MainLockActivity mainLockActivity) {
        this.activity = mainLockActivity;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        camera.takePicture(this.activity.getResultCallback(), null, new PhotoCaptureCallback(this.activity));
    }
}
