/*
 * Handles fingerprint results for the lock screen by casting state to MainLockCallback and acting
 * on its activity. Error and success are ignored once cancelled is true, while failure always
 * vibrates and help does nothing. Success leaves the lock screen: from the app lock it finishes
 * the whole task affinity, otherwise it opens MainActivity, shows the post-unlock ad and finishes,
 * with transitions disabled.
 */
package fingerprint;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Vibrator;
import android.view.View;

import app.callbacks2.MainLockCallback;

import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.MainLockActivity;

/**
 * Callback for the lock screen. The state field must be a MainLockCallback; type 0 and
 * every other type drive the same MainLockActivity with slightly different UI.
 */
public final class LockAuthCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * Must be set through setListener before any callback arrives; a null or non-MainLockCallback
     * value throws at the cast.
     */
    public LockCallback state;
    public boolean cancelled;
    public CancellationSignal cancellationSignal;

    /** The lock screen callback (same as state). */
    public final LockCallback getListener() {
        return this.state;
    }

    public final void setListener(LockCallback listener) {
        this.state = listener;
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public final void onAuthenticationHelp(int helpCode, CharSequence helpString) {
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public final void onAuthenticationError(int errMsgId, CharSequence errString) {
        // After cancellation, late error callbacks are ignored so the PIN UI is not changed again.
        if (!this.cancelled) {

            MainLockCallback state = (MainLockCallback) this.state;
            int type = state.type;
            MainLockActivity activity = state.activity;

            switch (type) {
                // Type 0 removes the icon from layout with GONE, other types keep its space with
                // INVISIBLE; both reveal the PIN entry.
                case 0:
                    activity.getBinding().fingerprintIcon.setVisibility(View.GONE);
                    activity.getBinding().pinContainer.setVisibility(View.VISIBLE);
                    break;

                default:
                    activity.getBinding().fingerprintIcon.setVisibility(View.INVISIBLE);
                    activity.getBinding().pinContainer.setVisibility(View.VISIBLE);
                    break;
            }


        }
    }

    // FINGERPRINT SUCCESS
    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (!this.cancelled) {

            MainLockCallback state = (MainLockCallback) this.state;
            int type = state.type;
            MainLockActivity activity = state.activity;

            switch (type) {
                case 0:
                    // Coming from the app lock, the activity finishes its affinity instead of
                    // opening MainActivity.
                    if (activity.fromAppLock) {
                        activity.finishAffinity();
                    } else {
                        activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                        activity.showAfterUnlockAd();
                        activity.finishWithAds();
                    }
                    activity.overridePendingTransition(0, 0);
                    break;

                default:
                    Intent intent = new Intent(activity, MainActivity.class);

                    if (activity.fromAppLock) {

                        activity.finishAffinity();

                    } else if (activity.fromRecent) {
                        if (activity.fromFakeLock) {
                            activity.getSharePreferenceUtils().setFromFakeLocker(false);
                            activity.startActivity(intent);
                        }
                        activity.showAfterUnlockAd();
                        activity.finishWithAds();
                    } else {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.showAfterUnlockAd();
                        activity.finishWithAds();
                    }
                    // Disables the transition animation on every success path.
                    activity.overridePendingTransition(0, 0);
                    break;
            }
        }
    }

    // when fingerprint failed
    @Override
    public final void onAuthenticationFailed() {
        // Unlike the other callbacks this is not gated on cancelled; both branches vibrate for 100
        // ms when a vibrator exists.
        MainLockCallback state = (MainLockCallback) this.state;
        int type = state.type;
        MainLockActivity activity = state.activity;

        switch (type) {
            case 0:
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }
                break;

            default:
                Vibrator vibrator2 = activity.vibrator;
                if (vibrator2 != null) {
                    vibrator2.vibrate(100);
                }
                break;
        }
    }

}
