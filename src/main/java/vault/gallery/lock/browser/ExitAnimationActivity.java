/*
 * Plays a 1.2-second spin and fade on the exit icon, then, 1.5 seconds after creation, finishes
 * the live browser home screen and itself. The delay runs on a main-looper Handler, and onDestroy
 * removes the pending runnable so that a screen destroyed early does not close the browser home.
 */
package vault.gallery.lock.browser;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.callbacks2.BaseActivity;

import vault.gallery.lock.R;

/**
 * Shown for a moment after the browser's data was cleared; then the browser home and this screen
 * close.
 */
public final class ExitAnimationActivity extends BaseActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable closeBrowser = new Runnable() {
        @Override
        public void run() {
            // The static instance is null when no home screen is alive; only this screen finishes
            // then.
            MainBrowserActivity home = MainBrowserActivity.instance;
            if (home != null) {
                home.finish();
            }
            finish();
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_animation);
        findViewById(R.id.ivExit).animate().rotation(360f).alpha(0.2f).setDuration(1200L).start();
        // The 1500 ms delay is longer than the 1200 ms animation, so the icon finishes its turn
        // before the screens close.
        handler.postDelayed(closeBrowser, 1500L);
    }

    @Override
    public final void onDestroy() {
        // Without this removal, the runnable could still run after destruction and finish the
        // browser home.
        handler.removeCallbacks(closeBrowser);
        super.onDestroy();
    }
}
