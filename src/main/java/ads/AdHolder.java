/*
 * Immutable record of a loaded ad object, the time it was stored and its AdConfig; only the ad is
 * null-checked.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

public final class AdHolder {
    public final Object nativeAd;
    public final long timestamp;
    public final AdConfig config;

    public AdHolder(Object nativeAd, long timestamp, AdConfig config) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        this.nativeAd = nativeAd;
        this.timestamp = timestamp;
        this.config = config;
    }
}
