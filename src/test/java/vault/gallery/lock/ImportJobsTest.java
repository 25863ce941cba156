/*
 * Robolectric tests of moving media into the vault: MediaIndex stands in for the system media
 * provider, and media() writes real files and indexes them there. A test opens a list or folder
 * screen and presses its import control. importScreen takes the intent that screen started for a
 * result and builds the picker from it. The test then taps rows and a folder in the dialog, and
 * returnResult delivers the picker's result to the screen that launched it. Then waitUntil polls
 * the file database. The launched field links importScreen and returnResult, so each returnResult
 * must follow the importScreen call for the same picker, before another picker is opened.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.gallery.lock.Waits.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.callbacks2.FilePathFromUriKt;

import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.ImportFilesActivity;
import vault.gallery.lock.activity.ImportMusicActivity;
import vault.gallery.lock.activity.ImportPhotosActivity;
import vault.gallery.lock.activity.ImportVideosActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.FileUtils;

/**
 * Photos, videos, music and other files picked from the phone's media index, or taken
 * with the camera app, are moved into a vault folder with a Files row each, from the list screen's
 * import button (folder chosen in a dialog) or a folder screen's (into that folder).
 */
@RunWith(RobolectricTestRunner.class)
public class ImportJobsTest {
    /**
     * The application context, reassigned in setUp before each test.
     */
    private Application ctx;
    /**
     * The intent of the last picker opened by importScreen; returnResult answers it.
     */
    private Intent launched;

    /** The phone's media index as the system's media provider keeps it: one row per file. */
    public static class MediaIndex extends ContentProvider {
        /**
         * An in-memory SQLite database, created with a null path. setUp registers a new provider
         * for each test, so _id values start again at 1; the document Uris "audio:1", "document:1"
         * and "msf:2" rely on this.
         */
        private final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // Holds just the columns media() fills, under the media store's column names, so the
            // app's projections and selections run against them.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, bucket_id TEXT,"
                    + " bucket_display_name TEXT, mime_type TEXT, media_type INTEGER, date_added INTEGER, date_modified INTEGER)");
            return true;
        }

        /** The audio table is the index's audio rows; every other address reads the whole index. */
        private static String where(Uri uri, String selection) {
            String own = uri.getPath().contains("/audio/") ? "media_type=2" : null;
            return own == null ? selection : selection == null ? own : own + " AND (" + selection + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().contains("/thumbnails")) {
                // An empty cursor with the requested columns lets callers read zero rows instead
                // of failing on a missing table.
                return new MatrixCursor(projection); // no thumbnails cached yet
            }
            // Groups and havings are not supported; only the selection, its arguments and the sort
            // order reach SQLite.
            return db.query("files", projection, where(uri, selection), args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row's id is appended to the address it was inserted at, giving the item's
            // own address, the way the media provider names items.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Throwing here makes a test fail at once if the app tries to delete index rows.
            throw new UnsupportedOperationException("the app deletes no index rows");
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Throwing here makes a test fail at once if the app tries to update index rows.
            throw new UnsupportedOperationException("the app updates no index rows");
        }

        /** The file of an item's address (content://media/external/images/media/<id>), as thumbnail loaders open it. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last path segment is taken as the _id, so any address ending in the id works; an
            // unknown id throws FileNotFoundException.
            try (Cursor row = db.query("files", new String[] {"_data"}, "_id=?", new String[] {uri.getLastPathSegment()}, null, null, null)) {
                if (!row.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                // Opens the indexed file on disk read-only, whatever mode was requested.
                return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for addresses; callers read mime_type from the rows
            // instead.
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Starts the app's test process state before the provider and storage are set up.
        TestProcess.start(ctx);
        // Registering under MediaStore.AUTHORITY sends every content-resolver call for media
        // addresses in this test to MediaIndex.
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
        // The device's shared storage, and all-files access granted in the system settings.
        ShadowEnvironment.addExternalDir("sdcard");
        // The all-files-access app-op is allowed by default; the storage-dialog test switches it
        // off for itself.
        shadowOf(ctx.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), ctx.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * A file on the phone's shared storage, indexed by the media provider as the system's scanner
     * does; its bytes are a small JPEG, which the import screens' thumbnail loader decodes. The
     * storage root is the one the app read at its process start (FileUtils keeps it for the
     * process, which Robolectric shares between tests).
     */
    private File media(String dir, String name, String mime, int mediaType) throws Exception {
        // The storage root comes from FileUtils, not from Environment, because FileUtils read it
        // once at process start and keeps it for the process, as the Javadoc explains.
        File file = new File(new File(FileUtils.INSTANCE.getExternalDir(), dir), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every indexed file holds the same 8×8 JPEG, whatever its extension or mime type, so
            // thumbnail decoding succeeds for videos, music and documents too.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", name);
        // Files in the same directory get the same bucket_id, because it is the string form of the
        // parent path's hashCode.
        row.put("bucket_id", String.valueOf(file.getParent().hashCode()));
        row.put("bucket_display_name", file.getParentFile().getName());
        row.put("mime_type", mime);
        row.put("media_type", mediaType);
        // lastModified is in milliseconds and the index stores seconds; for example, 5000 ms
        // becomes 5.
        row.put("date_added", file.lastModified() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        // Inserting into the files table's address reaches MediaIndex.insert, which returns the
        // new item's address; null would mean the row was not stored.
        assertNotNull(ctx.getContentResolver().insert(MediaStore.Files.getContentUri("external"), row));
        return file;
    }

    /** A vault folder of the type's root, as creating a folder leaves it. */
    private File vaultFolder(int root, String name) {
        // The folder goes under the type's root, named by the string resource, inside the app's
        // files directory.
        File folder = new File(new File(ctx.getFilesDir(), ctx.getString(root)), name);
        // mkdirs returns false if the folder already exists, so a test may create each name only
        // once under a given root.
        assertTrue(folder.mkdirs());
        return folder;
    }

    private List<Files> rows(File folder) {
        // Rows are matched by the folder's exact absolute path; the leading 0 selects vault rows,
        // as in the share tests.
        return FileDatabaseClient.getInstance(ctx).database.getFileDao().getFilesByTypeAndPath(0, folder.getAbsolutePath());
    }

    /** The list screen of one type (as the home screen's "all" card opens it), its import button pressed. */
    private AllPrivateListActivity listScreenImport(int type) {
        // The type extra picks the media type (1 photos, 2 videos, 3 music, 4 files, as the tests
        // below pair them with their screens), and fromFake is false for the main vault.
        Intent intent = new Intent(ctx, AllPrivateListActivity.class).putExtra("type", type).putExtra("fromFake", false);
        AllPrivateListActivity list = Robolectric.buildActivity(AllPrivateListActivity.class, intent).setup().get();
        // performClick returns true only if a click listener is set, so this also checks that the
        // import control is wired.
        assertTrue(list.binding.importsCard.performClick());
        return list;
    }

    /** Lays a list out on a phone-sized screen so its rows exist as views. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Robolectric does not lay views out by itself; without this exact 1080×1920 measure and
        // layout, the layout manager has no row views to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The row of the adapter position, scrolled into view as the user scrolls to it. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the next layout pass place the requested position on screen, so
        // rows beyond the first screenful can be found too.
        list.scrollToPosition(position);
        View row = laidOut(list).getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position, row);
        return row;
    }

    /** Taps the row of the adapter position, as the user taps a listed item. */
    private static void tapRow(RecyclerView list, int position) {
        assertTrue(row(list, position).performClick());
    }

    /** The folder dialog on screen (an earlier import's completion message may show above it). */
    private static Dialog folderDialog() {
        // Dialogs are checked in the order they were shown, and hidden ones are skipped, so an
        // earlier, dismissed folder dialog is never returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.rvFolderList) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Picks the vault folder whose row shows the name in the folder dialog the import screen opens. */
    private static void chooseFolder(String name) throws InterruptedException {
        // The dialog is shown asynchronously after the import control is tapped, so the test waits
        // for it.
        waitUntil("folder dialog shows", () -> folderDialog() != null);
        RecyclerView folders = folderDialog().findViewById(R.id.rvFolderList);
        StringBuilder shown = new StringBuilder();
        // Each row is scrolled into view before its text is read, so folders below the first
        // screenful are still found.
        for (int position = 0; position < folders.getAdapter().getItemCount(); position++) {
            String texts = textsOf(row(folders, position));
            // This is a substring match: asking for "Trips" also matches a row showing a longer
            // name that contains it.
            if (texts.contains(name)) {
                tapRow(folders, position);
                return;
            }
            shown.append(texts).append(' ');
        }
        // The message lists every row's text, so a failure shows which folders the dialog did
        // offer.
        throw new AssertionError(name + " not offered among " + shown);
    }

    /**
     * Collects text depth-first. A row whose two text views show "Trips" and "1" yields
     * "Trips|1|"; a view that is neither text nor group yields "".
     */
    private static String textsOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(textsOf(((ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return all.toString();
    }

    /** The import screen the given screen launched for a result, started as Android starts it. */
    private <T extends Activity> T importScreen(Activity from, Class<T> screen) {
        // getNextStartedActivityForResult removes the entry it returns, so each started picker can
        // be taken only once; its intent is kept for returnResult.
        launched = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), launched.getComponent().getClassName());
        // The picker is built from the exact intent the screen sent, so it receives every extra
        // the screen set.
        return Robolectric.buildActivity(screen, launched).setup().get();
    }

    /** The import screen closes and its result reaches the screen that launched it. */
    private void returnResult(Activity from, Activity picker) {
        // The picker must already have called finish(); a picker still open means the import did
        // not reach its end.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and data as the answer to the kept intent, which is
        // how Robolectric matches a result to its request.
        shadowOf(from).receiveResult(launched, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** From the photo list screen's import button: the newest listed photo is picked and placed in the folder; returns the list screen. */
    private AllPrivateListActivity importNewestPhoto(int listed, String folder) throws Exception {
        AllPrivateListActivity list = listScreenImport(1);
        ImportPhotosActivity picker = importScreen(list, ImportPhotosActivity.class);
        // The picker lists the index asynchronously; waiting for the expected count also checks
        // how many photos are listed.
        waitUntil("photos listed", () -> picker.importPhotosAdapter.getItemCount() == listed);
        // Row 0 is the newest photo in the list, as the method's Javadoc states.
        tapRow(picker.binding.rvAllList, 0);
        assertEquals(1, picker.selectedItems.size());
        // ivFileManager is the control on this screen that leads to the folder dialog chooseFolder
        // waits for.
        assertTrue(picker.binding.ivFileManager.performClick());
        chooseFolder(folder);
        returnResult(list, picker);
        return list;
    }

    @Test
    public void pickedPhotosAreMovedIntoTheChosenFolderWithTheirRows() throws Exception {
        File kept = media("DCIM/Camera", "kept.jpg", "image/jpeg", 1);
        File beach = media("DCIM/Camera", "beach.jpg", "image/jpeg", 1);
        File trips = vaultFolder(R.string.root_image_folder, "Trips");
        // Two photos are indexed, and beach.jpg, the later one, is the one that ends up imported.
        importNewestPhoto(2, "Trips");
        waitUntil("imported", () -> rows(trips).size() == 1);
        Files row = rows(trips).get(0);
        assertEquals("beach.jpg", row.getFileName());
        assertTrue(new File(trips, "beach.jpg").isFile());
        assertFalse("the photo leaves the gallery", beach.exists());
        // Only the tapped photo is moved; the untapped one stays on storage.
        assertTrue("the other stays", kept.exists());
        assertEquals(beach.getParent(), row.getPreviousPath());
        assertEquals(1, row.getType());
    }

    @Test
    public void aNameAlreadyInTheVaultIsStampedAndAPhotoGoneFromStorageAddsNoRow() throws Exception {
        File old = vaultFolder(R.string.root_image_folder, "Old");
        File trips = vaultFolder(R.string.root_image_folder, "Trips");
        long now = System.currentTimeMillis();
        // A vault row named beach.jpg in another folder makes the name already taken, though the
        // Trips folder itself holds no such file.
        FileDatabaseClient.getInstance(ctx).database.getFileDao().insertFile(
                new Files("beach.jpg", "/sdcard/DCIM", old.getAbsolutePath(), 1, "-1", false, now, now, 0, false, 0));
        media("DCIM/Camera", "beach.jpg", "image/jpeg", 1);
        importNewestPhoto(1, "Trips");
        waitUntil("imported", () -> rows(trips).size() == 1);
        String stamped = rows(trips).get(0).getFileName();
        // The clash is resolved with an underscore and digits before the extension, for example
        // beach_42.jpg.
        assertTrue(stamped, stamped.matches("beach_\\d+\\.jpg"));
        assertTrue(new File(trips, stamped).isFile());

        // A photo deleted by another app after it was listed: nothing lands in the folder.
        File gone = media("DCIM/Camera", "gone.jpg", "image/jpeg", 1);
        AllPrivateListActivity list = listScreenImport(1);
        ImportPhotosActivity picker = importScreen(list, ImportPhotosActivity.class);
        // Two items are listed: gone.jpg, and beach.jpg's index row, which stays after the first
        // import because MediaIndex lets no row be deleted.
        waitUntil("photos listed", () -> picker.importPhotosAdapter.getItemCount() == 2);
        tapRow(picker.binding.rvAllList, 0);
        // The file is deleted after it was listed and selected, but before the import starts.
        assertTrue(gone.delete());
        assertTrue(picker.binding.ivFileManager.performClick());
        chooseFolder("Trips");
        returnResult(list, picker);
        // No row will appear, so the test waits for the list screen's loading dialog to close as
        // the sign that the import is over.
        waitUntil("import ends", () -> list.getLoadingDialog() != null && !list.getLoadingDialog().isShowing());
        assertEquals(1, rows(trips).size());
        assertFalse(new File(trips, "gone.jpg").exists());
    }

    @Test
    public void photosPickedFromAFolderScreenAreMovedIntoThatFolder() throws Exception {
        File beach = media("DCIM/Camera", "beach.jpg", "image/jpeg", 1);
        File trips = vaultFolder(R.string.root_image_folder, "Trips");
        Intent intent = new Intent(ctx, FolderPrivateListActivity.class).putExtra("type", 1).putExtra("fromFake", false)
                .putExtra("folder_name", "Trips").putExtra("folder_path", trips.getAbsolutePath());
        FolderPrivateListActivity folder = Robolectric.buildActivity(FolderPrivateListActivity.class, intent).setup().get();
        assertTrue(folder.binding.firstCard.performClick());
        ImportPhotosActivity picker = importScreen(folder, ImportPhotosActivity.class);
        waitUntil("photos listed", () -> picker.importPhotosAdapter.getItemCount() == 1);
        tapRow(picker.binding.rvAllList, 0);
        assertTrue(picker.binding.ivFileManager.performClick());
        // There is no chooseFolder call here: returnResult follows the import tap directly, and
        // the file still lands in Trips.
        returnResult(folder, picker);
        waitUntil("imported", () -> rows(trips).size() == 1);
        assertTrue(new File(trips, "beach.jpg").isFile());
        assertFalse(beach.exists());
        assertEquals(beach.getParent(), rows(trips).get(0).getPreviousPath());
    }

    @Test
    public void pickedVideosAreMovedIntoTheChosenFolderWithTheirRows() throws Exception {
        // media_type 3 is the index value used here for videos.
        File clip = media("Movies", "clip.mp4", "video/mp4", 3);
        File clips = vaultFolder(R.string.root_video_folder, "Clips");
        AllPrivateListActivity list = listScreenImport(2);
        ImportVideosActivity picker = importScreen(list, ImportVideosActivity.class);
        waitUntil("videos listed", () -> picker.importPhotosAdapter.getItemCount() == 1);
        tapRow(picker.binding.rvVideos, 0);
        assertEquals(1, picker.selectedItems.size());
        // Clicking btnDeselect leads to the folder dialog, which the chooseFolder call next needs.
        assertTrue(picker.binding.btnDeselect.performClick());
        chooseFolder("Clips");
        returnResult(list, picker);
        waitUntil("imported", () -> rows(clips).size() == 1);
        assertTrue(new File(clips, "clip.mp4").isFile());
        assertFalse(clip.exists());
        // A video imported from list type 2 gets row type 2.
        assertEquals(2, rows(clips).get(0).getType());
    }

    @Test
    public void pickedMusicIsMovedIntoTheChosenFolderWithItsRow() throws Exception {
        // media_type 2 is what MediaIndex.where matches for audio addresses, so the music screen
        // lists this row.
        File song = media("Music", "song.mp3", "audio/mpeg", 2);
        File tunes = vaultFolder(R.string.root_music_folder, "Tunes");
        AllPrivateListActivity list = listScreenImport(3);
        ImportMusicActivity picker = importScreen(list, ImportMusicActivity.class);
        waitUntil("music listed", () -> picker.importFilesAdapter.getItemCount() == 1);
        tapRow(picker.binding.allList, 0);
        assertEquals(1, picker.selectedItems.size());
        assertTrue(picker.binding.importText.performClick());
        chooseFolder("Tunes");
        returnResult(list, picker);
        waitUntil("imported", () -> rows(tunes).size() == 1);
        assertTrue(new File(tunes, "song.mp3").isFile());
        assertFalse(song.exists());
        // Music imported from list type 3 gets row type 3.
        assertEquals(3, rows(tunes).get(0).getType());
    }

    @Test
    public void pickedDocumentsAreMovedIntoTheChosenFolderWithTheirRows() throws Exception {
        // media_type 0 is neither image, audio nor video, so this file is listed only through the
        // whole-index query.
        File doc = media("Documents", "report.pdf", "application/pdf", 0);
        File papers = vaultFolder(R.string.root_file_folder, "Papers");
        AllPrivateListActivity list = listScreenImport(4);
        ImportFilesActivity picker = importScreen(list, ImportFilesActivity.class);
        waitUntil("files listed", () -> picker.importFilesAdapter.getItemCount() == 1);
        tapRow(picker.binding.allList, 0);
        assertEquals(1, picker.selectedItems.size());
        assertTrue(picker.binding.importText.performClick());
        chooseFolder("Papers");
        returnResult(list, picker);
        waitUntil("imported", () -> rows(papers).size() == 1);
        assertTrue(new File(papers, "report.pdf").isFile());
        assertFalse(doc.exists());
        // A document imported from list type 4 gets row type 4.
        assertEquals(4, rows(papers).get(0).getType());
    }

    @Test
    public void aSongThePhonesPickerGivesAsAMediaDocumentIsMovedIntoTheChosenFolder() throws Exception {
        File song = media("Music", "song.mp3", "audio/mpeg", 2);
        File tunes = vaultFolder(R.string.root_music_folder, "Tunes");
        AllPrivateListActivity list = listScreenImport(3);
        ImportMusicActivity picker = importScreen(list, ImportMusicActivity.class);
        waitUntil("music listed", () -> picker.importFilesAdapter.getItemCount() == 1);
        // The control is found by its shown word, not by a view id.
        assertTrue(control(picker, R.string.import_pick_from_phone).performClick());
        // The picker answers with the song's media document; the song is the index's first row.
        Uri document = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "audio:1");
        // The picker's own pick request is answered, as the system picker would, with the song's
        // document address.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(document));
        chooseFolder("Tunes");
        returnResult(list, picker);
        waitUntil("imported", () -> rows(tunes).size() == 1);
        assertFalse(song.exists());
    }

    /** The picker's Documents category and current phones' Downloads answer with rows of the media store's files table. */
    @Test
    public void documentAndMsfDownloadAddressesAreReadFromTheFilesTable() throws Exception {
        File doc = media("Documents", "report.pdf", "application/pdf", 0);
        File download = media("Download", "ticket.pdf", "application/pdf", 0);
        // A document id such as "document:1" names a row of the files table by its _id; here 1 is
        // report.pdf, the first row indexed in this test.
        assertEquals(doc.getAbsolutePath(), FilePathFromUriKt.getFilePathFromUri(ctx,
                DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "document:1")));
        // "msf:2" names the files table's second row, ticket.pdf, though it arrives from the
        // downloads provider's authority.
        assertEquals(download.getAbsolutePath(), FilePathFromUriKt.getFilePathFromUri(ctx,
                DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "msf:2")));
    }

    /** The camera app's part: it writes its capture to the address it was given and answers. */
    private void capture(Activity picker, int resultCode) throws Exception {
        // Takes the camera request the picker started, removing it from the started list, and
        // reads the output address the picker passed in EXTRA_OUTPUT.
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful capture writes bytes; a cancelled one leaves the output address
            // empty, as a camera app that took nothing would.
            try (OutputStream out = ctx.getContentResolver().openOutputStream(output)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The camera answers with no data intent, so the picker has to rely on the output address
        // it gave.
        shadowOf(picker).receiveResult(camera, resultCode, null);
    }

    @Test
    public void aCapturedPhotoOrVideoGoesStraightIntoTheChosenFolder() throws Exception {
        // The camera permission is granted up front, so tapping the capture control goes straight
        // to the camera intent.
        shadowOf(ctx).grantPermissions(Manifest.permission.CAMERA);
        File trips = vaultFolder(R.string.root_image_folder, "Trips");
        AllPrivateListActivity list = listScreenImport(1);
        ImportPhotosActivity picker = importScreen(list, ImportPhotosActivity.class);
        // A cancelled capture keeps the import screen open; a taken photo is imported.
        assertTrue(picker.binding.tvImport.performClick());
        capture(picker, Activity.RESULT_CANCELED);
        // After a cancelled capture the picker stays open for another try.
        assertFalse(picker.isFinishing());
        assertTrue(picker.binding.tvImport.performClick());
        capture(picker, Activity.RESULT_OK);
        chooseFolder("Trips");
        returnResult(list, picker);
        waitUntil("photo imported", () -> rows(trips).size() == 1);
        assertTrue(new File(trips, rows(trips).get(0).getFileName()).isFile());
        // A captured photo has no gallery origin, so its previous path is the personal directory
        // FileUtils names.
        assertEquals("kept for restoring to the personal folder", FileUtils.getPersonalDirectory(), rows(trips).get(0).getPreviousPath());

        File clips = vaultFolder(R.string.root_video_folder, "Clips");
        list = listScreenImport(2);
        ImportVideosActivity videos = importScreen(list, ImportVideosActivity.class);
        // On the video screen btnAdd is the control that starts the capture.
        assertTrue(videos.binding.btnAdd.performClick());
        capture(videos, Activity.RESULT_OK);
        chooseFolder("Clips");
        returnResult(list, videos);
        waitUntil("video imported", () -> rows(clips).size() == 1);
        // The captured video is stored under an .mp4 name, though the test wrote JPEG bytes to it.
        assertTrue(rows(clips).get(0).getFileName().endsWith(".mp4"));
    }

    @Test
    public void theStorageDialogLetsTheUserLeaveOrGrantAllFilesAccess() throws Exception {
        // All-files access not granted yet.
        shadowOf(ctx.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), ctx.getPackageName(), AppOpsManager.MODE_ERRORED);
        File trips = vaultFolder(R.string.root_image_folder, "Trips");
        Intent intent = new Intent(ctx, FolderPrivateListActivity.class).putExtra("type", 1).putExtra("fromFake", false)
                .putExtra("folder_name", "Trips").putExtra("folder_path", trips.getAbsolutePath());
        FolderPrivateListActivity folder = Robolectric.buildActivity(FolderPrivateListActivity.class, intent).setup().get();
        assertTrue(folder.binding.firstCard.performClick());
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        // Exit closes the dialog and nothing opens.
        assertTrue(asked.findViewById(R.id.tvExit).performClick());
        ShadowLooper.idleMainLooper();
        assertFalse(asked.isShowing());
        // A null here means nothing was started for a result after Exit.
        assertEquals(null, shadowOf(folder).getNextStartedActivityForResult());

        // Allow access opens the system's all-files access setting; granted there, the import screen opens.
        assertTrue(folder.binding.firstCard.performClick());
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog instance is shown for the second tap; the dismissed one is not shown again.
        assertTrue(again != asked && again.isShowing());
        assertTrue(again.findViewById(R.id.btnAllowAccess).performClick());
        ShadowLooper.idleMainLooper();
        assertFalse(again.isShowing());
        Intent settings = shadowOf(folder).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Access is granted before the settings screen answers, as the user would grant it there.
        shadowOf(ctx.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), ctx.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The settings screen answers RESULT_CANCELED, yet the import screen opens next, so the
        // app goes by the granted app-op, not the result code.
        shadowOf(folder).receiveResult(settings, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        importScreen(folder, ImportPhotosActivity.class);
    }

    /** The shown word's text view, searched from the view down (words laid over a hidden icon have no size). */
    private static TextView shownWord(View view, String word) {
        // contentEquals compares the CharSequence from getText without converting it; isShown and
        // a non-zero width skip words that are hidden or laid over an icon that has no size.
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText()) && view.isShown() && view.getWidth() > 0) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Searches depth-first and returns the first matching word in child order.
                TextView found = shownWord(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The control a user taps to do what the word says: the word itself, the bar it heads, or the icon it lies on. */
    private static View control(Activity screen, int word) {
        View decor = screen.getWindow().getDecorView();
        // The window is laid out at phone size so the views get widths; otherwise every word would
        // fail shownWord's width check.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        TextView label = shownWord(decor, screen.getString(word));
        assertNotNull("a control shows " + screen.getString(word), label);
        ViewGroup parent = (ViewGroup) label.getParent();
        // The label itself wins over its parent when both have click listeners.
        if (label.hasOnClickListeners() || parent.hasOnClickListeners()) {
            return label.hasOnClickListeners() ? label : parent;
        }
        // Otherwise the first clickable sibling is the control, such as the icon the word lies on.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).hasOnClickListeners()) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError(screen.getString(word) + " names no control");
    }

    /** The content the phone's picker is asked for (a chooser carries the request inside). */
    private static Intent picked(Intent started) {
        // A chooser wraps the actual request in EXTRA_INTENT, so it is unwrapped before the action
        // is checked.
        return Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }

    @Test
    public void eachImportScreenControlDoesWhatItsWordSays() throws Exception {
        shadowOf(ctx).grantPermissions(Manifest.permission.CAMERA);
        // Each row holds the list type, the picker screen class, the vault root resource, an
        // indexed file of that type, and the capture action, which is null where the screen has no
        // camera.
        Object[][] screens = {
                {1, ImportPhotosActivity.class, R.string.root_image_folder, media("DCIM/Camera", "beach.jpg", "image/jpeg", 1), MediaStore.ACTION_IMAGE_CAPTURE},
                {2, ImportVideosActivity.class, R.string.root_video_folder, media("Movies", "clip.mp4", "video/mp4", 3), MediaStore.ACTION_VIDEO_CAPTURE},
                {3, ImportMusicActivity.class, R.string.root_music_folder, media("Music", "song.mp3", "audio/mpeg", 2), null},
                {4, ImportFilesActivity.class, R.string.root_file_folder, media("Documents", "report.pdf", "application/pdf", 0), null}};
        for (Object[] screen : screens) {
            // "Kept" is created under a different root on each pass, so vaultFolder's mkdirs check
            // passes each time.
            File kept = vaultFolder((Integer) screen[2], "Kept");
            AllPrivateListActivity list = listScreenImport((Integer) screen[0]);
            Activity picker = importScreen(list, (Class<? extends Activity>) screen[1]);
            // All four pickers are expected to use the rvAllList id for their list.
            RecyclerView listed = picker.findViewById(R.id.rvAllList);
            waitUntil("listed", () -> listed.getAdapter().getItemCount() == 1);
            tapRow(listed, 0);
            // Only the photo and video screens offer a camera, and each must start its own capture
            // action.
            if (screen[4] != null) {
                assertTrue(control(picker, R.string.import_open_camera).performClick());
                assertEquals(screen[4], shadowOf(picker).getNextStartedActivityForResult().intent.getAction());
            }
            assertTrue(control(picker, R.string.import_pick_from_phone).performClick());
            // The phone picker is asked with ACTION_GET_CONTENT, whether it is sent directly or
            // wrapped in a chooser.
            assertEquals(Intent.ACTION_GET_CONTENT, picked(shadowOf(picker).getNextStartedActivityForResult().intent).getAction());
            assertTrue(control(picker, R.string.import_open_folders).performClick());
            BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(picker.findViewById(R.id.bsFolder));
            // The sheet animates to expanded, so the test waits for the final state.
            waitUntil("the folder sheet opens", () -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
            assertTrue(control(picker, R.string.import_).performClick());
            chooseFolder("Kept");
            returnResult(list, picker);
            // The earlier taps on the camera, phone-picker and folder controls get no answer, so
            // the import that ends here comes from the Import control alone.
            waitUntil("imported by the Import control", () -> rows(kept).size() == 1);
        }
    }
}
