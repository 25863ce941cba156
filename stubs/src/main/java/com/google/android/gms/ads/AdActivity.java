/*
 * Stand-in for com.google.android.gms.ads.AdActivity (Google Mobile Ads, not served): the SDK's full-screen ad activity; with no ad to show it finishes at once.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public final class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
