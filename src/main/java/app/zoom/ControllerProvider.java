/*
 * Interface for a type that hands out its GestureController.
 */
package app.zoom;

import com.alexvasilkov.gestures.GestureController;

public interface ControllerProvider {
    public GestureController getController();
}
