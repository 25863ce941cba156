/*
 * Holds one log tag shared by broadcast-driven constraint trackers, built once at class load by
 * prefixing a fixed name through the WorkManager logger.
 */
package app.constraint;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

public abstract class BroadcastReceiverConstraintLogTag {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"BrdcstRcvrCnstrntTrckr\")");
        TAG = tag;
    }
}
