/*
 * Closes the lock screen once its animation ends or is cancelled. Both callbacks hide the overlay,
 * drop the activity's package from the lock service's shared lockedPackages list, report RESULT_OK
 * and finish the activity. If the removal collides with another user of the list, a
 * RemoveFromServiceRunnable retries it one second later. Repeat and start events do nothing.
 */
package app.callbacks2;

import android.animation.Animator;
import android.os.Handler;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import app.server.AppContextProvider;
import vault.gallery.lock.activity.AppLockActivity;
import vault.gallery.lock.service.MyAppLockService;

public final class AnimationEndListener2 implements Animator.AnimatorListener {
    public final AppLockActivity activity;

    public AnimationEndListener2(AppLockActivity appLockActivity) {
        this.activity = appLockActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        AppLockActivity appLockActivity = this.activity;
        // 8 is View.GONE, so the overlay stops covering the screen while the activity finishes.
        appLockActivity.binding.lockOverlay.setVisibility(8);
        String str = appLockActivity.packageName;
        // With no package name there is nothing to remove from the service, but the activity still
        // finishes below.
        if (str != null) {
            AppContextProvider appContextProvider = MyAppLockService.sharedConfig;
            ArrayList arrayList = MyAppLockService.lockedPackages;
            if (arrayList != null) {
                try {
                    arrayList.remove(str);
                } catch (ConcurrentModificationException unused) {
                    // The list is in use elsewhere; retry the removal a second later.
                    new Handler().postDelayed(new RemoveFromServiceRunnable(this, 0), 1000L);
                }
            }
        }
        // -1 is Activity.RESULT_OK, and the resultOk flag on the activity mirrors it.
        appLockActivity.setResult(-1);
        appLockActivity.resultOk = true;
        appLockActivity.finish();
        // Passing 0 for both animations turns off the exit transition. The call must follow
        // finish() to apply to it.
        appLockActivity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // These are the same steps as onAnimationCancel. Only the retry runnable's mode differs: 1
        // here instead of 0.
        AppLockActivity appLockActivity = this.activity;
        appLockActivity.binding.lockOverlay.setVisibility(8);
        String str = appLockActivity.packageName;
        if (str != null) {
            AppContextProvider appContextProvider = MyAppLockService.sharedConfig;
            ArrayList arrayList = MyAppLockService.lockedPackages;
            if (arrayList != null) {
                try {
                    arrayList.remove(str);
                } catch (ConcurrentModificationException unused) {
                    // The list is in use elsewhere; retry the removal a second later.
                    new Handler().postDelayed(new RemoveFromServiceRunnable(this, 1), 1000L);
                }
            }
        }
        appLockActivity.setResult(-1);
        appLockActivity.resultOk = true;
        appLockActivity.finish();
        appLockActivity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
