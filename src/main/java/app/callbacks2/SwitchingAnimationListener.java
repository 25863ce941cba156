package app.callbacks2;

import android.view.View;
import android.view.animation.Animation;

import app.browser.BrowserPageClient;

/**
 * Animation listener whose target depends on kind; kind 3 (the only one used) is the browser
 * page client, whose overlay is hidden once its fade-out ends.
 */
public final class SwitchingAnimationListener implements Animation.AnimationListener {
    public final Object target;
    public final int kind;

    public SwitchingAnimationListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The faded overlay no longer covers the page.
        ((BrowserPageClient) this.target).activity.overlayView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
