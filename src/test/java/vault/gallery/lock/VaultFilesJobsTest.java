package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

/**
 * Jobs 34-35: moving and sharing the selected hidden files of a vault folder, from the folder
 * screen's own buttons as the user drives them (and job 36's empty-selection guard).
 */
@RunWith(RobolectricTestRunner.class)
public class VaultFilesJobsTest {
    private Context ctx;
    private File imageRoot;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        TestProcess.start(RuntimeEnvironment.getApplication());
        imageRoot = new File(ctx.getFilesDir(), ctx.getString(R.string.root_image_folder));
    }

    private FileDao dao() {
        return FileDatabaseClient.getInstance(ctx).database.getFileDao();
    }

    /** A photo folder holding the given hidden files with their rows, as an import leaves them. */
    private File photoFolder(String name, String... fileNames) throws Exception {
        File folder = new File(imageRoot, name);
        assertTrue(folder.mkdirs());
        long now = System.currentTimeMillis();
        for (String fileName : fileNames) {
            assertTrue(new File(folder, fileName).createNewFile());
            dao().insertFile(new Files(fileName, "/sdcard/DCIM/" + fileName, folder.getAbsolutePath(), 1, "-1", false, now, now, 0, false, 0));
        }
        return folder;
    }

    /** Every row whose file is kept in the folder (real vault), whatever its state. */
    private List<Files> rows(File folder) {
        return dao().getFilesByTypeAndDrive(0, folder.getAbsolutePath());
    }

    private static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(what, done.getAsBoolean());
    }

    /** Opens the folder screen as the home screen's folder row does, and waits for its files. */
    private FolderPrivateListActivity open(File folder, int count) throws Exception {
        Intent intent = new Intent(ctx, FolderPrivateListActivity.class)
                .putExtra("folder_path", folder.getAbsolutePath())
                .putExtra("folder_name", folder.getName())
                .putExtra("type", 1)
                .putExtra("fromFake", false);
        FolderPrivateListActivity activity = Robolectric.buildActivity(FolderPrivateListActivity.class, intent).setup().get();
        waitUntil("files listed", () -> activity.getImageAdapter().getItems() != null
                && activity.getImageAdapter().getItems().size() == count);
        return activity;
    }

    /** The select-all button, then checks that every listed file is selected. */
    private static void selectAll(FolderPrivateListActivity activity) {
        assertTrue(activity.getBinding().searchIcon.performClick());
        assertEquals(activity.getImageAdapter().getItems().size(), activity.getImageAdapter().selectedItems.size());
    }

    @Test
    public void shareSendsEveryHiddenFileAsAReadableContentUri() throws Exception {
        File trips = photoFolder("Trips", "a.jpg", "b.jpg");
        FolderPrivateListActivity activity = open(trips, 2);
        selectAll(activity);
        assertTrue(activity.getBinding().shareIcon.performClick());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (Uri uri : uris) {
            assertEquals("content", uri.getScheme());
            assertEquals(ctx.getPackageName() + ".provider", uri.getAuthority());
        }
    }

    @Test
    public void shareMoveAndDeleteWithNothingSelectedOnlySayNothingSelected() throws Exception {
        File trips = photoFolder("Trips", "a.jpg");
        FolderPrivateListActivity activity = open(trips, 1);
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (View button : new View[] {activity.getBinding().shareIcon, activity.getBinding().extraLayout, activity.getBinding().headerLayout}) {
            ShadowToast.reset();
            assertTrue(button.performClick());
            ShadowLooper.idleMainLooper();
            assertEquals(ctx.getString(R.string.nothing_selected), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(new File(trips, "a.jpg").exists());
        assertEquals(1, rows(trips).size());
    }

    @Test
    public void moveTakesTheSelectedFilesAndTheirRowsToTheChosenFolder() throws Exception {
        File trips = photoFolder("Trips", "a.jpg", "b.jpg");
        File summer = photoFolder("Summer");
        FolderPrivateListActivity activity = open(trips, 2);
        selectAll(activity);
        assertTrue(activity.getBinding().extraLayout.performClick());
        waitUntil("move dialog shows", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvFolderList) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rvFolderList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View summerRow = null;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String text = textsOf(row);
            shown.add(text);
            if (text.contains("Summer")) {
                summerRow = row;
            }
        }
        assertNotNull("Summer offered among " + shown, summerRow);
        assertTrue(summerRow.performClick());
        waitUntil("files moved", () -> new File(summer, "a.jpg").exists() && new File(summer, "b.jpg").exists());
        assertFalse(dialog.isShowing());
        assertFalse(new File(trips, "a.jpg").exists());
        waitUntil("rows moved", () -> rows(trips).isEmpty() && rows(summer).size() == 2);
        waitUntil("the folder screen empties", () -> activity.getImageAdapter().getItems().isEmpty());
    }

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
}
