/*
 * Turns a WebView download request into a call to the activity's handleDownload, with a category
 * code chosen from the MIME type of the guessed file name.
 */
package app.browser;

import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import vault.gallery.lock.browser.SafeBrowseActivity;

public final class BrowserDownloadListener implements DownloadListener {
    public final SafeBrowseActivity activity;

    public BrowserDownloadListener(SafeBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The name is guessed from the URL, Content-Disposition and MIME type, then passed through
        // getMimeType. The first of "image", "video" or "audio" found in the result picks 891, 693
        // or 695. Anything else picks 697.
        String fileName = SafeBrowseActivity.getMimeType(URLUtil.guessFileName(url, contentDisposition, mimetype));
        if (fileName.contains("image")) {
            activity.handleDownload(891, url);
        } else if (fileName.contains("video")) {
            activity.handleDownload(693, url);
        } else if (fileName.contains("audio")) {
            activity.handleDownload(695, url);
        } else
            activity.handleDownload(697, url);
    }
}
