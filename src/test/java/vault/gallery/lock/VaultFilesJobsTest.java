/*
 * Drives the vault's file jobs through real screens under Robolectric and checks both halves of
 * each job, the files on disk and their database rows. Each test first resets the process with
 * TestProcess.start, then photoFolder creates empty files under the app's image root and inserts a
 * matching Files row for each through the FileDao. Screens are opened with the intent extras the
 * app itself passes, and the test waits until their adapters list the expected rows before
 * clicking the screens' own buttons. Results that appear later are checked with waitUntil, and
 * dialogs are reached through ShadowDialog's latest dialog.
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
import android.net.Uri;
import android.os.Looper;
import android.view.View;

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

import app.dialog.listener.ChoiceDialog;
import app.dialog.listener.PromptDialog;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

/**
 * Moving, sharing and deleting (to the recycle bin or permanently) the selected hidden
 * files of a vault folder or of the all-files list, and the photo a slideshow shows, from the
 * screens' own buttons as the user drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultFilesJobsTest {
    /**
     * The application context; every path and string resource below is resolved against it.
     */
    private Context ctx;
    /**
     * Photo folders are created beneath this directory. It is not created here; mkdirs in
     * photoFolder creates it together with the first folder.
     */
    private File imageRoot;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Must run before the first dao() call. It closes and forgets the previous test's
        // FileDatabaseClient, so getInstance builds a client for this test's application rather
        // than reusing a closed database.
        TestProcess.start(RuntimeEnvironment.getApplication());
        imageRoot = new File(ctx.getFilesDir(), ctx.getString(R.string.root_image_folder));
    }

    private FileDao dao() {
        // Goes through getInstance on every call, so it always uses the client of the current
        // process reset.
        return FileDatabaseClient.getInstance(ctx).database.getFileDao();
    }

    /** A photo folder holding the given hidden files with their rows, as an import leaves them. */
    private File photoFolder(String name, String... fileNames) throws Exception {
        File folder = new File(imageRoot, name);
        // mkdirs returns false if the folder already exists, so each folder name can be created
        // only once per test. With no file names, the result is an empty folder, which the move
        // test uses as a target.
        assertTrue(folder.mkdirs());
        long now = System.currentTimeMillis();
        for (String fileName : fileNames) {
            assertTrue(new File(folder, fileName).createNewFile());
            // The folder's absolute path stored here is the one rows() later queries by. The 1
            // matches the "type" extra the photo screens are opened with; the video row further
            // down uses 2.
            dao().insertFile(new Files(fileName, "/sdcard/DCIM/" + fileName, folder.getAbsolutePath(), 1, "-1", false, now, now, 0, false, 0));
        }
        return folder;
    }

    /** Every row whose file is kept in the folder (real vault), whatever its state. */
    private List<Files> rows(File folder) {
        // Matches on the exact absolute-path string, so callers must pass the same File objects
        // that photoFolder created.
        return dao().getFilesInFolder(0, folder.getAbsolutePath());
    }

    /** Opens the folder screen as the home screen's folder row does, and waits for its files. */
    private FolderPrivateListActivity open(File folder, int count) throws Exception {
        // These extras name the folder, its kind (1, as in the rows) and a false fromFake flag,
        // the same values the home screen's folder row passes.
        Intent intent = new Intent(ctx, FolderPrivateListActivity.class)
                .putExtra("folder_path", folder.getAbsolutePath())
                .putExtra("folder_name", folder.getName())
                .putExtra("type", 1)
                .putExtra("fromFake", false);
        FolderPrivateListActivity activity = Robolectric.buildActivity(FolderPrivateListActivity.class, intent).setup().get();
        // Items stay null until the screen has loaded. Requiring the exact count stops a partly
        // filled list from passing the wait.
        waitUntil("files listed", () -> activity.getImageAdapter().getItems() != null
                && activity.getImageAdapter().getItems().size() == count);
        return activity;
    }

    /** The select-all button, then checks that every listed file is selected. */
    private static void selectAll(FolderPrivateListActivity activity) {
        // View.performClick returns true only when a click listener is attached, so each
        // assertTrue around a click also checks that the button is wired.
        assertTrue(activity.getBinding().searchIcon.performClick());
        // Compares sizes only, which is enough here because the items were just listed and none
        // were selected before.
        assertEquals(activity.getImageAdapter().getItems().size(), activity.getImageAdapter().selectedItems.size());
    }

    @Test
    public void shareSendsEveryHiddenFileAsAReadableContentUri() throws Exception {
        File trips = photoFolder("Trips", "a.jpg", "b.jpg");
        FolderPrivateListActivity activity = open(trips, 2);
        selectAll(activity);
        // Tapping bottomBar with files selected starts a share chooser directly, without a dialog.
        assertTrue(activity.getBinding().bottomBar.performClick());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        // Without this flag the receiving app could not open the content URIs in the stream.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (Uri uri : uris) {
            assertEquals("content", uri.getScheme());
            // The authority is the manifest's provider that TestProcess.start creates. A file: URI
            // or a different authority would fail this check.
            assertEquals(ctx.getPackageName() + ".provider", uri.getAuthority());
        }
    }

    @Test
    public void shareMoveAndDeleteWithNothingSelectedOnlySayNothingSelected() throws Exception {
        File trips = photoFolder("Trips", "a.jpg");
        FolderPrivateListActivity activity = open(trips, 1);
        // The dialog count before the clicks, so the final check can show that no button opened a
        // prompt.
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (View button : new View[] {activity.getBinding().bottomBar, activity.getBinding().panelLayout, activity.getBinding().headerLayout}) {
            // Reset on every pass so that the toast read afterwards belongs to this button and not
            // to the previous one.
            ShadowToast.reset();
            assertTrue(button.performClick());
            // Runs whatever the click posted to the main looper, so the toast has been shown by
            // the time it is read.
            ShadowLooper.idleMainLooper();
            assertEquals(ctx.getString(R.string.nothing_selected), ShadowToast.getTextOfLatestToast());
        }
        // None of the three buttons may start a screen or change anything when nothing is
        // selected; the file and its row must stay.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(new File(trips, "a.jpg").exists());
        assertEquals(1, rows(trips).size());
    }

    @Test
    public void moveTakesTheSelectedFilesAndTheirRowsToTheChosenFolder() throws Exception {
        File trips = photoFolder("Trips", "a.jpg", "b.jpg");
        // An empty folder, so any file found in it afterwards can only have come from the move.
        File summer = photoFolder("Summer");
        FolderPrivateListActivity activity = open(trips, 2);
        selectAll(activity);
        assertTrue(activity.getBinding().panelLayout.performClick());
        // Waits for a dialog that holds the folder list, so an earlier dialog that is still the
        // latest is not mistaken for the move dialog.
        waitUntil("move dialog shows", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvFolderList) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rvFolderList);
        // A RecyclerView creates no row children until it is measured and laid out. The fixed
        // 1080×1920 pass makes getChildCount below see the bound rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View summerRow = null;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The row's texts are flattened so the folder name can be matched whatever views the
            // row uses.
            String text = textsOf(row);
            shown.add(text);
            if (text.contains("Summer")) {
                summerRow = row;
            }
        }
        // On failure, the message lists every row's text that was offered.
        assertNotNull("Summer offered among " + shown, summerRow);
        assertTrue(summerRow.performClick());
        // Files are checked first, then rows, then the screen, each with its own wait, so a
        // failure shows which part of the move did not happen.
        waitUntil("files moved", () -> new File(summer, "a.jpg").exists() && new File(summer, "b.jpg").exists());
        assertFalse(dialog.isShowing());
        assertFalse(new File(trips, "a.jpg").exists());
        waitUntil("rows moved", () -> rows(trips).isEmpty() && rows(summer).size() == 2);
        waitUntil("the folder screen empties", () -> activity.getImageAdapter().getItems().isEmpty());
    }

    /**
     * Returns a TextView's own text. For a ViewGroup it recursively joins its children's texts,
     * each followed by '|'. Any other view gives "". For example, a row holding TextViews "Summer"
     * and "2" yields "Summer|2|".
     */
    private static String textsOf(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(textsOf(group.getChildAt(i))).append('|');
            }
        }
        return all.toString();
    }

    /** The delete prompt the list screen just showed (its bin and permanent choices). */
    private static PromptDialog deletePrompt() {
        // Lets the prompt that the delete click posted appear before the latest dialog is read and
        // cast.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        return (PromptDialog) ShadowDialog.getLatestDialog();
    }

    /** "Delete permanently" on the prompt, then the confirm dialog's button once its countdown ends. */
    private static void deletePermanently(PromptDialog prompt) {
        assertTrue(((View) prompt.getDeleteBinding().tvDeletePermanent).performClick());
        ShadowLooper.idleMainLooper();
        ChoiceDialog confirm = (ChoiceDialog) ShadowDialog.getLatestDialog();
        // Advances ten seconds of looper time so the confirm dialog's countdown has finished
        // before its button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(((View) confirm.getMainBinding().tvConfirm).performClick());
    }

    @Test
    public void allFilesDeleteMovesTheSelectionToTheRecycleBinForThirtyDays() throws Exception {
        File trips = photoFolder("Trips", "a.jpg");
        File summer = photoFolder("Summer", "b.jpg");
        // Type 1 lists photos from every folder, so the rows of both Trips and Summer appear,
        // giving the count of 2 awaited below.
        Intent intent = new Intent(ctx, AllPrivateListActivity.class).putExtra("type", 1);
        AllPrivateListActivity all = Robolectric.buildActivity(AllPrivateListActivity.class, intent).setup().get();
        waitUntil("rows shown", () -> all.imagePrivateListAdapter.getItemCount() == 2);
        assertTrue(all.getBinding().selectAllIcon.performClick());
        assertTrue(all.getBinding().deleteLayout.performClick());
        // Taken just before confirming. The expected expiry is now plus 30 × 86,400,000 =
        // 2,592,000,000 ms, allowing one minute of slack.
        long now = System.currentTimeMillis();
        assertTrue(((View) deletePrompt().getDeleteBinding().tvDelete).performClick());
        File bin = new File(ctx.getFilesDir(), ctx.getString(R.string.root_recyclebin_folder));
        waitUntil("files in the bin", () -> new File(bin, "a.jpg").exists() && new File(bin, "b.jpg").exists());
        assertFalse(new File(trips, "a.jpg").exists());
        assertFalse(new File(summer, "b.jpg").exists());
        // Binned rows are found by the bin's path because the move rewrites each row's path to the
        // bin, as the getNewPath check confirms.
        List<Files> binned = rows(bin);
        assertEquals(2, binned.size());
        for (Files row : binned) {
            assertTrue(row.isFromRecycle());
            assertEquals(bin.getAbsolutePath(), row.getNewPath());
            assertEquals(now + 30 * 86400000L, row.getRecycleTime(), 60000);
        }
        waitUntil("the selection clears", () -> all.imagePrivateListAdapter.selectedItems.isEmpty());
    }

    @Test
    public void allFilesDeletePermanentlyRemovesFileAndRow() throws Exception {
        File trips = photoFolder("Trips", "a.jpg");
        Intent intent = new Intent(ctx, AllPrivateListActivity.class).putExtra("type", 1);
        AllPrivateListActivity all = Robolectric.buildActivity(AllPrivateListActivity.class, intent).setup().get();
        waitUntil("rows shown", () -> all.imagePrivateListAdapter.getItemCount() == 1);
        assertTrue(all.getBinding().selectAllIcon.performClick());
        assertTrue(all.getBinding().deleteLayout.performClick());
        // Unlike the bin case, the file and its row must both disappear, and nothing may be left
        // to restore.
        deletePermanently(deletePrompt());
        waitUntil("file and row gone", () -> !new File(trips, "a.jpg").exists() && rows(trips).isEmpty());
    }

    @Test
    public void folderScreenDeletesToTheBinOrPermanently() throws Exception {
        File trips = photoFolder("Trips", "a.jpg");
        FolderPrivateListActivity activity = open(trips, 1);
        selectAll(activity);
        // On the folder screen, headerLayout opens the same delete prompt that deleteLayout opens
        // on the all-files screen.
        assertTrue(activity.getBinding().headerLayout.performClick());
        assertTrue(((View) deletePrompt().getDeleteBinding().tvDelete).performClick());
        File bin = new File(ctx.getFilesDir(), ctx.getString(R.string.root_recyclebin_folder));
        waitUntil("file in the bin", () -> new File(bin, "a.jpg").exists());
        waitUntil("row in the bin", () -> rows(bin).size() == 1 && rows(bin).get(0).isFromRecycle());

        // A second folder and a second screen, so the permanent delete runs on a fresh selection
        // while a.jpg already sits in the bin.
        File summer = photoFolder("Summer", "b.jpg");
        FolderPrivateListActivity second = open(summer, 1);
        selectAll(second);
        assertTrue(second.getBinding().headerLayout.performClick());
        deletePermanently(deletePrompt());
        waitUntil("file and row gone", () -> !new File(summer, "b.jpg").exists() && rows(summer).isEmpty());
        // The permanent delete must not touch what an earlier delete sent to the bin.
        assertTrue(new File(bin, "a.jpg").exists());
        waitUntil("the folder screen empties", () -> second.getImageAdapter().getItems().isEmpty());
    }

    @Test
    public void slideshowDeletesTheShownPhotoToTheBinOrPermanently() throws Exception {
        File trips = photoFolder("Trips", "a.jpg", "b.jpg");
        Intent intent = new Intent(ctx, AllPrivateListActivity.class).putExtra("type", 1);
        AllPrivateListActivity all = Robolectric.buildActivity(AllPrivateListActivity.class, intent).setup().get();
        waitUntil("rows shown", () -> all.imagePrivateListAdapter.getItemCount() == 2);
        assertTrue(all.getBinding().slideShowIcon.performClick());
        SlideShowActivity show = Robolectric.buildActivity(SlideShowActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        // The name of whichever photo is shown first is recorded, so the test does not depend on
        // the order of a.jpg and b.jpg.
        String first = ((Files) show.imagePaths.get(0)).getFileName();
        assertTrue(show.getBinding().ivDelete.performClick());
        assertTrue(((View) deletePrompt().getDeleteBinding().tvDelete).performClick());
        File bin = new File(ctx.getFilesDir(), ctx.getString(R.string.root_recyclebin_folder));
        // The slideshow's list shrinks from 2 to 1 once the shown photo has gone to the bin.
        waitUntil("shown photo in the bin", () -> new File(bin, first).exists() && show.imagePaths.size() == 1);
        assertEquals(1, rows(bin).size());
        assertTrue(rows(bin).get(0).isFromRecycle());

        assertTrue(show.getBinding().ivDelete.performClick());
        deletePermanently(deletePrompt());
        // Deleting the last remaining photo closes the slideshow.
        waitUntil("last photo and row gone", () -> rows(trips).isEmpty() && show.isFinishing());
        // Both files have left Trips: one moved to the bin and one deleted outright. The bin still
        // holds only the first.
        assertEquals(0, trips.list().length);
        assertEquals(1, rows(bin).size());
    }

    @Test
    public void longPressOnAPhotoOrVideoStartsSelectionWithIt() throws Exception {
        File trips = photoFolder("Trips", "a.jpg", "b.jpg");
        FolderPrivateListActivity activity = open(trips, 2);
        // The row at position 1 is pressed, not position 0, so the check below shows that the
        // pressed item is the one selected.
        assertTrue(Rows.bound(activity.getBinding().itemList, 1).itemView.performLongClick());
        assertTrue(activity.getImageAdapter().isSelectionMode());
        assertEquals(List.of(activity.getImageAdapter().getItems().get(1)), activity.getImageAdapter().selectedItems);
        // The count shown in the title is built as "(n) " followed by the selected string.
        assertEquals("(1) " + ctx.getString(R.string.selected), activity.getBinding().valueText.getText().toString());
        assertEquals(View.VISIBLE, activity.getBinding().selectionBar.getVisibility());

        // Video folders live under a separate root. The row below uses type 2, which the screen is
        // then opened with.
        File clips = new File(new File(ctx.getFilesDir(), ctx.getString(R.string.root_video_folder)), "Clips");
        assertTrue(clips.mkdirs());
        assertTrue(new File(clips, "v.mp4").createNewFile());
        long now = System.currentTimeMillis();
        dao().insertFile(new Files("v.mp4", "/sdcard/v.mp4", clips.getAbsolutePath(), 2, "-1", false, now, now, 0, false, 0));
        Intent intent = new Intent(ctx, AllPrivateListActivity.class).putExtra("type", 2);
        AllPrivateListActivity all = Robolectric.buildActivity(AllPrivateListActivity.class, intent).setup().get();
        waitUntil("video shown", () -> all.videoPrivateListAdapter.getItemCount() == 1);
        // The video list is allList and its adapter is videoPrivateListAdapter; the photo adapter
        // is not involved here.
        assertTrue(Rows.bound(all.getBinding().allList, 0).itemView.performLongClick());
        assertTrue(all.videoPrivateListAdapter.isSelectionMode());
        assertEquals(1, all.videoPrivateListAdapter.selectedItems.size());
        assertEquals("(1) " + ctx.getString(R.string.selected), all.getBinding().selectedTitleText.getText().toString());
    }

    @Test
    public void allFilesSelectAllSelectsThenClearsWithSelectionModeKept() throws Exception {
        photoFolder("Trips", "a.jpg", "b.jpg");
        Intent intent = new Intent(ctx, AllPrivateListActivity.class).putExtra("type", 1);
        AllPrivateListActivity all = Robolectric.buildActivity(AllPrivateListActivity.class, intent).setup().get();
        waitUntil("rows shown", () -> all.imagePrivateListAdapter.getItemCount() == 2);
        // Three taps toggle the selection: all 2 selected, then 0, then 2 again. Selection mode
        // stays on even at 0.
        for (String count : new String[]{"(2) ", "(0) ", "(2) "}) {
            assertTrue(all.getBinding().selectAllIcon.performClick());
            assertEquals(count + ctx.getString(R.string.selected), all.getBinding().selectedTitleText.getText().toString());
            assertTrue(all.imagePrivateListAdapter.isSelectionMode());
        }
    }
}
