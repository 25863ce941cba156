/*
 * Exposes notifyVideoEnd to page JavaScript. WebView calls such methods on a background thread, so
 * the method posts BackgroundTask code 12, with this bridge, to the main looper instead of
 * touching views directly.
 */
package app.browser;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.callbacks2.BackgroundTask;

import vault.gallery.lock.browser.VideoEnabledWebView;

public final class VideoJsBridge {
    public final VideoEnabledWebView webView;

    public VideoJsBridge(VideoEnabledWebView videoEnabledWebView) {
        this.webView = videoEnabledWebView;
    }

    @JavascriptInterface
    public void notifyVideoEnd() {
        new Handler(Looper.getMainLooper()).post(new BackgroundTask(this, 12));
    }
}
