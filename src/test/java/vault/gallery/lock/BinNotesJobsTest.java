/*
 * Drives the recycle bin screen, the purge that runs when the home screen is left, and the note
 * editor and notes tab under Robolectric, checking files on disk and rows in the Files table
 * together. Each test seeds a Trips folder under the image root and database rows, then builds
 * screens, clicks their views and waits with waitUntil for the results. The rows and notes helpers
 * read the table through raw SQL, so assertions see stored state rather than adapter contents.
 * tearDown clears the trial preferences so a trial started in one test cannot carry into the next.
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
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.billing.FreeTrialDialogs;
import app.billing.PremiumFeature;
import app.billing.TrialClickListener;
import app.dialog.listener.ChoiceDialog;
import app.dialog.listener.PromptDialog;
import app.folders.FolderListFragment;
import app.folders.NotesFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import vault.gallery.lock.activity.AddNoteActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.FolderModel;

/** The recycle bin screen (view, restore, delete permanently), its purge worker, and notes. */
@RunWith(RobolectricTestRunner.class)
public class BinNotesJobsTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86400000, used to put expiry times a day or
     * 30 days either side of now.
     */
    private static final long DAY = 86400000L;
    private Context ctx;
    /**
     * Folder named Trips under the image root; binned photos are created here, and restore or
     * delete is judged by whether files leave it.
     */
    private File trash;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        TestProcess.start(RuntimeEnvironment.getApplication());
        trash = new File(ctx.getFilesDir(), ctx.getString(R.string.root_image_folder) + "/Trips");
        // mkdirs returns false when the folder already exists, so this also fails if the folder is
        // left over from earlier state.
        assertTrue(trash.mkdirs());
    }

    @After
    public void tearDown() {
        // The trial store is process-wide; a fresh process would read it anew.
        FreeTrialDialogs.prefsDelegate.getValue().edit().clear().commit();
    }

    /**
     * Rows inserted through this DAO land in the database that rows() and notes() query with raw
     * SQL.
     */
    private FileDao dao() {
        return FileDatabaseClient.getInstance(ctx).database.getFileDao();
    }

    /** A photo moved to the bin, as the delete job leaves it: file on disk, row flagged with its expiry. */
    private Files binned(String name, long recycleTime) throws Exception {
        // createNewFile returns false for an existing file, so binning the same name twice in one
        // test fails here instead of two rows sharing one file.
        assertTrue(new File(trash, name).createNewFile());
        long now = System.currentTimeMillis();
        // The trailing true and recycleTime are the bin flag and expiry that rows() shows as the
        // :bin suffix; for example 30 * DAY ahead keeps an entry listed, while now minus DAY makes
        // it expired.
        Files row = new Files(name, "/sdcard/DCIM/" + name, trash.getAbsolutePath(), 1, "-1", false, now, now, 0, true, recycleTime);
        dao().insertFile(row);
        return row;
    }

    /**
     * Reads names from the adapter's files list rather than from views, so it works without the
     * RecyclerView being laid out.
     */
    private static List<String> listed(RecycleBinActivity bin) {
        List<String> names = new ArrayList<>();
        for (Files f : bin.getRecycleBinAdapter().files) {
            names.add(f.getFileName());
        }
        return names;
    }

    private RecycleBinActivity openBin(int expectedRows) throws Exception {
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        // Waiting for an exact size also proves that rows beyond expectedRows, such as an expired
        // one, are left out once the list is filled.
        waitUntil("bin listed", () -> bin.getRecycleBinAdapter().files.size() == expectedRows);
        return bin;
    }

    /** Binds the row as the list does and long-presses it, which selects it. */
    private static void longPress(RecycleBinActivity bin, String name) {
        RecyclerView list = bin.findViewById(R.id.rvRecycleBin);
        int position = listed(bin).indexOf(name);
        // indexOf gives -1 for a name the adapter does not hold; the assertion stops the test
        // there with the name as its message.
        assertTrue(name, position >= 0);
        RecyclerView.ViewHolder row = Rows.bound(list, position);
        // performLongClick returns true only when a listener handled it, so this also checks that
        // the row reacts to a long press.
        assertTrue(row.itemView.performLongClick());
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        // Leaves out the TYPE 5 rows that notes() selects, and orders by id so whole-list equality
        // checks are stable.
        Cursor c = FileDatabaseClient.getInstance(ctx).database.getOpenHelper().getReadableDatabase()
                .query("SELECT FILE_NAME, isFromRecycle FROM Files WHERE TYPE!=5 ORDER BY id");
        while (c.moveToNext()) {
            // Appends :bin when isFromRecycle is 1, so a.jpg:bin is still in the bin and a plain
            // a.jpg has been restored.
            names.add(c.getString(0) + (c.getInt(1) == 1 ? ":bin" : ""));
        }
        c.close();
        return names;
    }

    @Test
    public void restoreNeedsPremiumOrTrialAndMovesTheSelectedPhotoToTheDefaultAlbum() throws Exception {
        // Two entries expire 30 days ahead and old.jpg expired a day ago, so openBin(2) waits for
        // the two live ones only.
        binned("a.jpg", System.currentTimeMillis() + 30 * DAY);
        binned("b.jpg", System.currentTimeMillis() + 30 * DAY);
        binned("old.jpg", System.currentTimeMillis() - DAY);
        RecycleBinActivity bin = openBin(2);
        // Expired entries are not shown.
        assertFalse(listed(bin).contains("old.jpg"));

        longPress(bin, "a.jpg");
        assertTrue(bin.getRecycleBinAdapter().selectionVisible);
        // Without premium or a trial the restore button asks for premium instead of restoring.
        Dialog before = ShadowDialog.getLatestDialog();
        // Comparing the latest dialog by identity checks that the click added no dialog
        // ShadowDialog tracks, and the row check below shows nothing was restored.
        bin.findViewById(R.id.llUnHide).performClick();
        // Runs posted main-thread work first, so a dialog shown from a posted task would be
        // caught.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertTrue(rows().contains("a.jpg:bin"));

        // Invokes the trial listener directly with a throwaway Dialog and a callback returning
        // Unit.INSTANCE; the click starts the RECYCLE_BIN trial, which lets the restore button go
        // on to its prompt.
        new TrialClickListener(bin, PremiumFeature.RECYCLE_BIN, new Ref.BooleanRef(), new Dialog(bin), f -> Unit.INSTANCE).onClick(null);
        assertTrue(PremiumFeature.RECYCLE_BIN.isTrialActive());
        bin.findViewById(R.id.llUnHide).performClick();
        ShadowLooper.idleMainLooper();
        // The cast fails if the latest dialog is not the restore prompt.
        PromptDialog prompt = (PromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((TextView) prompt.getDeleteBinding().btnPositive).performClick();

        // The default album is the folder named by default_folder_image_3 under the app files
        // directory; restore moves the selected photo there.
        File album = new File(ctx.getFilesDir(), ctx.getString(R.string.default_folder_image_3));
        waitUntil("restored", () -> new File(album, "a.jpg").exists());
        // Waited for on its own because the file check alone does not show that the row lost its
        // bin flag.
        waitUntil("row follows", () -> rows().contains("a.jpg"));
        // Only the selected a.jpg left the Trips folder; b.jpg stays both on disk and flagged in
        // the table.
        assertFalse(new File(trash, "a.jpg").exists());
        assertTrue(new File(trash, "b.jpg").exists());
        assertTrue(rows().contains("b.jpg:bin"));
        waitUntil("list updated", () -> listed(bin).equals(List.of("b.jpg")));
        // The restore empties the selection, so the next action starts with nothing selected.
        assertTrue(bin.getRecycleBinAdapter().selectedItems.isEmpty());
    }

    @Test
    public void aRestoredPhotoLandsInAnAlbumThePhotosTabLists() throws Exception {
        // false restores from the main vault and looks in the normal home screen.
        restoredPhotoIsListedInItsHome(false);
    }

    /** The decoy vault's restore lands in a decoy album (it landed outside the vault). */
    @Test
    public void aPhotoRestoredInTheDecoyVaultLandsInAnAlbumItsPhotosTabLists() throws Exception {
        restoredPhotoIsListedInItsHome(true);
    }

    /** Restores a binned photo of the vault (or decoy vault) and finds it in that home's Photos tab. */
    private void restoredPhotoIsListedInItsHome(boolean fake) throws Exception {
        // Builds the row inline rather than through binned() because the sixth constructor
        // argument carries the fake flag, which binned() always passes as false.
        assertTrue(new File(trash, "a.jpg").createNewFile());
        long now = System.currentTimeMillis();
        dao().insertFile(new Files("a.jpg", "/sdcard/DCIM/a.jpg", trash.getAbsolutePath(), 1, "-1", fake, now, now, 0, true, now + 30 * DAY));
        // The vault the bin screen shows is passed in the extra keyed by the fromFake resource
        // string.
        Intent intent = new Intent(ctx, RecycleBinActivity.class).putExtra(ctx.getString(R.string.fromFake), fake);
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class, intent).setup().get();
        waitUntil("bin listed", () -> bin.getRecycleBinAdapter().files.size() == 1);
        // The trial is started before the long press so the restore button goes straight to its
        // prompt.
        new TrialClickListener(bin, PremiumFeature.RECYCLE_BIN, new Ref.BooleanRef(), new Dialog(bin), f -> Unit.INSTANCE).onClick(null);
        longPress(bin, "a.jpg");
        bin.findViewById(R.id.llUnHide).performClick();
        ShadowLooper.idleMainLooper();
        ((TextView) ((PromptDialog) ShadowDialog.getLatestDialog()).getDeleteBinding().btnPositive).performClick();
        waitUntil("restored", () -> rows().contains("a.jpg"));

        // The home screen gets the same flag under the literal key fromFake.
        Intent home = new Intent(ctx, MainActivity.class).putExtra("fromFake", fake);
        FolderListFragment photos = Robolectric.buildActivity(MainActivity.class, home).setup().get().getCurrentFragment();
        // Passes only when some listed album holds a.jpg as a file and counts exactly one item, so
        // an album listed without the photo, or the photo outside every listed album, fails.
        waitUntil("the Photos tab lists the album holding it", () -> photos.foldersAdapter.items.stream().anyMatch(o ->
                new File(((FolderModel) o).getFile(), "a.jpg").isFile() && ((FolderModel) o).getTotalFile() == 1));
    }

    @Test
    public void deletePermanentlyRemovesOnlyTheSelectedEntryAfterTheCountdown() throws Exception {
        binned("a.jpg", System.currentTimeMillis() + 30 * DAY);
        binned("b.jpg", System.currentTimeMillis() + 30 * DAY);
        RecycleBinActivity bin = openBin(2);

        // Nothing selected: no dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // With no row selected the delete button must add no dialog; the identity check compares
        // against the dialog that was latest before the click.
        bin.findViewById(R.id.llDelete).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == before);

        longPress(bin, "a.jpg");
        bin.findViewById(R.id.llDelete).performClick();
        ChoiceDialog confirm = (ChoiceDialog) ShadowDialog.getLatestDialog();
        // tvConfirm starts disabled while the confirmation counts down.
        TextView ok = (TextView) confirm.getMainBinding().tvConfirm;
        assertFalse("confirm waits for the countdown", ok.isEnabled());
        // Advances the main looper's clock by ten seconds, running each timed step of the
        // countdown, after which the button must be enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ok.isEnabled());
        ok.performClick();

        waitUntil("deleted", () -> !new File(trash, "a.jpg").exists());
        waitUntil("row gone", () -> !rows().contains("a.jpg:bin"));
        assertTrue(new File(trash, "b.jpg").exists());
        // Whole-table equality proves only b.jpg:bin remains, with no restored or extra rows.
        assertEquals(List.of("b.jpg:bin"), rows());
    }

    @Test
    public void leavingTheHomeScreenPurgesOnlyExpiredBinRows() throws Exception {
        // old.jpg expired a day ago, new.jpg expires a day from now, and kept.jpg is an ordinary
        // row with bin flag false and expiry 0 that the purge must leave alone.
        binned("old.jpg", System.currentTimeMillis() - DAY);
        binned("new.jpg", System.currentTimeMillis() + DAY);
        long now = System.currentTimeMillis();
        dao().insertFile(new Files("kept.jpg", "/sdcard/DCIM/kept.jpg", trash.getAbsolutePath(), 1, "-1", false, now, now, 0, false, 0));
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Flushes main-thread work from setup before the screen is taken down.
        ShadowLooper.idleMainLooper();
        // Pausing, stopping and destroying the home screen is what starts the purge; its end is
        // then awaited rather than assumed done on return.
        home.pause().stop().destroy();
        waitUntil("expired row purged", () -> !rows().contains("old.jpg:bin"));
        assertTrue(rows().containsAll(List.of("new.jpg:bin", "kept.jpg")));
        // Exactly two rows remain: new.jpg:bin and kept.jpg.
        assertEquals(2, rows().size());
        // The purge drops rows only; the file stays on disk.
        assertTrue(new File(trash, "old.jpg").exists());
    }

    /** The note rows' file name and folder. */
    private List<String> notes() {
        List<String> rows = new ArrayList<>();
        Cursor c = FileDatabaseClient.getInstance(ctx).database.getOpenHelper().getReadableDatabase()
                .query("SELECT FILE_NAME, NEW_PATH, isFakeLock FROM Files WHERE TYPE=5 ORDER BY id");
        while (c.moveToNext()) {
            // Each entry reads name@folder:flag with isFakeLock as the flag, so one string pins
            // the file name, its folder and its vault.
            rows.add(c.getString(0) + "@" + c.getString(1) + ":" + c.getInt(2));
        }
        c.close();
        return rows;
    }

    /**
     * Sets both fields through setText so the save handler reads them as if typed.
     */
    private static void type(AddNoteActivity note, String title, String text) {
        ((EditText) note.findViewById(R.id.etTitle)).setText(title);
        ((EditText) note.findViewById(R.id.etNote)).setText(text);
    }

    @Test
    public void aNewNoteIsWrittenAsATextFileWithItsRowAndEditingRewritesIt() throws Exception {
        AddNoteActivity note = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        type(note, "Shopping", "milk");
        // Saving writes a text file named after the title, Shopping becoming Shopping.txt in the
        // note root folder.
        note.findViewById(R.id.tvSave).performClick();
        File folder = new File(ctx.getFilesDir(), ctx.getString(R.string.root_note_folder));
        File saved = new File(folder, "Shopping.txt");
        waitUntil("note saved", () -> saved.exists() && notes().size() == 1);
        // The file holds exactly the typed text with no added line ending.
        assertEquals("milk", new String(java.nio.file.Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // The flag 0 means isFakeLock is false, so the note was saved in the main vault.
        assertEquals(List.of("Shopping.txt@" + folder.getAbsolutePath() + ":0"), notes());
        waitUntil("screen closes", note::isFinishing);
        // The id is read by raw query so the DAO can return the full row object the edit intent
        // carries.
        Cursor c = FileDatabaseClient.getInstance(ctx).database.getOpenHelper().getReadableDatabase().query("SELECT id FROM Files WHERE TYPE=5");
        assertTrue(c.moveToFirst());
        Files row = dao().getFileById(c.getLong(0));
        c.close();

        // Editing opens the note with its title and text, and saving renames and rewrites it.
        Intent edit = new Intent(ctx, AddNoteActivity.class).putExtra(ctx.getString(R.string.from_edit), true)
                .putExtra(ctx.getString(R.string.note_item), row);
        AddNoteActivity editor = Robolectric.buildActivity(AddNoteActivity.class, edit).setup().get();
        assertEquals("Shopping", ((EditText) editor.findViewById(R.id.etTitle)).getText().toString());
        // The editor shows the stored text with a trailing newline although the file holds milk
        // alone, so the expected value includes it.
        assertEquals("milk\n", ((EditText) editor.findViewById(R.id.etNote)).getText().toString());
        type(editor, "Groceries", "milk\neggs");
        editor.findViewById(R.id.tvSave).performClick();
        File renamed = new File(folder, "Groceries.txt");
        // Waits until both the new file exists and the first note row carries the new name.
        waitUntil("note rewritten", () -> renamed.exists() && notes().get(0).startsWith("Groceries.txt@"));
        // Renaming removes Shopping.txt instead of leaving a second file behind.
        assertFalse(saved.exists());
        assertEquals("milk\neggs", new String(java.nio.file.Files.readAllBytes(renamed.toPath()), StandardCharsets.UTF_8));
        // Still one row: the edit updated the existing row rather than adding another.
        assertEquals(1, notes().size());
    }

    @Test
    public void aNoteWithoutTitleOrTextOrWithATakenTitleIsNotSaved() throws Exception {
        AddNoteActivity note = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        // A title of only spaces counts as missing, so the title toast shows even though text is
        // filled in.
        type(note, "  ", "text");
        note.findViewById(R.id.tvSave).performClick();
        assertEquals(ctx.getString(R.string.enter_title), ShadowToast.getTextOfLatestToast());
        // Empty text with a valid title gives the description toast instead.
        type(note, "Plan", "");
        note.findViewById(R.id.tvSave).performClick();
        assertEquals(ctx.getString(R.string.enter_description), ShadowToast.getTextOfLatestToast());

        File folder = new File(ctx.getFilesDir(), ctx.getString(R.string.root_note_folder));
        // mkdirs returns false if the folder already exists, so isDirectory accepts that case.
        assertTrue(folder.mkdirs() || folder.isDirectory());
        // An empty Plan.txt created beforehand makes the title Plan clash with an existing file.
        assertTrue(new File(folder, "Plan.txt").createNewFile());
        type(note, "Plan", "text");
        note.findViewById(R.id.tvSave).performClick();
        assertEquals(ctx.getString(R.string.file_exist_info), ShadowToast.getTextOfLatestToast());
        // Flushes posted work so any late write would have happened before the length check.
        ShadowLooper.idleMainLooper();
        // Length 0 proves the existing file was not overwritten with the typed text.
        assertEquals(0, new File(folder, "Plan.txt").length());
        assertTrue(notes().isEmpty());
        // The screen stays open so another title can be entered.
        assertFalse(note.isFinishing());
    }

    @Test
    public void deletingANoteFromItsSheetRemovesItsFileAndRowAndKeepsTheOthersListed() throws Exception {
        File folder = new File(ctx.getFilesDir(), ctx.getString(R.string.root_note_folder));
        // Each note gets its own editor screen and each save is awaited before the next starts, so
        // the three rows are stored one after another.
        for (String title : List.of("Shopping", "Ideas", "Todo")) {
            AddNoteActivity note = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
            type(note, title, "text");
            note.findViewById(R.id.tvSave).performClick();
            waitUntil(title + " saved", () -> new File(folder, title + ".txt").exists() && notes().stream().anyMatch(r -> r.startsWith(title + ".txt@")));
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.showFragment(5);
        // Commits the fragment change and any loading it posts.
        ShadowLooper.idleMainLooper();
        // The cast fails if the fragment shown in the llFragment container is not the notes tab.
        NotesFragment tab = (NotesFragment) home.getSupportFragmentManager().findFragmentById(R.id.llFragment);
        waitUntil("notes listed", () -> tab.notesAdapter.items.size() == 3);
        RecyclerView list = (RecyclerView) tab.getBinding().i;
        int todo = -1;
        for (int i = 0; i < 3; i++) {
            if (((Files) tab.notesAdapter.items.get(i)).getFileName().equals("Todo.txt")) {
                todo = i;
            }
        }
        // Long-pressing the note card brings up the home screen's option sheet for it; true shows
        // a listener handled the press.
        assertTrue(Rows.bound(list, todo).itemView.findViewById(R.id.cvNote).performLongClick());
        assertTrue(home.binding.bsFo.getLlCommonOption().performClick());
        PromptDialog prompt = (PromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The prompt title confirms this is the delete-note prompt rather than some other dialog.
        assertEquals(ctx.getString(R.string.delete_note), prompt.getDeleteBinding().title.getText().toString());
        assertTrue(prompt.getDeleteBinding().tvDelete.performClick());

        waitUntil("file and row gone", () -> !new File(folder, "Todo.txt").exists() && notes().size() == 2);
        assertTrue(new File(folder, "Shopping.txt").exists() && new File(folder, "Ideas.txt").exists());
        List<String> shown = new ArrayList<>();
        // shown is rebuilt on every poll, so it holds the last pass when the wait ends, which the
        // containsAll check then reads.
        waitUntil("the others stay listed", () -> {
            shown.clear();
            for (Object row : tab.notesAdapter.items) {
                shown.add(((Files) row).getFileName());
            }
            return shown.size() == 2;
        });
        assertTrue(shown.containsAll(List.of("Shopping.txt", "Ideas.txt")));
    }
}
