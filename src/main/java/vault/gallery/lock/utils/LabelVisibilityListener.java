/*
 * Runs a callback whenever the labelVisibility preference changes and ignores every other key.
 */
package vault.gallery.lock.utils;

import android.content.SharedPreferences;

import app.callbacks.SimpleCallback;

public final class LabelVisibilityListener implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
    public final String key = "labelVisibility";

    public final SimpleCallback onChange;

    public LabelVisibilityListener(SimpleCallback simpleCallback) {
        this.onChange = simpleCallback;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Calling equals on the constant key means a null changed key does not throw; it simply
        // does not match.
        if (this.key.equals(str) != false) {
            this.onChange.invoke();
        }
    }
}
