/*
 * Runs an in-app browser around a VideoEnabledWebView. Typed text goes through toUrl into
 * loadInput, which records currentUrl, leaves the address bar and loads the page. onCreate
 * attaches the page client, a VideoChromeClient and a download listener to the WebView. Long
 * presses go through onCreateContextMenu, and handleDownload shows a dialog whose listener acts on
 * the chosen row. currentUrl, pageTitle and favicon are shared state read by the address-bar focus
 * handler and by addBookmark, and isBookmarked decides whether the bookmark button adds a bookmark
 * or asks to remove one. The history screen returns a chosen address through onActivityResult, and
 * onDestroy destroys the WebView and closes both databases.
 */
package vault.gallery.lock.browser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import app.browser.BookmarkDatabase;
import app.browser.BrowserDownloadListener;
import app.browser.BrowserPageClient;
import app.browser.DialogDismissListener;
import app.browser.DownloadItemClickListener;
import app.browser.DownloadMenuClickListener;
import app.browser.HistoryDatabase;
import app.browser.TextListAdapter;
import app.browser.VideoChromeClient;
import app.callbacks2.ModeTextWatcher;
import app.misc.MultiRoleHandler;

import vault.gallery.lock.R;

/**
 * The private browser tab: a WebView with address bar, navigation, bookmark button, fullscreen
 * video and downloads into the vault. The address (or search text) comes in the "url" extra.
 */
public final class SafeBrowseActivity extends BrowserScreenActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Request code shared by the history launch and onActivityResult. The result is acted on only
     * for this code with RESULT_OK and a non-null "url" extra.
     */
    public static final int REQUEST_HISTORY = 301;
    /** Tile colours of bookmarks added from this screen, picked by the address. */
    public static final int[] BOOKMARK_COLORS = {-14575885, -769226, -11751600, -26624, -6543440, -16738680, -12627531, -43230};

    public Context context;
    public VideoEnabledWebView webView;
    public VideoChromeClient chromeClient;
    public EditText urlEditText;
    public ProgressBar progressBar;
    public ObjectAnimator progressAnimator;
    public View topBar;
    public View searchBar;
    public View bottomBar;
    public View overlayView;
    public ImageView backButton;
    public ImageView forwardButton;
    public ImageView faviconView;
    public ImageView bookmarkButton;
    public View clearView;
    public View refreshView;
    public View progressView;
    public BookmarkDatabase bookmarkHelper;
    public HistoryDatabase historyDatabase;
    public Bitmap favicon;
    /**
     * Starts as "" and is overwritten by loadInput with the URL built from the typed text.
     */
    public String currentUrl = "";
    public String pageTitle = "";
    /**
     * Decides what the bookmark button does: true asks to remove, false adds; addBookmark sets it
     * to true.
     */
    public boolean isBookmarked;
    /**
     * Mirrors the address bar's focus, so onBackPressed can leave the bar first before going back
     * in page history.
     */
    public boolean isEditing;
    public boolean allTextSelected;

    /**
     * Animates the page progress bar (0..10000) to progress; at 10000 the bar is hidden and reset.
     */
    public static void updateProgress(SafeBrowseActivity activity, final ProgressBar bar, int progress) {
        // Cancelling the running animation first keeps two animators from driving the same
        // progress property at once.
        if (activity.progressAnimator != null) {
            activity.progressAnimator.cancel();
        }
        // A lower value means a new load has started, so the bar drops to 0 and animates up from
        // there instead of sliding backwards, e.g. from 10000 down to 1500.
        if (progress < bar.getProgress()) {
            bar.setProgress(0);
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(bar, "progress", progress);
        animator.setDuration(200L);
        // Only the finishing value hides the bar after its 200 ms animation and zeroes it for the
        // next page.
        if (progress >= 10000) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    bar.setVisibility(View.GONE);
                    bar.setProgress(0);
                }
            });
        }
        // Stored so the next call can cancel it.
        activity.progressAnimator = animator;
        animator.start();
    }

    /**
     * MIME type of a file name from its extension, or "" when unknown.
     */
    public static String getMimeType(String fileName) {
        // A null name, or one without a dot, has no extension and gives "".
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot < 0) {
            return "";
        }
        // The text after the last dot is lowercased before the lookup, e.g. "clip.MP4" is looked
        // up as "mp4". An unknown extension returns null, which is mapped to "".
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "";
    }

    /**
     * A typed address becomes a URL; any other text becomes a web search.
     */
    public static String toUrl(String input) {
        // input must not be null.
        String text = input.trim();
        if (URLUtil.isValidUrl(text) && text.contains("://")) {
            return text;
        }
        if (!text.contains(" ") && text.contains(".") && !text.startsWith(".") && !text.endsWith(".")) {
            return "https://" + text;
        }
        // Everything else becomes a search with the text URL-encoded, e.g. "red fox" is sent as
        // red%20fox.
        return "https://www.google.com/search?q=" + Uri.encode(text);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_browse);
        context = this;
        screen = new BrowserScreen(this, 24);
        bookmarkHelper = new BookmarkDatabase(this);
        historyDatabase = new HistoryDatabase(this);

        webView = findViewById(R.id.webView);
        urlEditText = findViewById(R.id.etUrl);
        progressBar = findViewById(R.id.progressBar);
        topBar = findViewById(R.id.topBar);
        searchBar = findViewById(R.id.searchBar);
        bottomBar = findViewById(R.id.bottomBar);
        overlayView = findViewById(R.id.overlayView);
        backButton = findViewById(R.id.ivGoBack);
        forwardButton = findViewById(R.id.ivGoForward);
        faviconView = findViewById(R.id.ivFavicon);
        bookmarkButton = findViewById(R.id.ivBookmark);
        clearView = findViewById(R.id.ivClear);
        refreshView = findViewById(R.id.ivRefresh);
        progressView = findViewById(R.id.pbLoading);
        // Both navigation arrows start disabled, as a fresh WebView has no history yet.
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode opens pages zoomed out to their full width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        // Media may start playing without a tap, e.g. an autoplaying video.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new BrowserPageClient(this));
        chromeClient = new VideoChromeClient(this, topBar, searchBar, bottomBar, findViewById(R.id.videoContainer), findViewById(R.id.videoLoading), webView);
        chromeClient.listener = new MultiRoleHandler(this, 24);
        // VideoEnabledWebView's setWebChromeClient override keeps this client, and its
        // isVideoFullscreen reads it in onBackPressed.
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new BrowserDownloadListener(this));
        // Registering makes a long press on the page call onCreateContextMenu.
        registerForContextMenu(webView);

        urlEditText.addTextChangedListener(new ModeTextWatcher(this, 1));
        urlEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the full address, selected for overwriting. Losing focus
                // shows the page title, or the address when there is no title.
                isEditing = hasFocus;
                if (hasFocus) {
                    urlEditText.setText(currentUrl);
                    urlEditText.selectAll();
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    urlEditText.setText(pageTitle == null || pageTitle.isEmpty() ? currentUrl : pageTitle);
                    clearView.setVisibility(View.GONE);
                }
            }
        });
        urlEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME Go action and a hardware Enter submit. Returning true consumes the
                // key even for blank text, but blank text loads nothing.
                if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String text = urlEditText.getText().toString();
                    if (text.trim().length() > 0) {
                        loadInput(text);
                    }
                    return true;
                }
                return false;
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlEditText.setText("");
            }
        });
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.stopLoading();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });
        findViewById(R.id.ivHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ivHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen's result comes back to onActivityResult under
                // REQUEST_HISTORY.
                startActivityForResult(new Intent(SafeBrowseActivity.this, HistoryActivity.class), REQUEST_HISTORY);
            }
        });
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBookmarked) {
                    confirmRemoveBookmark();
                } else {
                    addBookmark();
                }
            }
        });

        String url = getIntent().getStringExtra("url");
        // A missing or blank extra opens the default start page instead.
        loadInput(url == null || url.trim().isEmpty() ? "https://www.google.com" : url);
    }

    /**
     * Opens typed text (an address or a search) and leaves the address bar.
     */
    public final void loadInput(String text) {
        String url = toUrl(text);
        // currentUrl is set before clearFocus, because clearing focus runs the focus handler,
        // which writes pageTitle or currentUrl back into the bar.
        currentUrl = url;
        urlEditText.clearFocus();
        // The keyboard is hidden and focus moves to the page, so typing no longer goes to the
        // address bar.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(urlEditText.getWindowToken(), 0);
        }
        webView.requestFocus();
        webView.loadUrl(url);
    }

    /**
     * Bookmarks the current page; its favicon (or the globe) is saved under filesDir/bookmarks as
     * the tile icon.
     */
    public final void addBookmark() {
        // Uses the WebView's own URL, which can differ from currentUrl after a redirect; with no
        // URL nothing is saved.
        String url = webView.getUrl();
        if (url == null || url.isEmpty()) {
            return;
        }
        String name = pageTitle == null || pageTitle.isEmpty() ? url : pageTitle;
        File dir = new File(getFilesDir(), "bookmarks");
        dir.mkdirs();
        // The current time in milliseconds names the icon file, so repeated bookmarks write
        // separate files.
        File icon = new File(dir, System.currentTimeMillis() + ".png");
        Bitmap bitmap = favicon != null ? favicon : BitmapFactory.decodeResource(getResources(), R.drawable.browser_globe);
        String iconPath = icon.getAbsolutePath();
        try (FileOutputStream out = new FileOutputStream(icon)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // A failed write stores "" as the icon path, and the bookmark is still added.
            iconPath = "";
        }
        // The colour index comes from the URL hash. Because % keeps the sign, abs maps the result
        // into 0..7, e.g. a hash of -13 gives -5 and then index 5. The same address always gets
        // the same colour.
        bookmarkHelper.addBookmark(BOOKMARK_COLORS[Math.abs(url.hashCode() % BOOKMARK_COLORS.length)], name, url, iconPath);
        isBookmarked = true;
        bookmarkButton.setImageResource(R.drawable.bookmark_press);
        // Tells the home screen that its bookmark grid changed.
        setResult(-1);
        Toast.makeText(this, R.string.bookmark_added, Toast.LENGTH_SHORT).show();
    }

    public final void confirmRemoveBookmark() {
        Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
        View dialogView = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        dialog.setContentView(dialogView);
        ((TextView) dialogView.findViewById(R.id.tv_dialogText)).setText(R.string.remove_bookmark_msg);
        TextView tvOk = dialogView.findViewById(R.id.tvOk);
        tvOk.setText(R.string.delete);
        tvOk.setOnClickListener(new com.google.android.material.snackbar.a(22, this, dialog));
        dialogView.findViewById(R.id.tvCancel).setOnClickListener(new DialogDismissListener(dialog, 1));
        dialog.show();
    }

    /**
     * Offers what can be done with a download: 891 images and 693 videos can be viewed first,
     * every type can be saved into the vault.
     */
    public final void handleDownload(int type, String url) {
        ArrayList<String> options = new ArrayList<>();
        // Rows are built in order: a view row first for 891 and 693, then one download row.
        // DownloadItemClickListener therefore gets a position whose meaning depends on type, and
        // 695 or any other type gets only the download row.
        if (type == 891) {
            options.add(getString(R.string.view_image));
        } else if (type == 693) {
            options.add(getString(R.string.play_video));
        }
        options.add(getString(type == 891 ? R.string.download_image : type == 693 ? R.string.download_video
                : type == 695 ? R.string.download_audio : R.string.download_file));
        Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_download_list, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(URLUtil.guessFileName(url, null, null));
        ListView listView = view.findViewById(R.id.lvOptions);
        listView.setAdapter(new TextListAdapter(this, options));
        listView.setOnItemClickListener(new DownloadItemClickListener(this, dialog, type, url));
        dialog.show();
    }

    /**
     * Long press on an image, or on a link to a media or other file, offers to download it.
     */
    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        WebView.HitTestResult result = webView.getHitTestResult();
        // extra holds the hit URL; without one there is nothing to download and no menu item is
        // added.
        String extra = result.getExtra();
        if (extra == null || extra.isEmpty()) {
            return;
        }
        int hitType = result.getType();
        int id;
        // Plain images and linked images both map to 891.
        if (hitType == WebView.HitTestResult.IMAGE_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            id = 891;
        } else if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            // A plain link is judged by the extension of its last path segment, e.g.
            // ".../song.mp3" gives an audio type and so 695. No extension, or an html type, adds
            // no item, so ordinary page links get no menu.
            String mime = getMimeType(Uri.parse(extra).getLastPathSegment());
            if (mime.isEmpty() || mime.contains("html")) {
                return;
            }
            // Any other known type, e.g. application/pdf, falls to 697.
            id = mime.contains("image") ? 891 : mime.contains("video") ? 693 : mime.contains("audio") ? 695 : 697;
        } else {
            return;
        }
        int title = id == 891 ? R.string.download_image : id == 693 ? R.string.download_video
                : id == 695 ? R.string.download_audio : R.string.download_file;
        menu.setHeaderTitle(extra);
        // The menu item id carries the type code, and the listener gets the hit result that holds
        // the URL.
        menu.add(0, id, 0, title).setOnMenuItemClickListener(new DownloadMenuClickListener(this, result));
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HISTORY && resultCode == RESULT_OK && data != null && data.getStringExtra("url") != null) {
            loadInput(data.getStringExtra("url"));
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves fullscreen video, then leaves the address bar, then goes back in page
        // history, and closes the screen only when none of these apply.
        if (webView.isVideoFullscreen()) {
            chromeClient.onHideCustomView();
        } else if (isEditing) {
            urlEditText.clearFocus();
            webView.requestFocus();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // The WebView is resumed and paused together with the activity.
        webView.onResume();
    }

    @Override
    protected final void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed before the databases close and before super runs, and must not
        // be used after this point.
        webView.stopLoading();
        webView.destroy();
        bookmarkHelper.close();
        historyDatabase.close();
        super.onDestroy();
    }
}
