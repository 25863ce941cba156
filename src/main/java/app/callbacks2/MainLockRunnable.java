/*
 * Runs one of several main-lock-screen tasks chosen by actionId. It can switch the screen to
 * fingerprint mode and start a scan, ask the camera to autofocus with the unlock callback, or
 * leave the lock screen after unlocking. The fingerprint branch reuses the activity's
 * LockAuthCallback, gives it a fresh CancellationSignal and a MainLockCallback state, then calls
 * FingerprintManager.authenticate. Exceptions in the fingerprint and camera branches are caught
 * and dropped, so a failure ends the task silently.
 */
package app.callbacks2;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import fingerprint.LockAuthCallback;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.MainLockActivity;

public final class MainLockRunnable implements Runnable {
    /**
     * Chooses the branch of run; it is fixed at construction.
     */
    public final int actionId;
    public final MainLockActivity activity;

    public MainLockRunnable(MainLockActivity mainLockActivity, int i) {
        this.actionId = i;
        this.activity = mainLockActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0: {
                MainLockActivity activity = this.activity;
                int constant = MainLockActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The view switch happens before any check, so the fingerprint icon shows even
                    // if the scan below never starts.
                    activity.getBinding().fingerprintIcon.setVisibility(0);
                    activity.getBinding().pinContainer.setVisibility(8);
                    // A new CancellationSignal is required, since a signal that has been cancelled
                    // stays cancelled and cannot serve a new authenticate call.
                    LockAuthCallback lockAuthCallback = activity.fingerprintCallback;
                    if (lockAuthCallback != null) {
                        lockAuthCallback.cancellationSignal = new CancellationSignal();
                        lockAuthCallback.cancelled = false;
                    }
                    LockAuthCallback lockAuthCallback2 = activity.fingerprintCallback;
                    if (lockAuthCallback2 != null) {
                        FingerprintManager fingerprintManager = activity.fingerprintManager;
                        // If fingerprintManager or cryptoObject is unset, an
                        // UninitializedPropertyAccessException is thrown. The catch below absorbs
                        // it, so no scan starts.
                        if (fingerprintManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fingerprintManager");
                            throw null;
                        }
                        FingerprintManager.CryptoObject cryptoObject = activity.cryptoObject;
                        if (cryptoObject == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cryptoObject");
                            throw null;
                        }
                        // The state is set before authenticate, so every result the callback
                        // receives goes to a MainLockCallback built with 0.
                        lockAuthCallback2.state = new MainLockCallback(activity, 0);
                        lockAuthCallback2.cancellationSignal = new CancellationSignal();
                        lockAuthCallback2.cancelled = false;
                        // Flags 0 and a null handler make FingerprintManager deliver callbacks on
                        // the main thread's looper.
                        fingerprintManager.authenticate(cryptoObject, lockAuthCallback2.cancellationSignal, 0, lockAuthCallback2, null);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 1: {
                MainLockActivity activity = this.activity;
                int constant = MainLockActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // Case 1 and the default branch are identical: an autofocus request whose
                    // result goes to unlockCallback, with any camera error ignored.
                    activity.getCamera().autoFocus(activity.unlockCallback);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 2: {
                MainLockActivity activity = this.activity;
                int constant = MainLockActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION, so MainActivity opens without a
                // transition.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(65536);
                // From app lock, finishAffinity closes the task and MainActivity is never opened.
                // From recents, MainActivity opens and the fake-lock flag is cleared only when the
                // fake lock was used. Otherwise the flag is cleared and MainActivity opens; the
                // last two paths also show the post-unlock ad and finish.
                if (activity.fromAppLock) {
                    activity.finishAffinity();
                    return;
                } else if (activity.fromRecent) {
                    if (activity.fromFakeLock) {
                        activity.getSharePreferenceUtils().setFromFakeLocker(false);
                        activity.startActivity(intent);
                    }
                    activity.showAfterUnlockAd();
                    activity.finishWithAds();
                    return;
                } else {
                    activity.getSharePreferenceUtils().setFromFakeLocker(false);
                    activity.startActivity(intent);
                    activity.showAfterUnlockAd();
                    activity.finishWithAds();
                    return;
                }
            }
            default: {
                MainLockActivity activity = this.activity;
                int constant = MainLockActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    activity.getCamera().autoFocus(activity.unlockCallback);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }
    }
}
