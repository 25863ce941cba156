package vault.gallery.lock.browser;

import app.callbacks2.BaseActivity;

/**
 * A private-browser screen: its BrowserScreen (set in onCreate) registers the face-down sensor
 * while the screen is started; ShakeHomeListener reads sensorTriggered.
 */
public abstract class BrowserScreenActivity extends BaseActivity {
    public boolean sensorTriggered;
    public BrowserScreen screen;

    @Override
    protected void onStart() {
        super.onStart();
        if (screen.start()) {
            sensorTriggered = false;
        }
    }

    @Override
    protected void onStop() {
        screen.stop();
        super.onStop();
    }
}
