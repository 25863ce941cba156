/*
 * Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, not served): a request with no targeting; the error codes of the SDK.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int ERROR_CODE_APP_ID_MISSING = 8;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public Builder addKeyword(String keyword) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
