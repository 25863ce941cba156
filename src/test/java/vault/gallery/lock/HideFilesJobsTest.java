/*
 * Robolectric tests that hand ShareFromGalleryActivity a SEND or SEND_MULTIPLE intent whose
 * streams are file Uris of files written under the emulated external storage's DCIM directory.
 * setUp registers that storage and sets the all-files-access app-op to allowed before any activity
 * is built. Each test then polls the file database with waitUntil, because the import finishes
 * only after the activity has been set up. A row for the expected folder is the sign that the
 * import is done. storeMainPin must run before share for an import to happen; without it the
 * screen only shows a toast and closes.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.gallery.lock.Waits.waitUntil;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.folders.FolderListFragment;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.ShareFromGalleryActivity;
import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.FolderModel;

/**
 * A file shared from another app (SEND), or several (SEND_MULTIPLE), is moved into the
 * vault's shared folder for its type, with its Files row; other types and a vault without a PIN
 * import nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HideFilesJobsTest {
    /**
     * The application context, reassigned in setUp before each test.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        TestProcess.start(RuntimeEnvironment.getApplication());
        // The device's shared storage volume, and all-files access granted in the system settings, as the permission flow ends.
        ShadowEnvironment.addExternalDir("sdcard");
        // Sets the mode for this process's own uid and package, which is the pair the app checks
        // for itself at run time.
        shadowOf(ctx.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), ctx.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private FileDao dao() {
        return FileDatabaseClient.getInstance(ctx).database.getFileDao();
    }

    /** The vault rows of one folder (not the decoy vault's). */
    private List<Files> rows(File folder) {
        // Rows are matched by the exact absolute path of their vault folder, so callers pass the
        // folder the file lands in, not the file; the leading 0 selects the vault's rows as the
        // Javadoc says.
        return dao().getFilesByTypeAndPath(0, folder.getAbsolutePath());
    }

    private void storeMainPin() {
        // commit() writes synchronously, so the PIN is stored before share() builds the activity
        // that reads the preferences.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("password", "1234").commit();
    }

    /** A file in the phone's gallery, as another app shares it. */
    private static File galleryFile(String name, String text) throws Exception {
        // Resolves under the "sdcard" directory that setUp registered as external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are the text itself, so a test can read a moved file back and compare, as
            // the multi-share test does with "second".
            out.write(text.getBytes());
        }
        return file;
    }

    private ShareFromGalleryActivity share(Intent intent) {
        // The intent carries only an action, a type and streams, so it is pointed at the activity
        // explicitly here.
        intent.setClass(ctx, ShareFromGalleryActivity.class);
        // setup() takes the activity through create, start and resume, so whatever the activity
        // does on start has begun by the time it is returned.
        return Robolectric.buildActivity(ShareFromGalleryActivity.class, intent).setup().get();
    }

    private File sharedFolder(int name) {
        // The argument is a string resource id; the folder is named by that resource's text,
        // directly under the app's files directory.
        return new File(ctx.getFilesDir(), ctx.getString(name));
    }

    @Test
    public void sharedPhotoIsMovedIntoTheVaultWithItsRow() throws Exception {
        storeMainPin();
        File photo = galleryFile("beach.jpg", "jpeg bytes");
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        ShareFromGalleryActivity activity = share(intent);
        File hidden = new File(sharedFolder(R.string.default_folder_share_gallery_image), "beach.jpg");
        // The row is written as part of the import, so waiting for it also means the file move has
        // finished.
        waitUntil("imported", () -> rows(hidden.getParentFile()).size() == 1);
        assertEquals(1, activity.mediaType);
        assertTrue(hidden.isFile());
        // The file is moved, not copied: the DCIM file no longer exists once the import is done.
        assertFalse("the original leaves the gallery", photo.exists());
        Files row = rows(hidden.getParentFile()).get(0);
        assertEquals("beach.jpg", row.getFileName());
        // previousPath keeps the gallery directory the photo came from, and newPath keeps the
        // vault folder it went to.
        assertEquals(photo.getParent(), row.getPreviousPath());
        assertEquals(hidden.getParent(), row.getNewPath());
        assertEquals(1, row.getType());
    }

    @Test
    public void unsupportedTypeIsRefusedAndTheScreenCloses() throws Exception {
        storeMainPin();
        File doc = galleryFile("notes.pdf", "pdf");
        ShareFromGalleryActivity activity = share(new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(doc)));
        // Runs the main-looper tasks the activity posted, so the toast and the finish() call have
        // happened before the asserts.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(ctx.getString(R.string.file_type_not_supported), ShadowToast.getTextOfLatestToast());
        assertTrue(doc.exists());
        // An unsupported type leaves the original in DCIM and adds no row for that directory.
        assertTrue(rows(doc.getParentFile()).isEmpty());

        // A shared photo that cannot be read fails the import and closes the screen.
        File gone = new File(doc.getParentFile(), "gone.jpg");
        ShareFromGalleryActivity unreadable = share(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(gone)));
        // Failure shows no row to wait for, so the test waits for the error toast instead.
        waitUntil("import failed", () -> ctx.getString(R.string.error_please_try_later).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(unreadable.isFinishing());
        assertTrue(rows(sharedFolder(R.string.default_folder_share_gallery_image)).isEmpty());
    }

    @Test
    public void withoutAPinNothingIsImported() throws Exception {
        File photo = galleryFile("kept.jpg", "jpeg");
        ShareFromGalleryActivity activity = share(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();
        assertEquals(ctx.getString(R.string.set_password_before_import), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertTrue(photo.exists());
        // Without a PIN the shared-images folder is not even created.
        assertFalse(sharedFolder(R.string.default_folder_share_gallery_image).exists());
    }

    @Test
    public void severalSharedPhotosAreAllMovedIntoTheVault() throws Exception {
        storeMainPin();
        File first = galleryFile("one.jpg", "first");
        File second = galleryFile("two.jpg", "second");
        // putParcelableArrayListExtra needs an ArrayList, so the immutable List.of result is
        // copied into one.
        ArrayList<Uri> streams = new ArrayList<>(List.of(Uri.fromFile(first), Uri.fromFile(second)));
        share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg").putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams));
        File folder = sharedFolder(R.string.default_folder_share_gallery_image);
        waitUntil("both imported", () -> rows(folder).size() == 2);
        // Reading two.jpg back as "second" shows that each stream was moved under its own name,
        // not mixed up with the other.
        assertEquals("second", new String(java.nio.file.Files.readAllBytes(new File(folder, "two.jpg").toPath())));
        assertTrue(new File(folder, "one.jpg").isFile());
        assertFalse("the originals leave the gallery", first.exists() || second.exists());
        // Both photos came from the same DCIM directory, so the first row's previous path holds
        // whichever order the rows come back in.
        assertEquals(first.getParent(), rows(folder).get(0).getPreviousPath());
    }

    @Test
    public void sharedPhotosShowAsAFolderOnTheHomeScreen() throws Exception {
        storeMainPin();
        File photo = galleryFile("sunset.jpg", "jpeg bytes");
        share(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)));
        File folder = sharedFolder(R.string.default_folder_share_gallery_image);
        waitUntil("imported", () -> rows(folder).size() == 1);
        // The home screen is built only after the import, so its folder list is loaded from
        // storage that already holds the shared folder.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        FolderListFragment photos = home.getCurrentFragment();
        // The adapter's items are null until the fragment's load finishes, so the wait checks for
        // null first, then looks for the shared folder's name with a count of exactly one file.
        waitUntil("the photos tab lists the shared folder", () -> photos.foldersAdapter.items != null
                && photos.foldersAdapter.items.stream().anyMatch(o -> ((FolderModel) o).getFile().getName().equals(folder.getName())
                        && ((FolderModel) o).getTotalFile() == 1));
    }
}
