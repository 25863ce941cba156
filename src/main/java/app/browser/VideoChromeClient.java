/*
 * Connects the browser's WebView to the activity. It swaps the three bars for a container holding
 * full-screen HTML5 video and shows a loading view while video prepares. It also feeds page
 * progress, favicon and title back to the activity. enterFullscreen and exitFullscreen share
 * isFullscreen, fullscreenContainer and customViewCallback, and exiting restores the bars. Each
 * received title is also written to the history database.
 */
package app.browser;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.misc.MultiRoleHandler;

import vault.gallery.lock.browser.SafeBrowseActivity;
import vault.gallery.lock.browser.VideoEnabledWebView;

public final class VideoChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public final SafeBrowseActivity activity;
    public final View toolbar, searchBar, bottomBar;
    public final ViewGroup videoContainer;
    public final View loadingView;
    public final VideoEnabledWebView webView;
    /**
     * Set by enterFullscreen and cleared by exitFullscreen. It guards exit, so repeated hide or
     * completion calls do nothing.
     */
    public boolean isFullscreen;
    public android.widget.FrameLayout fullscreenContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Optional observer told of each switch into and out of full screen. When it is null, nobody
     * is told.
     */
    public MultiRoleHandler listener;

    public VideoChromeClient(SafeBrowseActivity activity, final View toolbar, final View searchBar, final View bottomBar, final ViewGroup videoContainer, final View loadingView, final VideoEnabledWebView webView) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.searchBar = searchBar;
        this.bottomBar = bottomBar;
        this.videoContainer = videoContainer;
        this.loadingView = loadingView;
        this.webView = webView;
        this.isFullscreen = false;
    }

    /**
     * Shows and returns the supplied loading view, or the WebChromeClient default when none was
     * given.
     */
    public final View obtainLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        } else {
            return super.getVideoLoadingProgressView();
        }
    }

    @Override
    public final View getVideoLoadingProgressView() {
        return obtainLoadingView();
    }

    public final void exitFullscreen() {
        if (isFullscreen) {

            videoContainer.setVisibility(View.INVISIBLE);
            videoContainer.removeView(fullscreenContainer);

            toolbar.setVisibility(View.VISIBLE);
            searchBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);

            // The callback is invoked only when its class name lacks ".chromium.". Other callbacks
            // are simply dropped with the rest of the state.
            if (customViewCallback != null && !customViewCallback.getClass().getName().contains(".chromium.")) {
                customViewCallback.onCustomViewHidden();
            }

            // Clearing the state lets a later onShowCustomView start afresh.
            isFullscreen = false;
            fullscreenContainer = null;
            customViewCallback = null;
            if (listener != null) listener.setFullscreen(false);
        }
    }

    /**
     * The MediaPlayer argument is unused. The loading view is hidden once the media is prepared.
     */
    public final void hideLoadingView(MediaPlayer mp) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onHideCustomView() {
        exitFullscreen();
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        exitFullscreen();
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false marks the error as not handled here, leaving it to the player's default
        // handling.
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        hideLoadingView(mp);
    }

    public final void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        // Only a FrameLayout custom view is accepted. Any other view is ignored, and the state
        // stays unchanged.
        if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;
            View focusedChild = frameLayout.getFocusedChild();

            isFullscreen = true;
            fullscreenContainer = frameLayout;
            customViewCallback = callback;

            toolbar.setVisibility(View.INVISIBLE);
            searchBar.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);

            // -1 is MATCH_PARENT for both dimensions, so the custom view fills the container.
            videoContainer.addView(fullscreenContainer, new ViewGroup.LayoutParams(-1, -1));
            videoContainer.setVisibility(View.VISIBLE);
            // A focused VideoView gets this class as its prepared, completion and error listener,
            // so finishing playback leaves full screen. A SurfaceView, when JavaScript is on, gets
            // the injected end-of-video hook instead.
            if (focusedChild instanceof android.widget.VideoView) {
                VideoView videoView = (VideoView) focusedChild;
                videoView.setOnPreparedListener(this);
                videoView.setOnCompletionListener(this);
                videoView.setOnErrorListener(this);
            } else if (webView != null && webView.getSettings().getJavaScriptEnabled() && focusedChild instanceof SurfaceView) {
                // Injected script reports the end of the HTML5 video back to the web view
                String yt = ("javascript:" + "var _ytrp_html5_video_last;" + "var _ytrp_html5_video = document.getElementsByTagName('video')[0];" + "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {" + "_ytrp_html5_video_last = _ytrp_html5_video;" + "function _ytrp_html5_video_ended() {" + "_VideoEnabledWebView.notifyVideoEnd();" + "}" + "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);" + "}");
                this.webView.loadUrl(yt);
            }
            if (listener != null) listener.setFullscreen(true);
        }
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        enterFullscreen(view, callback);
    }

    @Override
    public final void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        enterFullscreen(view, callback);
    }

    @Override
    public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        // The favicon field is updated even to null, but then the image view keeps its previous
        // picture.
        activity.favicon = icon;
        if (icon != null) {
            activity.faviconView.setImageBitmap(icon);
        }
        super.onReceivedIcon(view, icon);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Progress is scaled by 100 before updateProgress, so 45 becomes 4500. Only below 10000,
        // that is before 100 percent, is the bar made visible first.
        int progress = newProgress * 100;
        if (progress >= 10000) {
            SafeBrowseActivity.updateProgress(activity, activity.progressBar, progress);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            SafeBrowseActivity.updateProgress(activity, activity.progressBar, progress);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        activity.pageTitle = title;
        // While the address field is being edited it is left alone. Otherwise it shows the full,
        // untruncated title.
        if (!activity.isEditing) activity.urlEditText.setText(title);
        HistoryDatabase history = activity.historyDatabase;
        String pageTitle = activity.pageTitle;
        String url = view.getUrl();
        String urlColumn = history.urlColumn;
        String tableName = history.tableName;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = history.getWritableDatabase();
            // An existing entry for the same address is replaced by the new one
            cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE " + urlColumn + "=?", new String[]{url});
            // Deleting and reinserting moves the address to a fresh row instead of keeping a
            // duplicate.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                db.delete(tableName, urlColumn + "=?", new String[]{url});
            }
            ContentValues values = new ContentValues();
            values.put(history.titleColumn, pageTitle);
            values.put(urlColumn, url);
            // insertOrThrow raises SQLException on failure. That is caught and ignored, so a
            // failed history write does not stop title handling.
            db.insertOrThrow(tableName, null, values);
        } catch (SQLException ignored) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Only the value passed to super is shortened. A 25-character title becomes its first 20
        // characters plus "...", while the activity keeps the full title.
        if (title != null && title.length() > 20) {
            title = title.substring(0, 20) + "...";
        }
        super.onReceivedTitle(view, title);
    }
}
