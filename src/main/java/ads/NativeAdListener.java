/*
 * Callbacks for a native ad configuration and for a loaded ad with its configuration.
 */
package ads;

import vault.gallery.lock.monetise.NativeConfig;

public interface NativeAdListener {
    void onConfigured(NativeConfig nativeConfig);

    void onNativeLoaded(AdHolder adHolder, NativeConfig nativeConfig);
}
