/*
 * Runs one of several actions on an AppLockActivity, chosen by the index fixed at construction.
 * Indices 0, 2, 3 and any value outside 0–5 remove the activity's current package from the static
 * lockedPackages list of MyAppLockService. Index 1 restarts fingerprint listening. Index 4 asks
 * the camera to autofocus. Index 5 starts a reveal animation; if that throws, it unlocks and
 * closes the activity instead. Index 6 is posted only by that fallback, to retry the removal.
 */
package app.callbacks2;

public final class AppLockRunnable implements java.lang.Runnable {
    /**
     * Chooses the branch in run(); the value never changes, so the same instance always does the
     * same thing.
     */
    public final int index;
    public final vault.gallery.lock.activity.AppLockActivity activity;

    public AppLockRunnable(vault.gallery.lock.activity.AppLockActivity appLockActivity, int index) {
        this.index = index;
        this.activity = appLockActivity;
    }

    @Override
    public final void run() {
        int index = this.index;
        vault.gallery.lock.activity.AppLockActivity activity = this.activity;
        switch (index) {
            case 0:
                int i = vault.gallery.lock.activity.AppLockActivity.DEFAULT_VALUE;
                activity.getClass();
                // ArrayList.remove(Object) drops only the first equal entry, so a package listed
                // twice stays in the list once.
                vault.gallery.lock.service.MyAppLockService.lockedPackages.remove(activity.currentPackage);
                return;
            case 1:
                fingerprint.FingerprintAuthController fingerprintAuthController = activity.fingerprintController;
                // FingerprintManager exists only from API 23, so below that, or with no
                // controller, this case does nothing.
                if (fingerprintAuthController != null && android.os.Build.VERSION.SDK_INT >= 23) {
                    fingerprint.FingerprintSetup fingerprintSetup = activity.fingerprintSetup;
                    android.hardware.fingerprint.FingerprintManager fingerprintManager = fingerprintSetup.fingerprintManager;
                    android.hardware.fingerprint.FingerprintManager.CryptoObject cryptoObject = fingerprintSetup.cryptoObject;
                    // The flag is cleared, and any signal left from an earlier listen is cancelled
                    // and dropped, before startListening begins a new request.
                    fingerprintAuthController.cancelled = false;
                    if (fingerprintAuthController.cancellationSignal != null) {
                        fingerprintAuthController.cancellationSignal.cancel();
                        fingerprintAuthController.cancellationSignal = null;
                    }
                    fingerprintAuthController.startListening(fingerprintManager, cryptoObject);
                    return;
                }
                return;
            case 2:
                int i2 = vault.gallery.lock.activity.AppLockActivity.DEFAULT_VALUE;
                activity.getClass();
                vault.gallery.lock.service.MyAppLockService.lockedPackages.remove(activity.currentPackage);
                return;
            case 3:
                int i3 = vault.gallery.lock.activity.AppLockActivity.DEFAULT_VALUE;
                activity.getClass();
                vault.gallery.lock.service.MyAppLockService.lockedPackages.remove(activity.currentPackage);
                return;
            case 4:
                int i4 = vault.gallery.lock.activity.AppLockActivity.DEFAULT_VALUE;
                activity.getClass();
                // Any exception from autoFocus is swallowed, including a NullPointerException when
                // camera is null.
                try {
                    activity.camera.autoFocus(activity.autoFocusCallback);
                    return;
                } catch (java.lang.Exception e) {
                    return;
                }
            case 5:
                int i5 = vault.gallery.lock.activity.AppLockActivity.DEFAULT_VALUE;
                activity.getClass();
                try {
                    // The reveal is centred horizontally, for example x=1080 and y=1920 gives
                    // startRevealAnimation(contentLayout, 540, 1920, 1080, 1920).
                    int i6 = activity.x;
                    activity.startRevealAnimation(activity.binding.contentLayout, i6 / 2, activity.y, i6, activity.y);
                    return;
                } catch (java.lang.Exception e2) {
                    // This fallback unlocks immediately when the animation cannot start.
                    java.lang.String str = activity.currentPackage;
                    if (str != null) {
                        java.util.ArrayList arrayList = vault.gallery.lock.service.MyAppLockService.lockedPackages;
                        if (arrayList != null) {
                            try {
                                arrayList.remove(str);
                            } catch (java.util.ConcurrentModificationException e3) {
                                // If the list is changed during removal, the removal is retried
                                // once after 1000 ms with index 6, which reaches the default
                                // branch. Handler() binds to the calling thread's Looper.
                                new android.os.Handler().postDelayed(new AppLockRunnable(activity, 6), 1000);
                            }
                        }
                    }
                    // -1 is Activity.RESULT_OK. unlocked is set before finish(), and the exit
                    // transition becomes a fade-out with no enter animation.
                    activity.setResult(-1);
                    activity.unlocked = true;
                    activity.finish();
                    activity.overridePendingTransition(0, vault.gallery.lock.R.anim.lock_fade_out);
                    return;
                }
            default:
                int i7 = vault.gallery.lock.activity.AppLockActivity.DEFAULT_VALUE;
                activity.getClass();
                // Also serves the delayed retry posted with index 6.
                vault.gallery.lock.service.MyAppLockService.lockedPackages.remove(activity.currentPackage);
                return;
        }
    }
}
