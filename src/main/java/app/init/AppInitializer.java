/*
 * Holds no state; every constructor routes to setup, which is empty, so building one has no
 * effect.
 */
package app.init;

public final class AppInitializer {
    public AppInitializer() {
    }

    public AppInitializer(int first, int second) {
        setup(first, second);
    }

    public AppInitializer(int mode) {
        setupForMode(mode);
    }

    private void setup(int first, int second) {
    }

    private void setupForMode(int mode) {
        // Mode 1 maps to setup(1, 0); any other mode maps to setup(0, 0).
        if (mode != 1) {
            setup(0, 0);
            return;
        }
        setup(1, 0);
    }
}
