package vault.gallery.lock.browser;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.WindowManager;

import app.callbacks2.BaseActivity;
import app.callbacks2.ShakeHomeListener;

import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * What every browser screen shares with the rest of the vault: screenshot protection and the
 * face-down-goes-home sensor (ShakeHomeListener of the screen's kind), both following the settings.
 */
public final class BrowserScreen {
    public final ShakeHomeListener sensorListener;
    public SensorManager sensorManager;
    public Sensor accelerometerSensor;

    public BrowserScreen(BaseActivity activity, int kind) {
        this.sensorListener = new ShakeHomeListener(activity, kind);
        SharePreferenceUtils preferences = new SharePreferenceUtils(activity);
        if (preferences.getIsScreenShotProtected()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        try {
            if (preferences.getIsFaceDown()) {
                sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                accelerometerSensor = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
            }
        } catch (Exception ignored) {
            sensorManager = null;
        }
    }

    /**
     * Registers the sensor; true when registered, so the screen can reset its trigger flag.
     */
    public final boolean start() {
        if (sensorManager == null) {
            return false;
        }
        sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        return true;
    }

    public final void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }
}
