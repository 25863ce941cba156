/*
 * Drives the lock keypad, settings, home and several icon screens under Robolectric, and checks
 * their laid-out geometry. Each control must be at least 48 dp, show a visible word, and sit where
 * Screens.assertApart accepts it against its neighbour. Each test builds its activity and runs
 * Screens.layOut on the decor view before it reads any size. It runs layOut again after a click
 * changes the tree. setUp starts TestProcess and commits the preferences before any activity is
 * built, and waitUntil holds back checks that depend on background loading or a sheet settling.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.gallery.lock.Waits.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.folders.FolderListFragment;
import vault.gallery.lock.activity.AppLockActivity;
import vault.gallery.lock.activity.AppLockListActivity;
import vault.gallery.lock.activity.ForgetPasswordActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.MainLockActivity;
import vault.gallery.lock.activity.SetMainLockPinActivity;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.browser.HistoryActivity;
import vault.gallery.lock.browser.MainBrowserActivity;
import vault.gallery.lock.browser.SafeBrowseActivity;

/**
 * The lock, settings and home screens: laid out on a 360x640 dp phone, each control a
 * job taps has a size and its word, and nothing sits on another.
 */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsHomeLayoutTest {
    /**
     * Key ids indexed by the digit each should show, so DIGITS[d] is checked to read d and to sit
     * apart from DIGITS[d - 1].
     */
    private static final int[] DIGITS = {R.id.rl0, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4,
            R.id.rl5, R.id.rl6, R.id.rl7, R.id.rl8, R.id.rl9};

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // TestProcess.start runs before the preferences are written, and both happen before any
        // activity is built.
        TestProcess.start(app);
        // commit returns only after the write, so the stored PIN and the intro flag are in place
        // when setup() creates the first screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("FirstTimeIntro", false).putString("password", "2580").commit();
    }

    /**
     * Converts dp to pixels with the view's own display density and rounds to the nearest pixel:
     * at density 2.0, 48 dp is 96 px; at 1.5 it is 72 px.
     */
    private static int dp(View view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    /** The texts of view and every TextView under it, joined by spaces. */
    private static String words(View view) {
        // Visibility is checked on each TextView itself and is not inherited, so text inside a
        // hidden parent still counts, and an EditText adds its text too. A child's result comes
        // back already trimmed, so texts from sibling subtrees meet without a space: children
        // reading "A" and "B" give "AB". The tests here only compare the result with a single word
        // or test it for emptiness.
        StringBuilder words = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            words.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                words.append(words(((ViewGroup) view).getChildAt(i)));
            }
        }
        return words.toString().trim();
    }

    @Test
    public void lockKeypadShowsEachKeyWithItsDigitAndTheTypedDots() throws Exception {
        MainLockActivity lock = Robolectric.buildActivity(MainLockActivity.class,
                new Intent(app, MainLockActivity.class)).setup().get();
        View root = lock.getWindow().getDecorView();
        // Every size and position below is read after this layout pass.
        Screens.layOut(root);
        for (int digit = 0; digit <= 9; digit++) {
            View key = lock.findViewById(DIGITS[digit]);
            // Both sides must reach 48 dp in pixels: at density 2.0 a key 90 px wide fails even if
            // it is 200 px tall.
            assertTrue("key " + digit + " size", key.getHeight() >= dp(key, 48) && key.getWidth() >= dp(key, 48));
            // The key's gathered text must equal the digit exactly, so a second visible label
            // inside the key makes the string longer and fails.
            assertEquals(String.valueOf(digit), words(key));
            // Key 0 has no predecessor; each later key is checked against the one before it in
            // DIGITS order, so keys 0 and 1 are compared too.
            if (digit > 0) {
                Screens.assertApart("keys " + (digit - 1) + " and " + digit, lock.findViewById(DIGITS[digit - 1]), key);
            }
        }
        assertEquals(app.getString(R.string.ok), words(lock.findViewById(R.id.rlOk)));
        assertEquals(app.getString(R.string.camera_key), words(lock.findViewById(R.id.rlCamera)));
        View backspace = lock.findViewById(R.id.ivBackSpace);
        // The backspace is an image, so it needs a nonzero height and a drawable instead of a
        // word.
        assertTrue("backspace size", backspace.getHeight() > 0 && ((android.widget.ImageView) backspace).getDrawable() != null);

        // Two typed digits are expected to add two dots; the tree has changed, so it is laid out
        // again before it is measured.
        lock.findViewById(R.id.rl1).performClick();
        lock.findViewById(R.id.rl3).performClick();
        Screens.layOut(root);
        ViewGroup dots = lock.findViewById(R.id.dotsLayout);
        assertEquals(2, dots.getChildCount());
        // The dot strip needs its own background and the first dot needs a width. The second dot
        // must start to the right of the first dot's right edge, so touching or overlapping dots
        // fail.
        assertTrue("dots drawn on their own strip", dots.getBackground() != null
                && dots.getChildAt(0).getWidth() > 0 && dots.getChildAt(1).getLeft() > dots.getChildAt(0).getRight());
    }

    @Test
    public void settingsRowsShowTitleAndSwitchAndTheRecoverySheetOpens() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        View root = settings.getWindow().getDecorView();
        Screens.layOut(root);
        // Each pair is a row container and the toggle inside it, listed top to bottom.
        int[][] rows = {{R.id.llScreenshotProtection, R.id.tbScreenshotProtection}, {R.id.llSound, R.id.tbSound},
                {R.id.llVibration, R.id.tbVibration}, {R.id.llPlaceDownLock, R.id.tbPlaceDownLock}};
        // Starts from the change-password row, so the first listed row is checked against it; each
        // pass then moves above down by one row.
        View above = settings.findViewById(R.id.llChangePassword);
        for (int[] row : rows) {
            View line = settings.findViewById(row[0]);
            View toggle = settings.findViewById(row[1]);
            assertTrue("row size", line.getHeight() >= dp(line, 48));
            // Any non-empty text passes; the title is not compared with a string resource.
            assertTrue("title of " + line, !words(line).isEmpty());
            assertTrue("switch size", toggle.getWidth() > 0 && toggle.getHeight() > 0);
            Screens.assertApart("rows", above, line);
            above = line;
        }

        settings.findViewById(R.id.llSetPasswordRecoveryOption).performClick();
        // Polls until the behaviour reports state 3, which BottomSheetBehavior uses for expanded,
        // so the sheet's views are measured only once it has settled.
        waitUntil("sheet expanded", () -> settings.getBottomSheetBehavior().getState() == 3);
        Screens.layOut(root);
        View save = settings.findViewById(R.id.btSave);
        assertEquals(app.getString(R.string.save), ((TextView) save).getText().toString());
        // The save button's bottom edge from Screens.bounds must not pass the decor view's height,
        // so a sheet that pushes it below the screen fails.
        assertTrue("save on screen", save.getHeight() > 0 && Screens.bounds(save).bottom <= root.getHeight());
        assertTrue("email hint", ((EditText) settings.findViewById(R.id.etEmail)).getHint().length() > 0);
        Screens.assertApart("question and email", settings.findViewById(R.id.etQuestion), settings.findViewById(R.id.etEmail));
    }

    @Test
    public void homeShowsFolderRowsNamedTabsAndTheFolderOptions() throws Exception {
        // Built without an explicit intent, unlike the lock and settings screens.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        FolderListFragment fragment = home.getCurrentFragment();
        // Folders finish loading after setup(), so the wait needs a non-empty adapter list and the
        // progress bar gone before anything is measured.
        waitUntil("folders loaded", () -> fragment.foldersAdapter.items != null && !fragment.foldersAdapter.items.isEmpty()
                && fragment.binding.progressBar.getVisibility() == View.GONE);
        View root = home.getWindow().getDecorView();
        Screens.layOut(root);
        RecyclerView list = home.findViewById(R.id.rvFolderList);
        assertTrue("folder list height", list.getHeight() >= dp(list, 200));
        // The 48 dp limit is taken from the list's resources, which share the screen's density.
        assertTrue("create-folder card", home.findViewById(R.id.llCreateFolder).getHeight() >= dp(list, 48)
                && !words(home.findViewById(R.id.llCreateFolder)).isEmpty());

        ViewGroup tabs = home.findViewById(R.id.llMainBottom);
        // The bottom bar must have exactly five children, and each needs a word and a height of 48
        // dp.
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertTrue("tab " + i, !words(tabs.getChildAt(i)).isEmpty() && tabs.getChildAt(i).getHeight() >= dp(tabs, 48));
        }
        Screens.assertApart("list and tabs", list, tabs);

        // Both arguments are null: the call serves only to bring up the folder-options sheet,
        // which the next line waits to expand.
        home.moveFileToFolder(null, null);
        waitUntil("sheet expanded", () -> home.getBottomSheetBehavior().getState() == 3);
        Screens.layOut(root);
        for (int id : new int[]{R.id.llDelete, R.id.llFolderStyle, R.id.llRename}) {
            View option = home.findViewById(id);
            assertTrue("option " + option, option.getHeight() >= dp(option, 48) && !words(option).isEmpty());
        }
    }

    /** Each folder row is as high as its content with a sized cover (each row filled the list's height). */
    @Test
    public void threeFoldersShowTogetherOnHomeInTheDefaultAndListStyles() throws Exception {
        // mkdirs must return true, so Trips must not already exist; the load below then expects
        // three folder items in all, Trips among them.
        assertTrue(new File(new File(app.getFilesDir(), app.getString(R.string.root_image_folder)), "Trips").mkdirs());
        // Style 0 and then style 4 are stored under folderStyle before a fresh home screen is
        // built, so each pass reads its own style from the start.
        for (int style : new int[]{0, 4}) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("folderStyle", style).commit();
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            FolderListFragment fragment = home.getCurrentFragment();
            // Waits for exactly three items rather than any non-empty list, since the row count is
            // asserted next.
            waitUntil("folders loaded", () -> fragment.foldersAdapter.items.size() == 3
                    && fragment.binding.progressBar.getVisibility() == View.GONE);
            Screens.layOut(home.getWindow().getDecorView());
            RecyclerView list = home.findViewById(R.id.rvFolderList);
            // All three rows must be attached to the RecyclerView at once; if the rows were
            // taller, some would not be laid out as children.
            assertEquals("rows shown in style " + style, 3, list.getChildCount());
            for (int i = 0; i < 3; i++) {
                View row = list.getChildAt(i);
                // No row's bottom may pass the list's height, and each row's cover image must be
                // at least 48 dp tall.
                assertTrue("row " + i + " of style " + style, row.getBottom() <= list.getHeight()
                        && row.findViewById(R.id.ivImage).getHeight() >= dp(row, 48) && !words(row).isEmpty());
            }
        }
    }

    /** A tap on the word under a lock icon does what the icon does (it reached nothing). */
    @Test
    public void lockWordsDeleteAndForgotPinDoWhatTheirIconsDo() throws Exception {
        MainLockActivity lock = Robolectric.buildActivity(MainLockActivity.class,
                new Intent(app, MainLockActivity.class)).setup().get();
        View root = lock.getWindow().getDecorView();
        // Two digits are typed first so that a delete has a dot to remove.
        lock.findViewById(R.id.rl1).performClick();
        lock.findViewById(R.id.rl3).performClick();
        Screens.layOut(root);
        // Screens.wordOn returns the TextView paired with the icon; that word, not the icon, is
        // then tapped through the root.
        TextView delete = Screens.wordOn(lock.findViewById(R.id.ivBackSpace));
        assertEquals(app.getString(R.string.delete), delete.getText().toString());
        Screens.tapOn(root, delete);
        // One tap on the word takes the dots from two to one.
        assertEquals(1, ((ViewGroup) lock.findViewById(R.id.dotsLayout)).getChildCount());
        TextView forgot = Screens.wordOn(lock.findViewById(R.id.ivNeedHelp));
        assertEquals(app.getString(R.string.forgot_pin), forgot.getText().toString());
        Screens.tapOn(root, forgot);
        // The forgot word must start the forgot-password screen, read from the activity's recorded
        // next start.
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        // The PIN-setting screen keeps its dots in ll_dots rather than dotsLayout; one digit
        // followed by a delete must leave none.
        SetMainLockPinActivity set = Robolectric.buildActivity(SetMainLockPinActivity.class).setup().get();
        View setRoot = set.getWindow().getDecorView();
        set.findViewById(R.id.rl1).performClick();
        Screens.layOut(setRoot);
        Screens.tapOn(setRoot, Screens.wordOn(set.findViewById(R.id.ivBackSpace)));
        assertEquals(0, ((ViewGroup) set.findViewById(R.id.ll_dots)).getChildCount());
    }

    /** App Lock's and the browser's icons each carry their word, on the icon (they showed a bare shape). */
    @Test
    public void appLockAndBrowserIconsCarryTheirWords() throws Exception {
        AppLockListActivity list = Robolectric.buildActivity(AppLockListActivity.class).setup().get();
        Screens.layOut(list.getWindow().getDecorView());
        assertWordOn(list, R.id.ivSearch, R.string.label_search);
        assertWordOn(list, R.id.ivSort, R.string.label_sort);
        // Opening search swaps in the close icon, so the tree is laid out again before its word is
        // checked.
        list.findViewById(R.id.ivSearch).performClick();
        Screens.layOut(list.getWindow().getDecorView());
        assertWordOn(list, R.id.ivCloseSearch, R.string.close);
        AppLockActivity appLock = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        Screens.layOut(appLock.getWindow().getDecorView());
        assertWordOn(appLock, R.id.ivBackSpace, R.string.delete);
        MainBrowserActivity browser = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        Screens.layOut(browser.getWindow().getDecorView());
        assertWordOn(browser, R.id.ivQuickUse, R.string.quick_use);
        assertWordOn(browser, R.id.ivHistory, R.string.history);
        assertWordOn(browser, R.id.ivSearch, R.string.label_search);
        SafeBrowseActivity page = Robolectric.buildActivity(SafeBrowseActivity.class).setup().get();
        Screens.layOut(page.getWindow().getDecorView());
        assertWordOn(page, R.id.ivBookmark, R.string.label_bookmark);
        assertWordOn(page, R.id.ivGoBack, R.string.label_back);
        assertWordOn(page, R.id.ivGoForward, R.string.label_forward);
        assertWordOn(page, R.id.ivHome, R.string.label_home);
        assertWordOn(page, R.id.ivHistory, R.string.history);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        Screens.layOut(history.getWindow().getDecorView());
        assertWordOn(history, R.id.ivClearAll, R.string.clear_all);
    }

    /**
     * Fails with the icon's resource entry name when wordOn finds no word, then compares the word
     * with the string resource exactly.
     */
    private void assertWordOn(Activity screen, int icon, int word) {
        TextView on = Screens.wordOn(screen.findViewById(icon));
        assertNotNull(app.getResources().getResourceEntryName(icon) + " has no word", on);
        assertEquals(app.getString(word), on.getText().toString());
    }
}
