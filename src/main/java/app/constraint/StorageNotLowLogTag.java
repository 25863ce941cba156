/*
 * Holds one log tag for storage-not-low tracking, built once at class load by prefixing a fixed
 * name through the WorkManager logger.
 */
package app.constraint;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

public abstract class StorageNotLowLogTag {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("StorageNotLowTracker");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"StorageNotLowTracker\")");
        TAG = tag;
    }
}
