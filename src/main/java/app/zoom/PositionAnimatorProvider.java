package app.zoom;

import app.zoom.animation.PositionAnimator;

/**
 * Implemented by anything that hands out a PositionAnimator without exposing its own class.
 */
public interface PositionAnimatorProvider {
    public PositionAnimator getPositionAnimator();
}
