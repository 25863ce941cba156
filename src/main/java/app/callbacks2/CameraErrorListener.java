/*
 * Camera error callback whose branch is picked by a mode fixed at construction: mode 0 reads a
 * static field of MainLockActivity, any other mode reads a static field of another class, and both
 * then return.
 */
package app.callbacks2;

import android.hardware.Camera;

import vault.gallery.lock.activity.MainLockActivity;

public final class CameraErrorListener implements Camera.ErrorCallback {
    public final int mode;

    public CameraErrorListener(int mode) {
        this.mode = mode;
    }

    @Override // android.hardware.Camera.ErrorCallback
    public final void onError(int i, Camera camera) {
        switch (mode) {
            case 0:
                int defaultValue = MainLockActivity.defaultZero;
                return;
            default:
                int compatValue = androidx.appcompat.app.k0_2.c;
                return;
        }
    }
}
