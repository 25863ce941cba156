/*
 * Interface for a type that hands out its ViewPositionAnimator.
 */
package app.zoom;

import com.alexvasilkov.gestures.animation.ViewPositionAnimator;

public interface PositionAnimatorProvider {
    public ViewPositionAnimator getPositionAnimator();
}
