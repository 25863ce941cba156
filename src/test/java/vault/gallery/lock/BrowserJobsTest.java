package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import vault.gallery.lock.browser.ExitAnimationActivity;
import vault.gallery.lock.browser.HistoryActivity;
import vault.gallery.lock.browser.MainBrowserActivity;
import vault.gallery.lock.browser.SafeBrowseActivity;
import vault.gallery.lock.model.BookmarkItem;

/** Job 60: the private browser's home with its bookmarks, and a tab opening typed text. */
@RunWith(RobolectricTestRunner.class)
public class BrowserJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Job 60: first use fills the grid; a bookmark added from the add tile is kept across a restart and opens its address. */
    @Test
    public void bookmarkAddedFromTheGridSurvivesARestartAndOpens() {
        ActivityController<MainBrowserActivity> first = Robolectric.buildActivity(MainBrowserActivity.class).setup();
        MainBrowserActivity home = first.get();
        awaitBookmarks(home);
        ArrayList<BookmarkItem> items = home.getBookmarks();
        assertTrue(items.get(items.size() - 1).isAdd);
        assertEquals(8, home.bookmarkDatabase.getUrls().size());

        clickTile(home, items.size() - 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.etName)).setText("Example");
        ((EditText) dialog.findViewById(R.id.etUrl)).setText("https://example.org");
        dialog.findViewById(R.id.tvOk).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.bookmarkDatabase.getUrls().contains("https://example.org"));
        first.pause().stop().destroy();

        MainBrowserActivity again = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        awaitBookmarks(again);
        int index = -1;
        for (int i = 0; i < again.getBookmarks().size(); i++) {
            if ("https://example.org".equals(again.getBookmarks().get(i).url)) {
                index = i;
            }
        }
        assertTrue(index >= 0);
        assertEquals(9, again.bookmarkDatabase.getUrls().size());
        clickTile(again, index);
        Intent tab = shadowOf(again).getNextStartedActivity();
        assertEquals(SafeBrowseActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("https://example.org", tab.getStringExtra("url"));
    }

    /** Job 60: the add dialog refuses a bookmark without a name or an address. */
    @Test
    public void addDialogNeedsNameAndAddress() {
        MainBrowserActivity home = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        awaitBookmarks(home);
        int before = home.getBookmarks().size();
        clickTile(home, before - 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etUrl)).setText("https://example.org");
        dialog.findViewById(R.id.tvOk).performClick();
        ((EditText) dialog.findViewById(R.id.etName)).setText("Example");
        ((EditText) dialog.findViewById(R.id.etUrl)).setText(" ");
        dialog.findViewById(R.id.tvOk).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(before, home.getBookmarks().size());
        assertFalse(home.bookmarkDatabase.getUrls().contains("https://example.org"));
    }

    /** Job 60: text typed on the home screen opens a tab, which loads the address or a web search. */
    @Test
    public void typedTextOpensATabThatLoadsIt() {
        MainBrowserActivity home = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        home.searchText.setText("example.org");
        home.findViewById(R.id.ivSearch).performClick();
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals("example.org", tab.getStringExtra("url"));
        assertEquals("", home.searchText.getText().toString());

        SafeBrowseActivity browser = Robolectric.buildActivity(SafeBrowseActivity.class, tab).setup().get();
        assertEquals("https://example.org", shadowOf(browser.webView).getLastLoadedUrl());
        browser.loadInput("cats and dogs");
        assertEquals("https://www.google.com/search?q=cats%20and%20dogs", shadowOf(browser.webView).getLastLoadedUrl());
        browser.loadInput("http://127.0.0.1:8/page");
        assertEquals("http://127.0.0.1:8/page", shadowOf(browser.webView).getLastLoadedUrl());
    }

    /**
     * Job 60: a page whose title arrives is kept in history once, listed by the history screen,
     * and the home's exit dialog with "clear history" empties it and shows the exit screen.
     */
    @Test
    public void visitedPagesAreListedAndClearedOnExit() {
        Intent open = new Intent(app, SafeBrowseActivity.class).putExtra("url", "https://example.org/a");
        SafeBrowseActivity tab = Robolectric.buildActivity(SafeBrowseActivity.class, open).setup().get();
        tab.chromeClient.onReceivedTitle(tab.webView, "Page A");
        tab.chromeClient.onReceivedTitle(tab.webView, "Page A again");
        tab.findViewById(R.id.ivHistory).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, next).setup().get();
        assertEquals(1, history.historyList.size());
        assertEquals("https://example.org/a", history.historyList.get(0).url);
        assertEquals("Page A again", history.historyList.get(0).name);

        MainBrowserActivity home = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        home.findViewById(R.id.ivBack).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cbClearHistory)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cbClearCookies)).setChecked(false);
        dialog.findViewById(R.id.tvOk).performClick();
        assertTrue(home.historyDatabase.getHistory().isEmpty());
        assertEquals(ExitAnimationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        MainBrowserActivity other = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        other.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cbClearHistory)).setChecked(false);
        ((CheckBox) dialog.findViewById(R.id.cbClearCookies)).setChecked(false);
        dialog.findViewById(R.id.tvOk).performClick();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    private static void awaitBookmarks(MainBrowserActivity home) {
        long deadline = System.currentTimeMillis() + 5000;
        while (home.getBookmarks().size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getBookmarks().size() >= 2);
    }

    private static void clickTile(MainBrowserActivity home, int position) {
        RecyclerView.Adapter adapter = home.getBookmarkAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(home), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View item = holder.itemView;
        item.performClick();
    }
}
