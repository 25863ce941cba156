/*
 * Exercises the private browser under Robolectric: the home screen's bookmark grid and add dialog,
 * how a tab turns typed text into a loaded address, history built from page titles, the exit
 * dialog, downloads from a local HTTP server into the vault, and bookmarking from a tab. Tests
 * call callbacks directly, such as the web view's download listener, onReceivedTitle and
 * onPageStarted, and read results from the shadow WebView, started intents and the bookmark,
 * history and file stores. awaitBookmarks idles the main looper until the grid has filled, and
 * clickTile binds a single tile outside any layout so it can be clicked.
 */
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
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import vault.gallery.lock.activity.ViewImageActivity;
import vault.gallery.lock.browser.ExitAnimationActivity;
import vault.gallery.lock.browser.HistoryActivity;
import vault.gallery.lock.browser.MainBrowserActivity;
import vault.gallery.lock.browser.SafeBrowseActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.BookmarkItem;

/** The private browser's home with its bookmarks, and a tab opening typed text. */
@RunWith(RobolectricTestRunner.class)
public class BrowserJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestProcess.start(app);
    }

    /** First use fills the grid; a bookmark added from the add tile is kept across a restart and opens its address. */
    @Test
    public void bookmarkAddedFromTheGridSurvivesARestartAndOpens() {
        ActivityController<MainBrowserActivity> first = Robolectric.buildActivity(MainBrowserActivity.class).setup();
        MainBrowserActivity home = first.get();
        // Bookmarks load after setup, so the grid is awaited before its items are read.
        awaitBookmarks(home);
        ArrayList<BookmarkItem> items = home.getBookmarks();
        // The last grid item is the add tile, which opens the add dialog.
        assertTrue(items.get(items.size() - 1).isAdd);
        // First use stores eight addresses in the bookmark database.
        assertEquals(8, home.bookmarkDatabase.getUrls().size());

        clickTile(home, items.size() - 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.etName)).setText("Example");
        ((EditText) dialog.findViewById(R.id.etUrl)).setText("https://example.org");
        dialog.findViewById(R.id.tvOk).performClick();
        // A name together with a valid address closes the dialog.
        assertFalse(dialog.isShowing());
        assertTrue(home.bookmarkDatabase.getUrls().contains("https://example.org"));
        // The first screen is destroyed before a new one is built, so the second screen must read
        // the bookmark back from storage.
        first.pause().stop().destroy();

        MainBrowserActivity again = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        awaitBookmarks(again);
        // The tile is found by its address because its grid position is not assumed.
        int index = -1;
        for (int i = 0; i < again.getBookmarks().size(); i++) {
            if ("https://example.org".equals(again.getBookmarks().get(i).url)) {
                index = i;
            }
        }
        assertTrue(index >= 0);
        // Nine addresses: the eight from first use plus the added one.
        assertEquals(9, again.bookmarkDatabase.getUrls().size());
        clickTile(again, index);
        // Clicking the tile starts a tab with the bookmark's address in the url extra instead of
        // loading it on the home screen.
        Intent tab = shadowOf(again).getNextStartedActivity();
        assertEquals(SafeBrowseActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("https://example.org", tab.getStringExtra("url"));
    }

    /** The add dialog refuses a bookmark without a name or an address. */
    @Test
    public void addDialogNeedsNameAndAddress() {
        MainBrowserActivity home = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        awaitBookmarks(home);
        int before = home.getBookmarks().size();
        // before - 1 is the position of the add tile.
        clickTile(home, before - 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etUrl)).setText("https://example.org");
        // The first attempt has an address but no name.
        dialog.findViewById(R.id.tvOk).performClick();
        ((EditText) dialog.findViewById(R.id.etName)).setText("Example");
        ((EditText) dialog.findViewById(R.id.etUrl)).setText(" ");
        // The second has a name but an address of one space, which also counts as missing.
        dialog.findViewById(R.id.tvOk).performClick();
        // Both refusals leave the dialog open and add nothing to the grid or the database.
        assertTrue(dialog.isShowing());
        assertEquals(before, home.getBookmarks().size());
        assertFalse(home.bookmarkDatabase.getUrls().contains("https://example.org"));
    }

    /** Text typed on the home screen opens a tab, which loads the address or a web search. */
    @Test
    public void typedTextOpensATabThatLoadsIt() {
        MainBrowserActivity home = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        home.searchText.setText("example.org");
        // The search button starts a tab with the text exactly as typed and clears the field.
        home.findViewById(R.id.ivSearch).performClick();
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals("example.org", tab.getStringExtra("url"));
        assertEquals("", home.searchText.getText().toString());

        SafeBrowseActivity browser = Robolectric.buildActivity(SafeBrowseActivity.class, tab).setup().get();
        assertEquals("https://example.org", shadowOf(browser.webView).getLastLoadedUrl());
        browser.loadInput("cats and dogs");
        // Text with spaces becomes a web search, the spaces encoded as %20.
        assertEquals("https://www.google.com/search?q=cats%20and%20dogs", shadowOf(browser.webView).getLastLoadedUrl());
        browser.loadInput("http://127.0.0.1:8/page");
        // An address that already has a scheme and port loads unchanged.
        assertEquals("http://127.0.0.1:8/page", shadowOf(browser.webView).getLastLoadedUrl());
    }

    /**
     * A page whose title arrives is kept in history once, listed by the history screen,
     * and the home's exit dialog with "clear history" empties it and shows the exit screen.
     */
    @Test
    public void visitedPagesAreListedAndClearedOnExit() {
        Intent open = new Intent(app, SafeBrowseActivity.class).putExtra("url", "https://example.org/a");
        SafeBrowseActivity tab = Robolectric.buildActivity(SafeBrowseActivity.class, open).setup().get();
        // Two titles for one address leave a single history entry holding the later title.
        tab.chromeClient.onReceivedTitle(tab.webView, "Page A");
        tab.chromeClient.onReceivedTitle(tab.webView, "Page A again");
        // The history button starts the history screen, which is then built from the started
        // intent.
        tab.findViewById(R.id.ivHistory).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, next).setup().get();
        assertEquals(1, history.historyList.size());
        assertEquals("https://example.org/a", history.historyList.get(0).url);
        assertEquals("Page A again", history.historyList.get(0).name);

        MainBrowserActivity home = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        // The back button shows the exit dialog.
        home.findViewById(R.id.ivBack).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cbClearHistory)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cbClearCookies)).setChecked(false);
        // With clear history checked and cookies unchecked, confirming empties history and starts
        // the exit screen.
        dialog.findViewById(R.id.tvOk).performClick();
        assertTrue(home.historyDatabase.getHistory().isEmpty());
        assertEquals(ExitAnimationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        MainBrowserActivity other = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        // onBackPressed shows the same dialog; with both boxes unchecked the screen just finishes
        // and starts nothing.
        other.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cbClearHistory)).setChecked(false);
        ((CheckBox) dialog.findViewById(R.id.cbClearCookies)).setChecked(false);
        dialog.findViewById(R.id.tvOk).performClick();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    /**
     * A file offered by a page on loopback is downloaded into the file vault's Downloads
     * folder with its row, each repeat under a new name; an image can be viewed from its address
     * without saving.
     */
    @Test
    public void pageDownloadLandsInTheVault() throws Exception {
        byte[] body = "report body".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free loopback port, read back below to build the URL; a
        // backlog of 0 uses the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report.txt", exchange -> {
            // The content length is the byte count of report body, 11 bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report.txt";
            // the vault's root folders exist from first run on
            File root = new File(app.getFilesDir(), app.getString(R.string.root_file_folder));
            root.mkdirs();
            assertTrue(root.isDirectory());
            Intent open = new Intent(app, SafeBrowseActivity.class).putExtra("url", url);
            SafeBrowseActivity tab = Robolectric.buildActivity(SafeBrowseActivity.class, open).setup().get();
            // Calls the web view's download listener as a page would, with a text/plain type and
            // that length; the dialog then offers one option.
            shadowOf(tab.webView).getDownloadListener().onDownloadStart(url, "test", null, "text/plain", body.length);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView options = dialog.findViewById(R.id.lvOptions);
            assertEquals(1, options.getAdapter().getCount());
            // Choosing the only option downloads into the Downloads folder under the file root.
            options.performItemClick(null, 0, 0);

            File stored = new File(root, "Downloads/report.txt");
            // rows of the main (not decoy) vault in the folder
            long deadline = System.currentTimeMillis() + 5000;
            while (FileDatabaseClient.getInstance(app).database.getFileDao().getFilesByTypeAndPath(0, stored.getParent()).isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            ArrayList<Files> rows = FileDatabaseClient.getInstance(app).database.getFileDao().getFilesByTypeAndPath(0, stored.getParent());
            assertEquals(1, rows.size());
            assertEquals("report.txt", rows.get(0).getFileName());
            assertEquals(4, rows.get(0).getType());
            assertEquals("report body", new String(java.nio.file.Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
            // the same file twice more keeps each copy under its own name
            for (int copy = 2; copy <= 3; copy++) {
                shadowOf(tab.webView).getDownloadListener().onDownloadStart(url, "test", null, "text/plain", body.length);
                ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvOptions)).performItemClick(null, 0, 0);
                File copyFile = new File(root, "Downloads/report (" + copy + ").txt");
                deadline = System.currentTimeMillis() + 5000;
                while (FileDatabaseClient.getInstance(app).database.getFileDao().getFilesByTypeAndPath(0, stored.getParent()).size() < copy && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.yield();
                }
                assertEquals("report body", new String(java.nio.file.Files.readAllBytes(copyFile.toPath()), StandardCharsets.UTF_8));
            }
            // Three rows: the first download and both copies.
            assertEquals(3, FileDatabaseClient.getInstance(app).database.getFileDao().getFilesByTypeAndPath(0, stored.getParent()).size());

            // An image address passed to handleDownload gets two options; the first opens the
            // image viewer with the address as currentPath, so nothing is saved.
            tab.handleDownload(891, "http://127.0.0.1:8/cat.jpg");
            ListView imageOptions = ShadowDialog.getLatestDialog().findViewById(R.id.lvOptions);
            assertEquals(2, imageOptions.getAdapter().getCount());
            imageOptions.performItemClick(null, 0, 0);
            Intent view = shadowOf(tab).getNextStartedActivity();
            assertEquals(ViewImageActivity.class.getName(), view.getComponent().getClassName());
            assertEquals("http://127.0.0.1:8/cat.jpg", view.getStringExtra("currentPath"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails; 0 means no delay
            // for open exchanges.
            server.stop(0);
        }
    }

    /**
     * A tab bookmarks its page and removes the bookmark again; the home screen drops the
     * removed row when the user comes back to it.
     */
    @Test
    public void tabBookmarksAndRemovesItsPage() {
        ActivityController<MainBrowserActivity> homeController = Robolectric.buildActivity(MainBrowserActivity.class).setup();
        MainBrowserActivity home = homeController.get();
        awaitBookmarks(home);
        String url = "https://example.net/";
        Intent open = new Intent(app, SafeBrowseActivity.class).putExtra("url", url);
        SafeBrowseActivity tab = Robolectric.buildActivity(SafeBrowseActivity.class, open).setup().get();
        // onPageStarted is called directly so the tab records the current address, and its
        // bookmark state starts out false.
        shadowOf(tab.webView).getWebViewClient().onPageStarted(tab.webView, url, null);
        assertFalse(tab.isBookmarked);

        // A first click bookmarks the page: it is flagged, its address is stored, and a file
        // exists at the path the database gives for it.
        tab.bookmarkButton.performClick();
        assertTrue(tab.isBookmarked);
        assertTrue(home.bookmarkDatabase.getUrls().contains(url));
        assertTrue(new File(home.bookmarkDatabase.getBookmarkPath(url)).exists());

        // A second click asks for confirmation, and tvOk removes the bookmark.
        tab.bookmarkButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        assertFalse(tab.isBookmarked);
        // The home screen is stopped and brought back to the front before the database is checked
        // for the removed address.
        homeController.stop().restart().start().resume();
        assertFalse(home.bookmarkDatabase.getUrls().contains(url));
    }

    /**
     * Waits up to five seconds for at least two grid items, idling the main looper and yielding
     * each pass, then idles once more so posted updates land before the caller reads the list.
     */
    private static void awaitBookmarks(MainBrowserActivity home) {
        long deadline = System.currentTimeMillis() + 5000;
        while (home.getBookmarks().size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Fails the test if the grid never filled within the deadline.
        assertTrue(home.getBookmarks().size() >= 2);
    }

    private static void clickTile(MainBrowserActivity home, int position) {
        RecyclerView.Adapter adapter = home.getBookmarkAdapter();
        // Creates and binds a view holder for the position directly, parented to a fresh
        // FrameLayout, so a tile can be clicked without laying out the RecyclerView; the click
        // reaches whatever listener binding attached.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(home), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View item = holder.itemView;
        item.performClick();
    }
}
