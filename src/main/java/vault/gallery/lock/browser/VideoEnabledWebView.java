package vault.gallery.lock.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.browser.VideoChromeClient;
import app.browser.VideoJsBridge;

/**
 * WebView that keeps its VideoChromeClient (in webView) and exposes VideoJsBridge to page script
 * as "_VideoEnabledWebView", so the end of an HTML5 video can leave fullscreen.
 */
public final class VideoEnabledWebView extends WebView {
    public VideoChromeClient webView;

    public VideoEnabledWebView(Context context) {
        super(context);
        addBridge();
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addBridge();
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addBridge();
    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    private void addBridge() {
        if (!isInEditMode()) {
            addJavascriptInterface(new VideoJsBridge(this), "_VideoEnabledWebView");
        }
    }

    @Override
    public final void setWebChromeClient(WebChromeClient client) {
        this.webView = client instanceof VideoChromeClient ? (VideoChromeClient) client : null;
        super.setWebChromeClient(client);
    }

    /**
     * True when a page video is shown fullscreen.
     */
    public final boolean isVideoFullscreen() {
        return webView != null && webView.isFullscreen;
    }
}
