/*
 * Holds the base constraint-tracker log tag, built once at class load by prefixing a fixed name
 * through the WorkManager logger.
 */
package app.constraint;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConstraintTrackerLogTag {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("ConstraintTracker");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"ConstraintTracker\")");
        TAG = tag;
    }
}
