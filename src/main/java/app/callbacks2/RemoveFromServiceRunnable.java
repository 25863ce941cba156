/*
 * Retries removing the lock activity's package from MyAppLockService.lockedPackages after an
 * earlier attempt hit a ConcurrentModificationException. Both modes do the same removal; mode only
 * records which callback posted it, 0 for cancel and 1 for end. packageName is read when run()
 * executes, not when the runnable is posted.
 */
package app.callbacks2;

import vault.gallery.lock.service.MyAppLockService;

public final class RemoveFromServiceRunnable implements Runnable {
    public final int mode;
    public final AnimationEndListener2 owner;

    public RemoveFromServiceRunnable(AnimationEndListener2 animationEndListener2, int i) {
        this.mode = i;
        this.owner = animationEndListener2;
    }

    @Override
    public final void run() {
        int i = this.mode;
        AnimationEndListener2 animationEndListener2 = this.owner;
        switch (i) {
            case 0:
                animationEndListener2.getClass();
                MyAppLockService.lockedPackages.remove(animationEndListener2.activity.packageName);
                return;
            default:
                animationEndListener2.getClass();
                MyAppLockService.lockedPackages.remove(animationEndListener2.activity.packageName);
                return;
        }
    }
}
