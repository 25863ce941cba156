package app.zoom;

import app.zoom.gestures.GestureController;

/**
 * Implemented by anything that hands out a GestureController without exposing its class.
 */
public interface ControllerProvider {
    public GestureController getController();
}
