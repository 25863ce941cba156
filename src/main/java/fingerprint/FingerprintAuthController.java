/*
 * Receives FingerprintManager callbacks and turns each into an event code (1000 error, 2000
 * failed, 3000 help, 4000 success) that dispatchEvent applies to the listener, which must be an
 * AppLockActivity. startListening begins authentication; it creates a fresh CancellationSignal on
 * each call and goes no further without the fingerprint permission. Success unlocks the activity,
 * failures vibrate, and one help code can retry or hide the fingerprint view, while errors change
 * nothing.
 */
package fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import app.callbacks2.AppLockRunnable;

import vault.gallery.lock.activity.AppLockActivity;
import vault.gallery.lock.service.MyAppLockService;

import androidx.core.content.ContextCompat;

public final class FingerprintAuthController extends FingerprintManager.AuthenticationCallback {

    public final Context context;
    public ClickActionListener listener;
    public boolean cancelled;
    public CancellationSignal cancellationSignal;

    public FingerprintAuthController(Context context) {
        this.context = context;
    }

    /**
     * A null listener makes every event a no-op; a listener of any other type throws
     * ClassCastException at the cast.
     */
    public final void dispatchEvent(int status, CharSequence helpMsg, int eventType) {
        ClickActionListener listener = this.listener;
        if (listener != null) {
            AppLockActivity activity = (AppLockActivity) listener;
            if (eventType != 1000) {
                if (eventType != 2000) {
                    if (eventType != 3000) {
                        // Success drops the package from MyAppLockService.lockedPackages; a
                        // ConcurrentModificationException instead posts AppLockRunnable(activity,
                        // 2) one second later.
                        if (eventType == 4000) {
                            String packageName = activity.lockedPackageName;
                            if (packageName != null) {
                                ArrayList lockedPackages = MyAppLockService.lockedPackages;
                                if (lockedPackages != null) {
                                    try {
                                        lockedPackages.remove(packageName);
                                    } catch (ConcurrentModificationException e) {
                                        new Handler().postDelayed(new AppLockRunnable(activity, 2), 1000L);
                                    }
                                }
                            }
                            // Marks the activity unlocked before posting the follow-up runnable to
                            // the container view, so that runnable runs after this callback
                            // returns.
                            activity.unlocked = true;
                            activity.binding.container.post(new AppLockRunnable(activity, 5));
                            return;
                        }
                        return;
                    }

                    // msg handler
                    if (status != 566) {
                        return;
                    }

                    // A message containing "many attempts" always hides the fingerprint view.
                    // Otherwise a pending retry is consumed: all queued handler work is cleared
                    // and a fresh retry is posted after 1.2 s.
                    if (helpMsg == null || !(helpMsg + "").contains("many attempts")) {
                        if (activity.retryPending) {
                            activity.retryPending = false;
                            Handler handler = activity.handler;
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(new AppLockRunnable(activity, 1), 1200L);
                        } else {
                            activity.binding.fingerprintView.setVisibility(View.GONE);
                        }
                    } else {
                        activity.binding.fingerprintView.setVisibility(View.GONE);
                    }
                    return;
                }

                // when finger failed
                try {
                    // Vibrates for 100 ms on a failed match; any exception from the vibrator is
                    // swallowed.
                    Vibrator vibrator = activity.vibrator;
                    if (vibrator != null) {
                        vibrator.vibrate(100L);
                    }
                } catch (Exception e) {
                }
                return;
            }
            return;
        }
    }

    public final void startListening(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
        this.cancelled = true;
        this.cancellationSignal = new CancellationSignal();
        // 0 is PackageManager.PERMISSION_GRANTED; without the permission authenticate is never
        // called and no callbacks arrive.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.USE_FINGERPRINT") != 0) {
            return;
        }
        fingerprintManager.authenticate(cryptoObject, this.cancellationSignal, 0, this, null);
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errorString) {
        super.onAuthenticationError(errorCode, errorString);
        // Errors are passed on as event 1000, which dispatchEvent ignores.
        dispatchEvent(errorCode, errorString, 1000);
    }

    @Override
    public final void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
        dispatchEvent(helpCode, helpString, 3000);
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        dispatchEvent(-1, null, 2000);
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {

        super.onAuthenticationSucceeded(authenticationResult);
        dispatchEvent(-1, null, 4000);
    }
}
