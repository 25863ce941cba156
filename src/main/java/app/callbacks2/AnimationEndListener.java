/*
 * Handles the end of an animation for one of four kinds of owner, chosen by id. Ids 0 to 2 empty
 * the animation container of a lock screen, and ids 0 and 1 also clear that screen's isAnimating
 * flag. Any other id hides a progress bar. The target is cast according to id, so the id and the
 * target given to the constructor must agree, or a ClassCastException follows.
 */
package app.callbacks2;

import kotlin.jvm.internal.Intrinsics;
import android.view.animation.Animation;

import vault.gallery.lock.activity.AppLockActivity;
import vault.gallery.lock.activity.MainLockActivity;
import vault.gallery.lock.activity.SetMainLockPinActivity;

public final class AnimationEndListener implements Animation.AnimationListener {

    /**
     * Picks the branch in every callback: 0, 1 and 2 have their own cases, and every other value
     * falls to the default.
     */
    public final int id;

    public final Object target;

    public AnimationEndListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int id = this.id;
        Object target = this.target;
        switch (id) {
            case 0:
                {
                    AppLockActivity this$0 = (AppLockActivity) target;
                    // The views are removed first, then isAnimating is reset, so the flag is false
                    // only after the container is empty.
                    this$0.animationContainer.removeAllViews();
                    this$0.isAnimating = false;
                    return;
                }
            case 1:
                {
                    // Throws NullPointerException if a null animation arrives; case 0 does not
                    // make this check.
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    MainLockActivity this$0 = (MainLockActivity) target;
                    this$0.getBinding().animationContainer.removeAllViews();
                    this$0.isAnimating = false;
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(animation, "animation");
                ((SetMainLockPinActivity) target).getBinding().animationContainer.removeAllViews();
                return;
            default:
                {
                    app.browser.ProgressBarAnimator animator = (app.browser.ProgressBarAnimator) target;
                    // 8 is View.GONE, so the bar is hidden and then left showing 100.
                    animator.binding.progressBar.setVisibility(8);
                    animator.binding.progressBar.setProgress(100);
                    return;
                }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.id) {
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.id) {
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            default:
                return;
        }
    }
}
