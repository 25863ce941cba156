/*
 * Robolectric tests that build the vault's list screens on a 360x640 dp xhdpi screen and check
 * their controls in laid-out pixels. Each test seeds a hidden file and its database row with
 * hidden(), builds a screen, waits until its adapter lists the rows, and lays out the decor view
 * through Screens.layOut so widths are real. assertTappable then joins a view lookup, a size check
 * and a word lookup through words() and collect(). Popups and dialogs are read back from
 * Robolectric's shadows, and taps on words go through Screens.tapOn, so a label must pass its tap
 * to the control it names.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.gallery.lock.Waits.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.DetailActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.ImportFilesActivity;
import vault.gallery.lock.activity.ImportMusicActivity;
import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

/**
 * The vault's list screens: each control a job taps has a size a finger can hit and a
 * word (its own text or the label beside it), and the word of a control the screen hides goes with
 * it, on a 360x640 dp phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VaultScreenLayoutJobsTest {
    /**
     * The application context, read again before each test and used for files, strings and the
     * database.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Runs before every test and ahead of any activity build, so each screen starts in that
        // process setup.
        TestProcess.start(RuntimeEnvironment.getApplication());
    }

    /** A hidden file of the type in its vault folder (or in the bin), with its row. */
    private void hidden(int type, int rootRes, String name, boolean binned) throws Exception {
        // A binned file goes straight into the root folder named by rootRes; any other goes into
        // its "Trips" subfolder, e.g. filesDir/<music root>/Trips/song.mp3.
        File folder = new File(ctx.getFilesDir(), ctx.getString(rootRes) + (binned ? "" : "/Trips"));
        // The result is ignored because a second call in the same test finds the folder already
        // made.
        folder.mkdirs();
        // createNewFile returns false for a name already present, so seeding one name twice in a
        // test fails here.
        assertTrue(new File(folder, name).createNewFile());
        long now = System.currentTimeMillis();
        // The row records /sdcard/DCIM/<name> as the origin and the vault folder as the location;
        // a binned row gets an expiry 86400000 ms (24 hours) ahead, any other row gets 0.
        FileDatabaseClient.getInstance(ctx).database.getFileDao().insertFile(new Files(name, "/sdcard/DCIM/" + name,
                folder.getAbsolutePath(), type, "-1", false, now, now, 0, binned, binned ? now + 86400000L : 0));
    }

    /** The words a control shows: its own texts, or those of the labels laid beside it in its parent. */
    private static String words(View control) {
        // A control that is a ViewGroup is searched itself; a single view such as an icon is
        // searched through its parent, so the labels beside it count, and the control too if it is
        // a TextView.
        StringBuilder all = new StringBuilder();
        // The cast assumes the control has a parent view, which holds for any view inside a
        // laid-out screen.
        View holder = control instanceof ViewGroup ? control : (View) control.getParent();
        collect(holder, all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        // Only a TextView with a laid-out width above zero and VISIBLE itself counts, so a label
        // set GONE or never laid out adds nothing; this is why every check runs after
        // Screens.layOut.
        if (view instanceof TextView && view.getWidth() > 0 && view.getVisibility() == View.VISIBLE) {
            // The '|' separator keeps two adjacent texts from joining into a false match for the
            // word.
            all.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /**
     * Fails with the control's resource name when it is not shown, is smaller than 96x96 px, or
     * has no text containing the word.
     */
    private void assertTappable(Activity activity, int id, int word) {
        View control = activity.findViewById(id);
        String name = ctx.getResources().getResourceEntryName(id);
        assertTrue(name + " shown", control.isShown());
        assertTrue(name + " is " + control.getWidth() + "x" + control.getHeight(),
                control.getWidth() >= 96 && control.getHeight() >= 96);
        // contains() lets a control carry more text than the word, as long as the word is among
        // it.
        assertTrue(name + " says " + words(control), words(control).contains(ctx.getString(word)));
    }

    @Test
    public void musicListNamesSortAndSelectAndDropsTheWordsOfItsHiddenActions() throws Exception {
        // Type 3 is the music type the screen is asked for below, so the seeded song is the one
        // row it lists.
        hidden(3, R.string.root_music_folder, "song.mp3", false);
        Intent intent = new Intent(ctx, AllPrivateListActivity.class).putExtra("type", 3);
        AllPrivateListActivity all = Robolectric.buildActivity(AllPrivateListActivity.class, intent).setup().get();
        // The row arrives after setup, so layout waits for it; laying out earlier would measure an
        // empty list screen.
        waitUntil("row listed", () -> all.musicPrivateListAdapter.getItemCount() == 1);
        Screens.layOut(all.getWindow().getDecorView());
        assertTappable(all, R.id.ivSort, R.string.label_sort);
        assertTappable(all, R.id.ivLongPress, R.string.label_hold_to_select);
        assertTappable(all, R.id.llImports, R.string.import_);
        // Music has no slideshow and no name toggle: their icons are gone and so are their words.
        assertEquals("", words(all.findViewById(R.id.ivSlideShow)));
        assertEquals("", words(all.findViewById(R.id.ivSubtitle)));
    }

    @Test
    public void recycleBinSelectShowsSelectAllRestoreAndDelete() throws Exception {
        // Seeded as binned, so the file sits in the bin root folder and its row carries an expiry.
        hidden(1, R.string.root_recyclebin_folder, "a.jpg", true);
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        waitUntil("bin listed", () -> bin.getRecycleBinAdapter().files.size() == 1);
        Screens.layOut(bin.getWindow().getDecorView());
        assertTappable(bin, R.id.ivLongPress, R.string.label_select);
        // The word under the icon takes the icon's tap.
        Screens.tapOn(bin.getWindow().getDecorView(), Screens.wordOn(bin.findViewById(R.id.ivLongPress)));
        // Selection mode brings in controls that have no size until laid out again.
        Screens.layOut(bin.getWindow().getDecorView());
        assertTappable(bin, R.id.ivSelectAll, R.string.label_select_all);
        assertTappable(bin, R.id.llUnHide, R.string.restore);
        assertTappable(bin, R.id.llDelete, R.string.delete);
    }

    /**
     * Times out in waitUntil when the list never reaches exactly rows rows, e.g. when a test
     * seeded a different count.
     */
    private AllPrivateListActivity musicList(int rows) throws Exception {
        Intent intent = new Intent(ctx, AllPrivateListActivity.class).putExtra("type", 3);
        AllPrivateListActivity all = Robolectric.buildActivity(AllPrivateListActivity.class, intent).setup().get();
        waitUntil("rows listed", () -> all.musicPrivateListAdapter.getItemCount() == rows);
        return all;
    }

    /**
     * The adapter's current order, read by sort checks; each item is cast to Files.
     */
    private static List<String> names(AllPrivateListActivity all) {
        List<String> names = new ArrayList<>();
        for (Object row : all.musicPrivateListAdapter.getItems()) {
            names.add(((Files) row).getFileName());
        }
        return names;
    }

    /** Each name choice of the sort popup says the order it gives (the two words were swapped). */
    @Test
    public void sortPopupNameChoicesSayTheirOrder() throws Exception {
        // Seeded out of order (beta, gamma, alpha) so that both sort choices must change the
        // listed order.
        for (String name : new String[]{"beta.mp3", "gamma.mp3", "alpha.mp3"}) {
            hidden(3, R.string.root_music_folder, name, false);
        }
        AllPrivateListActivity all = musicList(3);
        // performClick returns true only when the sort icon has a click listener.
        assertTrue(all.findViewById(R.id.ivSort).performClick());
        // Robolectric records the latest popup window shown by the application, which here is the
        // sort popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup draws its own background and fits on the 720 px screen.
        assertNotNull(popup.getBackground());
        int[] at = new int[2];
        popup.getLocationOnScreen(at);
        // 360 dp at two pixels per dp is 720 px, the screen's right edge.
        assertTrue("right edge at " + (at[0] + popup.getWidth()), at[0] + popup.getWidth() <= 720);
        RadioGroup choices = popup.findViewById(R.id.radioGroup1);
        // Each entry holds a choice's label, from name_accessding or name_dccessding, then the
        // three names in the order that choice must give.
        String[][] orders = {{ctx.getString(R.string.name_accessding), "alpha.mp3", "beta.mp3", "gamma.mp3"},
                {ctx.getString(R.string.name_dccessding), "gamma.mp3", "beta.mp3", "alpha.mp3"}};
        for (String[] order : orders) {
            for (int i = 0; i < choices.getChildCount(); i++) {
                // Choices are matched by label, so the test holds whatever their position; with no
                // match nothing is clicked and the wait below times out.
                if (((RadioButton) choices.getChildAt(i)).getText().toString().equals(order[0])) {
                    choices.getChildAt(i).performClick();
                }
            }
            // The message carries the names as listed, e.g. "[beta.mp3, gamma.mp3, alpha.mp3]"
            // when the sort did nothing.
            waitUntil(order[0] + " gives " + names(all), () -> names(all).equals(List.of(order[1], order[2], order[3])));
        }
    }

    /**
     * A photo folder's unhide dialog names the GalleryVault folder as a user reads it, and
     * in it and in the move dialog a tap on the word Close closes the dialog.
     */
    @Test
    public void unhideDialogNamesTheGalleryVaultFolderAndCloseWordsClose() throws Exception {
        hidden(1, R.string.root_image_folder, "a.jpg", false);
        // The folder path matches where hidden() put the non-binned image, so the screen lists
        // that one file.
        Intent intent = new Intent(ctx, FolderPrivateListActivity.class).putExtra("type", 1).putExtra("folder_name", "Trips")
                .putExtra("folder_path", ctx.getFilesDir() + "/" + ctx.getString(R.string.root_image_folder) + "/Trips");
        FolderPrivateListActivity folder = Robolectric.buildActivity(FolderPrivateListActivity.class, intent).setup().get();
        waitUntil("row listed", () -> folder.imageAdapter.getItemCount() == 1);
        // Selecting every row first gives the unhide and move actions a file to act on.
        assertTrue(folder.findViewById(R.id.ivSelectAll).performClick());
        for (int action : new int[]{R.id.llUnHide, R.id.llMove}) {
            assertTrue(folder.findViewById(action).performClick());
            // The dialog closed in the previous round is still the latest one until a new one
            // shows, and isShowing() is false for it, so the wait ends only on the new dialog.
            waitUntil("dialog shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (action == R.id.llUnHide) {
                RecyclerView places = dialog.findViewById(R.id.rvFolderList);
                // The unhide dialog lists two places; the second one's title must hold the
                // personal directory name as a user reads it.
                waitUntil("places listed", () -> places.getChildCount() == 2);
                TextView second = places.getChildAt(1).findViewById(R.id.tvFolderTitle);
                assertTrue(second.getText().toString().contains(ctx.getString(R.string.final_personal_directory)));
            }
            Screens.tapOn(dialog.getWindow().getDecorView(), Screens.wordOn(dialog.findViewById(R.id.ivClose)));
            assertFalse(dialog.isShowing());
        }
    }

    /**
     * The picture preview draws its toolbar on top, over the top of the picture's view,
     * which fills the screen (the picture was drawn over the back arrow).
     */
    @Test
    public void picturePreviewDrawsItsToolbarOverThePicture() throws Exception {
        // A real 40x30 PNG so the preview gets a drawable to show.
        File picture = new File(ctx.getFilesDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(ctx, DetailActivity.class).putExtra("path", picture.getAbsolutePath());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ImageView image = detail.findViewById(R.id.image);
        waitUntil("picture loaded", () -> image.getDrawable() != null);
        Screens.layOut(detail.getWindow().getDecorView());
        // The picture's parent is the full-screen container that the toolbar and picture share.
        ViewGroup screen = (ViewGroup) image.getParent();
        View toolbar = detail.findViewById(R.id.toolbar);
        // A child with a higher index draws after, and so over, a child with a lower index.
        assertTrue(screen.indexOfChild(toolbar) > screen.indexOfChild(image));
        assertNotNull(toolbar.getBackground());
        Rect bar = Screens.bounds(toolbar);
        // The picture's bounds equal the container's, so it fills the screen under the toolbar.
        assertEquals(Screens.bounds(screen), Screens.bounds(image));
        // The toolbar runs from the screen's left to its full width, starting at the container's
        // top.
        assertEquals(new Rect(0, Screens.bounds(screen).top, screen.getWidth(), bar.bottom), bar);
    }

    /**
     * The all-items selection bar offers no Move (the screen joins nothing to it), and on
     * the empty music and files import screens a tap on Pick from phone opens the phone's picker.
     */
    @Test
    public void selectionBarOffersNoMoveAndEmptyImportScreensPickFromThePhone() throws Exception {
        hidden(3, R.string.root_music_folder, "song.mp3", false);
        AllPrivateListActivity all = musicList(1);
        // A long press on the first row, bound as the list binds it, opens the selection bar.
        assertTrue(Rows.bound(all.getBinding().allList, 0).itemView.performLongClick());
        Screens.layOut(all.getWindow().getDecorView());
        // isShown() is false both when Move itself is hidden and when its parent is.
        assertFalse(all.findViewById(R.id.llMove).isShown());
        assertTappable(all, R.id.llShare, R.string.share);
        assertTappable(all, R.id.llUnHide, R.string.unhide);
        assertTappable(all, R.id.llDelete, R.string.delete);

        for (Class<? extends Activity> screen : List.of(ImportMusicActivity.class, ImportFilesActivity.class)) {
            Activity picker = Robolectric.buildActivity(screen).setup().get();
            // Both import screens find nothing here and show their empty info, where Pick from
            // phone sits.
            waitUntil("nothing found", () -> picker.findViewById(R.id.tvEmptyInfo).isShown());
            View root = picker.getWindow().getDecorView();
            Screens.layOut(root);
            TextView pick = Screens.wordOn(picker.findViewById(R.id.ivFileManager));
            assertEquals(ctx.getString(R.string.import_pick_from_phone), pick.getText().toString());
            Screens.tapOn(root, pick);
            // The tap starts a chooser for a result; the content request is the intent wrapped in
            // its EXTRA_INTENT.
            Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        }
    }
}
