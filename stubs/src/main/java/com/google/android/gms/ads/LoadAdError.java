/*
 * Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, not served): the load failure; noFill() is the SDK's "No fill." answer that every
 * load of the stand-in ends in.
 */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public static final String SDK_DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain, AdError cause, Object responseInfo) {
        super(code, message, domain, cause);
    }

    /** The SDK's no-fill error. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", SDK_DOMAIN, null, null);
    }

    public Object getResponseInfo() {
        return null;
    }
}
