/*
 * Holds a reference to a SettingsActivity and nothing else; it has no behaviour of its own.
 */
package app.callbacks2;

import vault.gallery.lock.activity.SettingsActivity;

public final class SettingsActivityHolder {
    public final SettingsActivity activity;

    public SettingsActivityHolder(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
