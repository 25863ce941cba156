/*
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (not served): recorded
 * exceptions, logs and keys are written to android.util.Log instead of being reported.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Logs a non-fatal exception with its stack trace. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        if (collectionEnabled) {
            Log.e(TAG, "Non-fatal exception recorded", throwable);
        }
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, message);
        }
    }

    public void setCustomKey(String key, String value) {
        // Only logged here; the SDK attaches the pair to crash reports.
        log("key " + key + "=" + value);
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setUserId(String identifier) {
        log("userId=" + identifier);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Held in memory only; the SDK persists it across launches.
        collectionEnabled = enabled;
    }
}
