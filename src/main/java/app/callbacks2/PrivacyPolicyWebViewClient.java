/*
 * Shows the privacy-policy page's progress indicator when a page starts loading and hides it when
 * the page finishes.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import vault.gallery.lock.activity.PrivacyPolicyActivity;

public final class PrivacyPolicyWebViewClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebViewClient(PrivacyPolicyActivity privacyPolicyActivity) {
        this.activity = privacyPolicyActivity;
    }

    /**
     * Works alongside PrivacyPolicyChromeClient, which hides the same indicator once progress
     * passes 90, so the indicator may already be hidden when this runs.
     */
    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        ((CircularProgressIndicator) this.activity.getBinding().progressBar).hide();
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        ((CircularProgressIndicator) this.activity.getBinding().progressBar).show();
    }
}
