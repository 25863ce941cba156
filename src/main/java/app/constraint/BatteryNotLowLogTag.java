/*
 * Holds one log tag for battery-not-low tracking, built once at class load by prefixing a fixed
 * name through the WorkManager logger.
 */
package app.constraint;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

public abstract class BatteryNotLowLogTag {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("BatteryNotLowTracker");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"BatteryNotLowTracker\")");
        TAG = tag;
    }
}
