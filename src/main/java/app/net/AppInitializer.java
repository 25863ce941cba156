/*
 * Declares a class whose static initializer constructs it, and construction throws.
 */
package app.net;

public final class AppInitializer {
    static {
        new AppInitializer();
    }

    // Always throws.
    public AppInitializer() {
        throw null;
    }
}
