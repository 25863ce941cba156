package app.browser;

import android.widget.ProgressBar;

/**
 * A page progress bar under animation; AnimationEndListener (any id above 2) hides it and sets it
 * to 100 when the animation ends.
 */
public final class ProgressBarAnimator {
    public final Binding binding;

    public ProgressBarAnimator(ProgressBar progressBar) {
        this.binding = new Binding(progressBar);
    }

    /** The views of the animated bar. */
    public static final class Binding {
        public final ProgressBar progressBar;

        public Binding(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }
    }
}
