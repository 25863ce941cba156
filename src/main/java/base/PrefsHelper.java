/*
 * Stores one boolean under key and saves it with apply, which writes asynchronously and reports no
 * failure.
 */
package base;

import android.content.SharedPreferences;

/**
 * Writes one boolean preference.
 */
public final class PrefsHelper {
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
