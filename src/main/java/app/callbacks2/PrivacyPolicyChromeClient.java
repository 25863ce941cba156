/*
 * Hides the privacy-policy page's progress indicator once loading passes 90 percent.
 */
package app.callbacks2;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import vault.gallery.lock.activity.PrivacyPolicyActivity;

public final class PrivacyPolicyChromeClient extends WebChromeClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyChromeClient(PrivacyPolicyActivity privacyPolicyActivity) {
        this.activity = privacyPolicyActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int progress) {
        // The check is strict: 91 and above hide the indicator, while 90 does not. WebView reports
        // progress from 0 to 100.
        if (progress > 90) {
            ((CircularProgressIndicator) this.activity.getBinding().progressBar).hide();
        }
    }
}
