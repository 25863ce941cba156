package vault.gallery.lock.browser;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.adapter.ThemeBookmarkAdapter;
import app.browser.BookmarkDatabase;
import app.browser.BrowserDialogHelper;
import app.browser.DialogClickListener;
import app.browser.DialogDismissListener;
import app.browser.HistoryDatabase;
import app.callbacks2.BackgroundTask;

import vault.gallery.lock.R;
import vault.gallery.lock.model.BookmarkItem;

/**
 * Home of the private browser: a search box, the bookmark grid (the last tile adds a bookmark),
 * history and quick-use buttons, and an exit dialog that can clear history and cookies.
 */
public final class MainBrowserActivity extends BrowserScreenActivity {
    /** The live home screen, finished by ExitAnimationActivity. */
    public static MainBrowserActivity instance;
    /** Addresses whose bookmark a browser tab removed; null while no home screen exists. */
    public static ArrayList<String> removedBookmarks;

    /** The grid's list; SwitchingRunnable 3 replaces it with the rows read from the table. */
    public ArrayList<BookmarkItem> items = new ArrayList<>();
    public ThemeBookmarkAdapter adapter;
    public BookmarkDatabase bookmarkDatabase;
    public HistoryDatabase historyDatabase;
    public final AtomicBoolean adRequested = new AtomicBoolean(false);
    public EditText searchText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_home);
        instance = this;
        removedBookmarks = new ArrayList<>();
        screen = new BrowserScreen(this, 22);
        bookmarkDatabase = new BookmarkDatabase(this);
        historyDatabase = new HistoryDatabase(this);

        BrowserDialogHelper helper = new BrowserDialogHelper(this);
        adapter = new ThemeBookmarkAdapter(this, items, helper, helper);
        // The grid's delete only edits the list, so the table follows it here.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                deleteUnlistedBookmarks();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rvBookmarks);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);

        searchText = findViewById(R.id.etSearch);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.ivSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.ivHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainBrowserActivity.this, HistoryActivity.class));
            }
        });
        findViewById(R.id.ivQuickUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainBrowserActivity.this, QuickUseActivity.class));
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        loadBookmarks();
    }

    /**
     * Reads the bookmark table off the main thread (BackgroundTask 10, shown by SwitchingRunnable 3).
     */
    public final void loadBookmarks() {
        new Thread(new BackgroundTask(this, 10)).start();
    }

    /**
     * First use: fills the table with a few well-known sites. Rows are read back in reverse, so
     * the last one inserted is shown first.
     */
    public final void initBookmarks() {
        String[][] sites = {
                {"Reddit", "https://www.reddit.com", "-47872"},
                {"Amazon", "https://www.amazon.com", "-26368"},
                {"Wikipedia", "https://www.wikipedia.org", "-10263450"},
                {"Twitter", "https://twitter.com", "-14835982"},
                {"Instagram", "https://www.instagram.com", "-4115068"},
                {"Facebook", "https://m.facebook.com", "-15173646"},
                {"YouTube", "https://m.youtube.com", "-65536"},
                {"Google", "https://www.google.com", "-12417548"}};
        for (String[] site : sites) {
            bookmarkDatabase.addBookmark(Integer.parseInt(site[2]), site[0], site[1], "");
        }
    }

    /**
     * Deletes the table rows whose address is no longer on a tile of the grid.
     */
    public final void deleteUnlistedBookmarks() {
        HashSet<String> listed = new HashSet<>();
        for (BookmarkItem item : items) {
            if (!item.isAdd) {
                listed.add(item.url);
            }
        }
        for (String url : bookmarkDatabase.getUrls()) {
            if (!listed.contains(url)) {
                bookmarkDatabase.deleteBookmark(url);
            }
        }
    }

    public final void search() {
        String text = searchText.getText().toString();
        if (text.trim().length() > 0) {
            openUrl(text);
            searchText.setText("");
        }
    }

    /**
     * Opens an address or search text in a browser tab.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent(this, SafeBrowseActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public final void showAddBookmarkDialog() {
        Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_add_bookmark, null);
        dialog.setContentView(view);
        EditText name = view.findViewById(R.id.etName);
        EditText url = view.findViewById(R.id.etUrl);
        view.findViewById(R.id.tvOk).setOnClickListener(new DialogClickListener(this, name, url, dialog));
        view.findViewById(R.id.tvCancel).setOnClickListener(new DialogDismissListener(dialog, 2));
        dialog.show();
    }

    public final void showExitDialog() {
        Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_browser_exit, null);
        dialog.setContentView(view);
        CheckBox clearHistory = view.findViewById(R.id.cbClearHistory);
        CheckBox clearCookies = view.findViewById(R.id.cbClearCookies);
        view.findViewById(R.id.tvOk).setOnClickListener(new DialogClickListener(this, dialog, clearHistory, clearCookies, 0));
        view.findViewById(R.id.tvCancel).setOnClickListener(new com.google.android.material.snackbar.a(21, this, dialog));
        dialog.show();
    }

    @Override
    public final void onBackPressed() {
        showExitDialog();
    }

    /**
     * Back from a tab: bookmarks removed there leave the table, and the grid is read again.
     */
    @Override
    protected final void onRestart() {
        super.onRestart();
        if (removedBookmarks != null) {
            for (String url : removedBookmarks) {
                bookmarkDatabase.deleteBookmark(url);
            }
            removedBookmarks.clear();
        }
        loadBookmarks();
    }

    @Override
    public final void onDestroy() {
        if (instance == this) {
            instance = null;
            removedBookmarks = null;
        }
        super.onDestroy();
    }

    /** The grid's list (read as bookmarks by the Kotlin callers). */
    public final ArrayList<BookmarkItem> getBookmarks() {
        return items;
    }

    public final ThemeBookmarkAdapter getBookmarkAdapter() {
        return adapter;
    }

    public final BookmarkDatabase getBookmarkHelper() {
        return bookmarkDatabase;
    }
}
