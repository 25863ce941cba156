package app.init;

import app.plugins.Plugin;
import app.settings.Settings;

import registry.RegistryEntry;

public final class AppInitializer implements Plugin, RegistryEntry {
    public AppInitializer() {
        // The Settings instance is created and then discarded.
        new Settings(null, 1);
    }

    public AppInitializer(int first, int second) {
        setup(first, second);
    }

    public AppInitializer(int mode) {
        setupForMode(mode);
    }

    private void setup(int first, int second) {
    }

    /**
     * Mode 1 maps to setup(1, 0); every other mode maps to setup(0, 0).
     */
    private void setupForMode(int mode) {
        if (mode != 1) {
            setup(0, 0);
            return;
        }
        setup(1, 0);
    }
}
