/*
 * Gives the camera a shutter callback that does nothing when the shutter fires; the mode is
 * stored, but both branches are empty.
 */
package app.callbacks2;

import android.hardware.Camera;

public final class CameraShutterCallback implements Camera.ShutterCallback {

    public final int mode;

    public CameraShutterCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onShutter() {
        switch (mode) {
            case 0:
                // Intentionally empty
                break;

            default:
                // Intentionally empty
                break;
        }
    }
}
