package app.net;

import app.network.StartupListener;
import app.startup.Bootstrap;

public final class AppInitializer implements StartupListener {
    static {
        new AppInitializer();
    }

    // Runs the startup call, then always throws.
    public AppInitializer() {
        Bootstrap.start();
        throw null;
    }
}
