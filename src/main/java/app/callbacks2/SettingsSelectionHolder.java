/*
 * Pairs a SettingsActivity with an array of ids; the array is stored as passed, not copied, so
 * later changes to it show here.
 */
package app.callbacks2;

import vault.gallery.lock.activity.SettingsActivity;

public final class SettingsSelectionHolder {
    public final SettingsActivity activity;
    public final long[] ids;

    public SettingsSelectionHolder(SettingsActivity settingsActivity, long[] ids) {
        this.activity = settingsActivity;
        this.ids = ids;
    }
}
