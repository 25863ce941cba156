package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vault.gallery.lock.Waits.waitUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

/**
 * Issue 21 for the vault's list screens: each control a job taps has a size a finger can hit and a
 * word (its own text or the label beside it), and the word of a control the screen hides goes with
 * it, on a 360x640 dp phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VaultScreenLayoutJobsTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        TestProcess.start(RuntimeEnvironment.getApplication());
    }

    /** A hidden file of the type in its vault folder (or in the bin), with its row. */
    private void hidden(int type, int rootRes, String name, boolean binned) throws Exception {
        File folder = new File(ctx.getFilesDir(), ctx.getString(rootRes) + (binned ? "" : "/Trips"));
        folder.mkdirs();
        assertTrue(new File(folder, name).createNewFile());
        long now = System.currentTimeMillis();
        FileDatabaseClient.getInstance(ctx).database.getFileDao().insertFile(new Files(name, "/sdcard/DCIM/" + name,
                folder.getAbsolutePath(), type, "-1", false, now, now, 0, binned, binned ? now + 86400000L : 0));
    }

    /** The words a control shows: its own texts, or those of the labels laid beside it in its parent. */
    private static String words(View control) {
        StringBuilder all = new StringBuilder();
        View holder = control instanceof ViewGroup ? control : (View) control.getParent();
        collect(holder, all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view instanceof TextView && view.getWidth() > 0 && view.getVisibility() == View.VISIBLE) {
            all.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    private void assertTappable(Activity activity, int id, int word) {
        View control = activity.findViewById(id);
        String name = ctx.getResources().getResourceEntryName(id);
        assertTrue(name + " shown", control.isShown());
        assertTrue(name + " is " + control.getWidth() + "x" + control.getHeight(),
                control.getWidth() >= 96 && control.getHeight() >= 96);
        assertTrue(name + " says " + words(control), words(control).contains(ctx.getString(word)));
    }

    @Test
    public void musicListNamesSortAndSelectAndDropsTheWordsOfItsHiddenActions() throws Exception {
        hidden(3, R.string.root_music_folder, "song.mp3", false);
        Intent intent = new Intent(ctx, AllPrivateListActivity.class).putExtra("type", 3);
        AllPrivateListActivity all = Robolectric.buildActivity(AllPrivateListActivity.class, intent).setup().get();
        waitUntil("row listed", () -> all.musicPrivateListAdapter.getItemCount() == 1);
        Screens.layOut(all.getWindow().getDecorView());
        assertTappable(all, R.id.ivSort, R.string.label_sort);
        assertTappable(all, R.id.ivLongPress, R.string.label_select);
        assertTappable(all, R.id.llImports, R.string.import_);
        // Music has no slideshow and no name toggle: their icons are gone and so are their words.
        assertEquals("", words(all.findViewById(R.id.ivSlideShow)));
        assertEquals("", words(all.findViewById(R.id.ivSubtitle)));
    }

    @Test
    public void recycleBinSelectShowsSelectAllRestoreAndDelete() throws Exception {
        hidden(1, R.string.root_recyclebin_folder, "a.jpg", true);
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        waitUntil("bin listed", () -> bin.getRecycleBinAdapter().files.size() == 1);
        Screens.layOut(bin.getWindow().getDecorView());
        assertTappable(bin, R.id.ivLongPress, R.string.label_select);
        assertTrue(bin.findViewById(R.id.ivLongPress).performClick());
        Screens.layOut(bin.getWindow().getDecorView());
        assertTappable(bin, R.id.ivSelectAll, R.string.label_select_all);
        assertTappable(bin, R.id.llUnHide, R.string.restore);
        assertTappable(bin, R.id.llDelete, R.string.delete);
    }
}
