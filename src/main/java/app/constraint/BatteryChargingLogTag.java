/*
 * Holds one log tag for battery-charging tracking, built once at class load by prefixing a fixed
 * name through the WorkManager logger.
 */
package app.constraint;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

public abstract class BatteryChargingLogTag {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("BatteryChrgTracker");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"BatteryChrgTracker\")");
        TAG = tag;
    }
}
