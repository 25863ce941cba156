/*
 * Keeps the browser activity's toolbar in step with its WebView. Each page start records the URL,
 * shows the progress view, resets the favicon and looks the URL up in the bookmark table to set
 * the bookmark icon. Each page finish shows the refresh view, posts a delayed task and, on one
 * host, removes some page elements. Each resource load re-reads the back/forward history to enable
 * and recolour the arrows. All the state it touches is held in public fields of the activity
 * passed to the constructor.
 */
package app.browser;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.text.StringBuilderUtils;

import app.callbacks2.BackgroundTask;

import vault.gallery.lock.R;
import vault.gallery.lock.browser.SafeBrowseActivity;

public final class BrowserPageClient extends WebViewClient {
    public final SafeBrowseActivity activity;

    public BrowserPageClient(SafeBrowseActivity safeBrowseActivity) {
        this.activity = safeBrowseActivity;
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        SafeBrowseActivity safeBrowseActivity = this.activity;
        // WebView calls this for every resource a page loads, not once per page, so the arrow
        // state is refreshed many times during a single load.
        safeBrowseActivity.forwardButton.setEnabled(webView.canGoForward());
        safeBrowseActivity.backButton.setEnabled(webView.canGoBack());
        safeBrowseActivity.backButton.setImageResource(webView.canGoBack() ? R.drawable.back_browser : R.drawable.back_browser_disabled);
        safeBrowseActivity.forwardButton.setImageResource(webView.canGoForward() ? R.drawable.next_browser : R.drawable.next_browser_disabled);
        super.onLoadResource(webView, str);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        SafeBrowseActivity safeBrowseActivity = this.activity;
        // 8 and 0 are View.GONE and View.VISIBLE. On finish the clear and progress views hide and
        // the refresh view shows, which reverses the progress state set in onPageStarted.
        safeBrowseActivity.clearView.setVisibility(8);
        safeBrowseActivity.refreshView.setVisibility(0);
        safeBrowseActivity.progressView.setVisibility(8);
        // Runs BackgroundTask code 11 with this client on the current thread's looper, half a
        // second after the finish callback; what that code does is defined in BackgroundTask.
        new Handler().postDelayed(new BackgroundTask(this, 11), 500L);
        // Remove some Instagram page elements by their class names
        if (str.contains("www.instagram.com")) {
            // Each script is a separate load and removes only the first element with that class.
            // If nothing matches, [0] is undefined and that script fails in the page without
            // stopping the other two.
            webView.loadUrl("javascript:document.getElementsByClassName('_ovg3g')[0].remove();");
            webView.loadUrl("javascript:document.getElementsByClassName('_9sso8')[0].remove();");
            webView.loadUrl("javascript:document.getElementsByClassName('_jj6py')[0].remove();");
        }
        super.onPageFinished(webView, str);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        SafeBrowseActivity safeBrowseActivity = this.activity;
        safeBrowseActivity.currentUrl = str;
        safeBrowseActivity.clearView.setVisibility(8);
        safeBrowseActivity.refreshView.setVisibility(8);
        safeBrowseActivity.progressView.setVisibility(0);
        // The globe icon is set first so that a page without a favicon does not keep the previous
        // page's icon; a non-null bitmap then replaces it.
        safeBrowseActivity.faviconView.setImageBitmap(BitmapFactory.decodeResource(safeBrowseActivity.getResources(), R.drawable.browser_globe));
        if (bitmap != null) {
            safeBrowseActivity.faviconView.setImageBitmap(bitmap);
        }
        // Check whether the started URL is already stored as a bookmark
        BookmarkDatabase dBHelper = safeBrowseActivity.bookmarkHelper;
        boolean bookmarked = true;
        // The page URL is bound as the "?" argument rather than pasted into the SQL, so quotes in
        // a URL cannot break the query. A match must be exact: a stored URL without a trailing
        // slash does not match the same URL with one. The query runs synchronously on the
        // callback's thread.
        Cursor rawQuery = dBHelper.getReadableDatabase().rawQuery(StringBuilderUtils.append(new StringBuilder("SELECT * from ").append(dBHelper.tableName).append(" where "), dBHelper.urlColumn, "=?"), new String[]{str});
        if (rawQuery.getCount() <= 0) {
            bookmarked = false;
        }
        rawQuery.close();
        // The flag is stored on the activity before the icon is chosen, so isBookmarked always
        // agrees with the icon this method sets.
        safeBrowseActivity.isBookmarked = bookmarked;
        if (safeBrowseActivity.isBookmarked) {
            safeBrowseActivity.bookmarkButton.setImageResource(R.drawable.bookmark_press);
        } else {
            safeBrowseActivity.bookmarkButton.setImageResource(R.drawable.bookmark_unpress);
        }
        super.onPageStarted(webView, str, bitmap);
    }
}
