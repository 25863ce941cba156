/*
 * Drives the home screen's folder tabs and the single-folder screens under Robolectric, with real
 * directories in the app's files directory and real rows in the file database. Each test seeds
 * folders with photoFolder, opens MainActivity through home(), which waits until the current
 * FolderListFragment has published and shown its list, then clicks rows, dialogs and popups the
 * way a user does. After each action the test checks the disk, the DAO rows and the adapter
 * entries. Background work is awaited with waitUntil, and delayed main-thread work is run by
 * idling the main looper.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.gallery.lock.Waits.waitUntil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.databinding.BottomSheetFolderOptionsBinding;
import app.dialog.listener.LockOptionsDialog;
import app.folders.FolderListFragment;
import shared.SelectedFiles;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.FolderModel;
import vault.gallery.lock.utils.SharePreferenceUtils;
import vault.gallery.lock.view.dialog.MoveDialog;

/**
 * The home screen's folder tab, creating, renaming and deleting a folder, and opening
 * one folder, through MainActivity and its FolderListFragment as the user drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderJobsTest {
    /**
     * Application context used by every helper; it is set in setUp before anything reads it.
     */
    private Context ctx;
    /**
     * Parent of every normal-space photo folder, named by R.string.root_image_folder under the
     * files directory; the helpers create folders here and the tests assert on paths under it.
     */
    private File imageRoot;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Runs before any screen is built, so each test's activities start from the state it
        // prepares.
        TestProcess.start(RuntimeEnvironment.getApplication());
        imageRoot = new File(ctx.getFilesDir(), ctx.getString(R.string.root_image_folder));
    }

    /**
     * Looks the DAO up again on each call through the client's getInstance, so seeded rows and the
     * rows the screens write are read back from the same database.
     */
    private FileDao dao() {
        return FileDatabaseClient.getInstance(ctx).database.getFileDao();
    }

    /** A photo folder holding one file with its row, as an import leaves it. */
    private File photoFolder(String name, String fileName) throws Exception {
        File folder = new File(imageRoot, name);
        // mkdirs returns false when the folder already exists, so seeding the same name twice in
        // one test fails here instead of quietly reusing the folder.
        assertTrue(folder.mkdirs());
        // A null file name leaves the folder empty, which the tab lists with a count of 0, as in
        // "Empty:0".
        if (fileName != null) {
            assertTrue(new File(folder, fileName).createNewFile());
            long now = System.currentTimeMillis();
            dao().insertFile(new Files(fileName, "/sdcard/DCIM/" + fileName, folder.getAbsolutePath(), 1, "-1", false, now, now, 0, false, 0));
        }
        return folder;
    }

    private MainActivity home() throws Exception {
        // setup() takes the activity through create, start and resume, so its first fragment
        // exists once this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FolderListFragment fragment = activity.getCurrentFragment();
        // The folder list loads in the background; reading names() before this wait could see no
        // entries or a list that is about to be replaced.
        waitUntil("folders loaded", () -> loaded(fragment));
        return activity;
    }

    /** The tab's folder list has been published and shown. */
    private static boolean loaded(FolderListFragment fragment) {
        // Compares the adapter's items to the LiveData value by identity, so the entries on screen
        // are exactly the published list, and a hidden progress bar shows that the load has
        // finished.
        return fragment.viewModel != null && fragment.viewModel.foldersData.getValue() != null
                && fragment.foldersAdapter.items == fragment.viewModel.foldersData.getValue()
                && fragment.binding.progressBar.getVisibility() == View.GONE;
    }

    private static List<String> names(FolderListFragment fragment) {
        List<String> names = new ArrayList<>();
        for (Object o : fragment.foldersAdapter.items) {
            // Each entry reads "name:count", so a Trips folder holding one file gives "Trips:1";
            // the tests compare against these strings.
            names.add(((FolderModel) o).getFile().getName() + ":" + ((FolderModel) o).getTotalFile());
        }
        return names;
    }

    private static Dialog typeInLatestDialog(String text) {
        // getLatestDialog returns the most recently shown dialog, so this asserts that the action
        // just taken opened one before typing into it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etFolderName)).setText(text);
        return dialog;
    }

    @Test
    public void homeShowsThePhotoFoldersWithCountsAndOpensOne() throws Exception {
        File trips = photoFolder("Trips", "a.jpg");
        File empty = photoFolder("Empty", null);
        // Newest first: Trips, Empty, then the app's default albums made at first start.
        long now = System.currentTimeMillis();
        // Putting the modification times 20 and 10 seconds ahead sorts both folders before the
        // default albums made at start-up, whenever those were created, given that the list is
        // ordered newest first.
        assertTrue(trips.setLastModified(now + 20000) && empty.setLastModified(now + 10000));
        MainActivity activity = home();
        FolderListFragment fragment = activity.getCurrentFragment();
        assertEquals(1, fragment.folderType);
        assertEquals("Photos", activity.binding.tvTitle.getText().toString());
        // Only the first two entries are checked, because the default albums that follow are not
        // in an asserted order.
        assertEquals(List.of("Trips:1", "Empty:0"), names(fragment).subList(0, 2));
        assertTrue(names(fragment).contains("Album 1:0"));
        // The total counts every photo file in the tab; only a.jpg exists, so the text is "1
        // Items".
        assertEquals("1 Items", fragment.binding.allFilesSizeText.getText().toString());
        assertEquals(View.GONE, fragment.binding.emptyLayout.getVisibility());

        RecyclerView list = fragment.binding.folderList;
        // Measuring and laying out at a fixed 1080 by 1920 makes the list create and bind its
        // rows, so findViewByPosition returns a view to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View tripsRow = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Trips", ((TextView) tripsRow.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("1 Items", ((TextView) tripsRow.findViewById(R.id.tvCount)).getText().toString());
        tripsRow.performClick();
        // The folder opens only after its animation, so one second of main looper time is run
        // before looking for the started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the folder opens after its animation", next);
        assertEquals(FolderPrivateListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(trips.getAbsolutePath(), next.getStringExtra("folder_path"));
        assertEquals("Trips", next.getStringExtra("folder_name"));
        assertEquals(1, next.getIntExtra("type", -1));
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(next.getBooleanExtra("fromFake", true));
    }

    private static void click(Dialog dialog, int id) {
        // performClick returns true only when the view has a click listener, so clicking a button
        // with no handler fails the test here.
        assertTrue(dialog.findViewById(id).performClick());
    }

    /** The folder's options sheet, opened by a long press on its row as the user does it. */
    private static void longPress(FolderListFragment fragment, String name) {
        // Stays -1 when no entry has the name; if names repeat, the last match wins.
        int position = -1;
        for (int i = 0; i < fragment.foldersAdapter.items.size(); i++) {
            if (((FolderModel) fragment.foldersAdapter.items.get(i)).getFile().getName().equals(name)) {
                position = i;
            }
        }
        assertTrue("no folder " + name, position >= 0);
        RecyclerView list = fragment.binding.folderList;
        // Scrolling before the layout pass brings the target row into the laid-out views even when
        // it sits below the first screen.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertEquals(name, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(row.performLongClick());
    }

    @Test
    public void createFolderMakesTheDirectoryAndListsIt() throws Exception {
        MainActivity activity = home();
        FolderListFragment fragment = activity.getCurrentFragment();
        assertTrue(fragment.binding.createFolderCard.performClick());
        Dialog dialog = typeInLatestDialog("  Summer ");
        click(dialog, R.id.tvCreate);
        File summer = new File(imageRoot, "Summer");
        // The directory is checked only after the dialog has closed, once creation has run.
        waitUntil("dialog closes", () -> !dialog.isShowing());
        assertTrue(summer.isDirectory());
        waitUntil("listed", () -> names(fragment).contains("Summer:0"));
        // A newly made folder has no rows of its own.
        assertEquals(0, dao().getFilesByTypeAndPath(0, summer.getAbsolutePath()).size());
    }

    @Test
    public void createFolderRefusesEmptyInvalidAndTakenNames() throws Exception {
        photoFolder("Trips", null);
        MainActivity activity = home();
        FolderListFragment fragment = activity.getCurrentFragment();
        int before = names(fragment).size();
        // The plus icon opens the same name dialog as the create-folder card.
        assertTrue(fragment.binding.plusIcon.performClick());
        // A name of spaces only counts as empty.
        Dialog dialog = typeInLatestDialog("   ");
        click(dialog, R.id.tvCreate);
        assertEquals("Enter a folder name", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etFolderName)).setText("My.Photos");
        click(dialog, R.id.tvCreate);
        assertEquals("Enter a valid folder name", ShadowToast.getTextOfLatestToast());
        // A name with a dot is refused before any directory is made.
        assertFalse(new File(imageRoot, "My.Photos").exists());
        ((EditText) dialog.findViewById(R.id.etFolderName)).setText("Trips");
        click(dialog, R.id.tvCreate);
        // The taken-name check finishes later, so the test waits for its toast instead of reading
        // the toast at once.
        waitUntil("taken name refused", () -> "Already exists".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting for the progress bar to hide keeps the count check below from racing a reload of
        // the list.
        waitUntil("progress over", () -> fragment.binding.progressBar.getVisibility() == View.GONE);
        // The dialog stays open after a refusal, so the user can edit the name.
        assertTrue(dialog.isShowing());
        assertEquals(before, names(fragment).size());
        click(dialog, R.id.tvCancel);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void renameFolderMovesItsFilesAndRows() throws Exception {
        File trips = photoFolder("Trips", "a.jpg");
        photoFolder("Empty", null);
        MainActivity activity = home();
        FolderListFragment fragment = activity.getCurrentFragment();
        longPress(fragment, "Trips");
        assertEquals("Trips", activity.folderModel.getFile().getName());
        // The bottom sheet's getLlMediaExtraOption entry opens the rename dialog, filled with the
        // folder's current name.
        assertTrue(activity.binding.bsFo.getLlMediaExtraOption().performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Trips", ((EditText) dialog.findViewById(R.id.etFolderName)).getText().toString());

        // A taken name is refused and nothing moves.
        typeInLatestDialog("Empty");
        click(dialog, R.id.tvCreate);
        waitUntil("taken name refused", () -> "Already exists".equals(ShadowToast.getTextOfLatestToast()));
        // A refused rename leaves the file where it was.
        assertTrue(new File(trips, "a.jpg").exists());
        assertTrue(dialog.isShowing());

        typeInLatestDialog("Travel");
        click(dialog, R.id.tvCreate);
        waitUntil("dialog closes", () -> !dialog.isShowing());
        File travel = new File(imageRoot, "Travel");
        assertFalse(trips.exists());
        assertTrue(new File(travel, "a.jpg").exists());
        ArrayList rows = dao().getFilesByTypeAndPath(0, travel.getAbsolutePath());
        assertEquals(1, rows.size());
        assertEquals("a.jpg", ((Files) rows.get(0)).getFileName());
        assertEquals(0, dao().getFilesByTypeAndPath(0, trips.getAbsolutePath()).size());
        // The reloaded list shows the new name with the count carried over.
        assertTrue(names(fragment).contains("Travel:1"));
        assertFalse(names(fragment).contains("Trips:1"));
    }

    @Test
    public void deleteFolderPermanentlyRemovesFilesRowsAndFolder() throws Exception {
        File trips = photoFolder("Trips", "a.jpg");
        MainActivity activity = home();
        FolderListFragment fragment = activity.getCurrentFragment();
        longPress(fragment, "Trips");
        // getLlCommonOption opens the delete choice, which offers tvDeletePermanent here and
        // tvDelete in the recycle-bin test.
        assertTrue(activity.binding.bsFo.getLlCommonOption().performClick());
        click(ShadowDialog.getLatestDialog(), R.id.tvDeletePermanent);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button unlocks after a countdown.
        assertFalse(confirm.findViewById(R.id.tvConfirm).isEnabled());
        // Six seconds of main looper time runs out the countdown; clicking earlier would reach a
        // disabled button, and performClick would return false and fail click().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        click(confirm, R.id.tvConfirm);
        // Waits for both the directory to go and the list to drop the folder, since the two finish
        // apart.
        waitUntil("folder gone", () -> !trips.exists() && !names(fragment).contains("Trips:1"));
        assertEquals(0, dao().getFilesInFolder(0, trips.getAbsolutePath()).size());
    }

    @Test
    public void deleteFolderToRecycleBinKeepsItsFilesThere() throws Exception {
        File trips = photoFolder("Trips", "a.jpg");
        MainActivity activity = home();
        FolderListFragment fragment = activity.getCurrentFragment();
        longPress(fragment, "Trips");
        assertTrue(activity.binding.bsFo.getLlCommonOption().performClick());
        click(ShadowDialog.getLatestDialog(), R.id.tvDelete);
        waitUntil("folder gone", () -> !trips.exists() && !names(fragment).contains("Trips:1"));
        // The row moves into the recycle bin folder that the app made at first start, with the file.
        File bin = new File(ctx.getFilesDir(), "root_recyclebin_folder");
        List<?> rows = dao().getFilesInFolder(0, bin.getAbsolutePath());
        assertEquals(1, rows.size());
        Files row = (Files) rows.get(0);
        assertTrue(row.isFromRecycle());
        // The row's recycle time is set later than the current time.
        assertTrue(row.getRecycleTime() > System.currentTimeMillis());
        // The file itself is moved into the bin folder under the same name.
        assertTrue(new File(bin, "a.jpg").isFile());
        assertEquals(0, dao().getFilesInFolder(0, trips.getAbsolutePath()).size());
    }

    @Test
    public void deleteEmptyFolderAsksOnceAndRemovesIt() throws Exception {
        File empty = photoFolder("Empty", null);
        MainActivity activity = home();
        FolderListFragment fragment = activity.getCurrentFragment();
        longPress(fragment, "Empty");
        assertTrue(activity.binding.bsFo.getLlCommonOption().performClick());
        // With an empty folder, tvDelete removes it with no second confirmation dialog.
        click(ShadowDialog.getLatestDialog(), R.id.tvDelete);
        waitUntil("folder gone", () -> !empty.exists() && !names(fragment).contains("Empty:0"));
    }

    /**
     * Keeps the rows' order, so tests can assert the exact order of a sorted list.
     */
    private static List<String> fileNames(List<?> rows) {
        List<String> names = new ArrayList<>();
        for (Object o : rows) {
            names.add(((Files) o).getFileName());
        }
        return names;
    }

    @Test
    public void browseOneFolderListsItsRowsAndSortsByName() throws Exception {
        File trips = photoFolder("Trips", "b.jpg");
        File other = photoFolder("Other", "c.jpg");
        // Trips now holds b.jpg and a.jpg, while Other holds c.jpg, so a count of 2 shows that
        // only this folder's rows are listed.
        assertTrue(new File(trips, "a.jpg").createNewFile());
        long now = System.currentTimeMillis();
        dao().insertFile(new Files("a.jpg", "/sdcard/DCIM/a.jpg", trips.getAbsolutePath(), 1, "-1", false, now, now, 0, false, 0));
        // A row of the decoy space in the same folder path stays out of the normal space.
        dao().insertFile(new Files("fake.jpg", "/sdcard/DCIM/fake.jpg", trips.getAbsolutePath(), 1, "-1", true, now, now, 0, false, 0));
        Intent intent = new Intent(ctx, FolderPrivateListActivity.class).putExtra("folder_path", trips.getAbsolutePath())
                .putExtra("folder_name", "Trips").putExtra("type", 1).putExtra("fromFake", false);
        FolderPrivateListActivity activity = Robolectric.buildActivity(FolderPrivateListActivity.class, intent).setup().get();
        // An exact count of 2 shows that both the decoy row and the other folder's row are left
        // out.
        waitUntil("rows shown", () -> activity.imageAdapter.getItemCount() == 2);
        assertEquals("Trips", activity.binding.statusText.getText().toString());
        assertEquals(View.GONE, activity.binding.emptyLayout.getVisibility());
        // containsAll is used because the first order depends on the stored sort mode.
        assertTrue(fileNames(activity.imageAdapter.getItems()).containsAll(List.of("a.jpg", "b.jpg")));

        // The sort menu: oldest name is A to Z, and the choice is kept.
        assertTrue(activity.binding.shareIcon.performClick());
        // The sort menu is a PopupWindow, fetched as the latest one the shadow application saw.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RadioGroup) popup.getContentView().findViewById(R.id.radioGroup1)).check(R.id.radioOldName);
        // Checking a radio button sorts the list straight away, with no looper idle needed.
        assertEquals(List.of("a.jpg", "b.jpg"), fileNames(activity.imageAdapter.getItems()));
        // The oldest-name choice stores sort mode 4 in preferences, which is how the choice is
        // kept.
        assertEquals(4, new SharePreferenceUtils(ctx).getSortMode());
        ((RadioGroup) popup.getContentView().findViewById(R.id.radioGroup1)).check(R.id.radioNewName);
        // The newest-name choice reverses the order of the same two rows.
        assertEquals(List.of("b.jpg", "a.jpg"), fileNames(activity.imageAdapter.getItems()));

        // The label button shows the file names under the photos, and hides them again.
        assertFalse(activity.imageAdapter.showNames);
        assertTrue(activity.binding.ivSubtitle.performClick());
        // The label toggle is applied by a posted main-thread task, so the looper is idled before
        // checking the adapter.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.imageAdapter.showNames);
        // The choice is written to preferences as well as applied to the adapter.
        assertTrue(new SharePreferenceUtils(ctx).isLabelVisible());
        assertTrue(activity.binding.ivSubtitle.performClick());
        ShadowLooper.idleMainLooper();
        assertFalse(activity.imageAdapter.showNames);
    }

    @Test
    public void allItemsOfATypeCollectsEveryFolder() throws Exception {
        photoFolder("Trips", "a.jpg");
        photoFolder("Other", "b.jpg");
        long now = System.currentTimeMillis();
        // A video row of type 2 under a video folder path; the photo all-items screen must leave
        // it out, so the expected count stays 2.
        dao().insertFile(new Files("v.mp4", "/sdcard/v.mp4", "/x/root_video_folder/V", 2, "-1", false, now, now, 0, false, 0));
        MainActivity home = home();
        // The all-files card starts AllPrivateListActivity with the tab's type, 1 for photos.
        assertTrue(home.getCurrentFragment().binding.allFilesCard.performClick());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AllPrivateListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
        // Building the screen from the captured intent gives it the same extras the home screen
        // sent.
        AllPrivateListActivity all = Robolectric.buildActivity(AllPrivateListActivity.class, next).setup().get();
        waitUntil("rows shown", () -> all.imagePrivateListAdapter.getItemCount() == 2);
        assertTrue(fileNames(all.imagePrivateListAdapter.getItems()).containsAll(List.of("a.jpg", "b.jpg")));
    }

    @Test
    public void otherTabsShowTheirOwnTypeAndTitle() throws Exception {
        photoFolder("Trips", null);
        File clips = new File(new File(ctx.getFilesDir(), ctx.getString(R.string.root_video_folder)), "Clips");
        assertTrue(clips.mkdirs());
        MainActivity activity = home();
        // Switching tabs replaces the fragment, and idling the main looper lets that switch
        // complete before getCurrentFragment is read.
        activity.showFragment(2);
        ShadowLooper.idleMainLooper();
        FolderListFragment videos = activity.getCurrentFragment();
        assertEquals(2, videos.folderType);
        assertEquals("Videos", activity.binding.tvTitle.getText().toString());
        waitUntil("video folders", () -> loaded(videos) && names(videos).contains("Clips:0"));
        assertFalse(names(videos).contains("Trips:0"));
        // Tab 5 is titled with the R.string.note text.
        activity.showFragment(5);
        ShadowLooper.idleMainLooper();
        assertEquals(ctx.getString(R.string.note), activity.binding.tvTitle.getText().toString());
    }

    @Test
    public void decoySpaceKeepsItsOwnFolders() throws Exception {
        photoFolder("Trips", null);
        // The fromFake extra set to true opens the decoy space of the same home screen.
        Intent intent = new Intent(ctx, MainActivity.class).putExtra("fromFake", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        FolderListFragment fragment = activity.getCurrentFragment();
        waitUntil("folders loaded", () -> loaded(fragment));
        // Normal-space folders are hidden from the decoy list.
        assertFalse(names(fragment).contains("Trips:0"));
        // The settings button is hidden in the decoy space.
        assertEquals(View.GONE, activity.binding.ivSettings.getVisibility());
        assertTrue(fragment.binding.createFolderCard.performClick());
        Dialog dialog = typeInLatestDialog("Secret");
        click(dialog, R.id.tvCreate);
        waitUntil("dialog closes", () -> !dialog.isShowing());
        // Folders created in the decoy space go under R.string.fake_root_image_folder and never
        // under the normal image root.
        assertTrue(new File(new File(ctx.getFilesDir(), ctx.getString(R.string.fake_root_image_folder)), "Secret").isDirectory());
        assertFalse(new File(imageRoot, "Secret").exists());
    }

    @Test
    public void homeTypeButtonsShowTheirTabs() throws Exception {
        File clips = new File(new File(ctx.getFilesDir(), ctx.getString(R.string.root_video_folder)), "Clips");
        assertTrue(clips.mkdirs());
        MainActivity activity = home();
        // The activity's binding is used as a BottomSheetFolderOptionsBinding to reach the type
        // buttons.
        BottomSheetFolderOptionsBinding binding = (BottomSheetFolderOptionsBinding) activity.binding;
        // layoutSix opens the video tab, folder type 2.
        assertTrue(binding.layoutSix.performClick());
        ShadowLooper.idleMainLooper();
        FolderListFragment videos = activity.getCurrentFragment();
        assertEquals(2, videos.folderType);
        assertEquals("Videos", activity.binding.tvTitle.getText().toString());
        waitUntil("video folders", () -> loaded(videos) && names(videos).contains("Clips:0"));
        // The tapped button is marked, the photos button no longer.
        binding.executePendingBindings();
        // containerLayout4 is the visible mark for the tapped button, and containerLayout1 is the
        // photo button's mark, now gone.
        assertEquals(View.VISIBLE, binding.containerLayout4.getVisibility());
        assertEquals(View.GONE, binding.containerLayout1.getVisibility());

        // Buttons and expected titles pair by index; the last button returns to Photos, so the
        // final tab has folder type 1.
        View[] buttons = {binding.layoutTwo, binding.layoutThree, binding.layoutFour, binding.layoutFive};
        String[] titles = {"Music", "Files", ctx.getString(R.string.note), "Photos"};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(buttons[i].performClick());
            ShadowLooper.idleMainLooper();
            assertEquals(titles[i], activity.binding.tvTitle.getText().toString());
        }
        assertEquals(1, activity.getCurrentFragment().folderType);
    }

    /** The folder screen of a photo folder, as its home row opens it, once its files are listed. */
    private FolderPrivateListActivity folderScreen(File folder, int count) throws Exception {
        Intent intent = new Intent(ctx, FolderPrivateListActivity.class).putExtra("folder_path", folder.getAbsolutePath())
                .putExtra("folder_name", folder.getName()).putExtra("type", 1).putExtra("fromFake", false);
        FolderPrivateListActivity activity = Robolectric.buildActivity(FolderPrivateListActivity.class, intent).setup().get();
        // Waits for an exact row count, so a test may act only once every seeded file is listed.
        waitUntil("rows shown", () -> activity.imageAdapter.getItemCount() == count);
        return activity;
    }

    @Test
    public void folderScreenSelectAllShowsTheCountAndSelectionMode() throws Exception {
        File trips = photoFolder("Trips", "a.jpg");
        assertTrue(new File(trips, "b.jpg").createNewFile());
        long now = System.currentTimeMillis();
        dao().insertFile(new Files("b.jpg", "/sdcard/DCIM/b.jpg", trips.getAbsolutePath(), 1, "-1", false, now, now, 0, false, 0));
        FolderPrivateListActivity activity = folderScreen(trips, 2);
        // searchIcon selects every row and turns on selection mode.
        assertTrue(activity.binding.searchIcon.performClick());
        assertEquals(2, activity.imageAdapter.selectedItems.size());
        // The count text is "(2) " followed by the R.string.selected text.
        assertEquals("(2) " + ctx.getString(R.string.selected), activity.binding.valueText.getText().toString());
        assertTrue(activity.imageAdapter.isSelectionMode());
        assertEquals(View.VISIBLE, activity.binding.selectionBar.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.buttonLayout.getVisibility());
        assertTrue(activity.binding.searchIcon.isSelected());
    }

    @Test
    public void folderScreenButtonsDoWhatEachIs() throws Exception {
        File trips = photoFolder("Trips", "a.jpg");
        FolderPrivateListActivity activity = folderScreen(trips, 1);
        // The sort icon (ivSort) opens the sort menu.
        assertTrue(activity.binding.shareIcon.performClick());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertNotNull(popup.getContentView().findViewById(R.id.radioGroup1));
        // The menu is closed before the next button; the check below shows that choosing sort
        // starts no activity.
        popup.dismiss();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The slideshow icon (ivSlideShow) plays the folder's photos from the first.
        assertTrue(activity.binding.moreIcon.performClick());
        // The slideshow is started for a result, so it is read from the for-result queue.
        Intent show = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SlideShowActivity.class.getName(), show.getComponent().getClassName());
        // Index 0 under the R.string.current_index key starts the slideshow at the first photo.
        assertEquals(0, show.getIntExtra(ctx.getString(R.string.current_index), -1));
        // The slideshow takes its photos from the shared SelectedFiles.items, which must equal the
        // adapter's list.
        assertEquals(activity.imageAdapter.getItems(), SelectedFiles.items);

        // Selecting all first gives the share, unhide and move actions items to work on.
        assertTrue(activity.binding.searchIcon.performClick());
        // Share (llShare) opens the share chooser.
        assertTrue(activity.binding.bottomBar.performClick());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // Unhide (llUnHide) opens the restore dialog.
        assertTrue(activity.binding.extraLayout.performClick());
        // The restore dialog appears after some delay, so the test waits until a showing
        // LockOptionsDialog is the latest.
        waitUntil("restore dialog", () -> ShadowDialog.getLatestDialog() instanceof LockOptionsDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Dismissing it lets the next wait find the MoveDialog as the latest dialog.
        ShadowDialog.getLatestDialog().dismiss();
        // Move (llMove) opens "Move to".
        assertTrue(activity.binding.panelLayout.performClick());
        waitUntil("move dialog", () -> ShadowDialog.getLatestDialog() instanceof MoveDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }
}
