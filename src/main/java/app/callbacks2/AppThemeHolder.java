/*
 * Holds a single AppThemeActivity reference, fixed at construction, for later use.
 */
package app.callbacks2;

import vault.gallery.lock.activity.AppThemeActivity;

public final class AppThemeHolder {
    public final AppThemeActivity activity;

    public AppThemeHolder(AppThemeActivity appThemeActivity) {
        this.activity = appThemeActivity;
    }
}
