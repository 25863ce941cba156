/*
 * Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads, not served): initialisation completes at once (on the main thread) with
 * every adapter ready.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static final InitializationStatus STATUS = new InitializationStatus() {
        @Override
        public Map<String, AdapterStatus> getAdapterStatusMap() {
            // Empty in this stub; the SDK's map holds one status for each adapter it started.
            return Collections.emptyMap();
        }
    };
    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        initialized = true;
        Log.i("Ads", "MobileAds initialised (stand-in: no ads will be served)");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(STATUS));
        }
    }

    public static InitializationStatus getInitializationStatus() {
        return initialized ? STATUS : null;
    }

    /**
     * Ignored here; the SDK mutes ad audio.
     */
    public static void setAppMuted(boolean muted) {
    }

    /**
     * Ignored here as well.
     */
    public static void setAppVolume(float volume) {
    }
}
