package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.gallery.lock.Waits.waitUntil;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.listener.MovingProgressDialog;
import app.dialog.listener.PromptDialog;
import vault.gallery.lock.activity.AddNoteActivity;
import vault.gallery.lock.activity.AppLockListActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.PurchaseNewActivity;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.activity.TroubleShootActivity;

/**
 * The dialogs the screens open show each control a user taps with its word and a size
 * to tap, apart from the others (the dialog layouts held only zero-size views without text).
 */
@RunWith(RobolectricTestRunner.class)
public class DialogLayoutsJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestProcess.start(app);
    }

    /** Leaving home asks whether to exit, with No and Yes side by side. */
    @Test
    public void homeBackAsksToExitWithNoAndYes() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.exit_message), word(exit, R.id.tvMessage));
        assertEquals(app.getString(R.string.no), word(exit, R.id.tvNo));
        assertEquals(app.getString(R.string.yes), word(exit, R.id.tvYes));
        tappable(exit.findViewById(R.id.tvNo));
        tappable(exit.findViewById(R.id.tvYes));
        apart(exit, R.id.tvNo, R.id.tvYes);
        apart(exit, R.id.tvMessage, R.id.tvYes);
    }

    /** Lock-all without usage access explains the need, with a Grant access button and a close icon. */
    @Test
    public void lockAllWithoutUsageAccessOffersToGrantIt() throws Exception {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_DEFAULT);
        AppLockListActivity list = Robolectric.buildActivity(AppLockListActivity.class).setup().get();
        waitUntil("apps loaded", () -> !list.isLoading());
        list.findViewById(R.id.llLockAll).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.grant_access), word(ask, R.id.tvOK));
        tappable(ask.findViewById(R.id.tvOK));
        tappable(ask.findViewById(R.id.btnCancel));
        apart(ask, R.id.btnCancel, R.id.tvOK);
    }

    /** Leaving the purchase screen shows the offer: its prices, a Get Now button and a close icon. */
    @Test
    public void leavingThePurchaseScreenShowsTheOfferWithGetNow() throws Exception {
        PurchaseNewActivity screen = Robolectric.buildActivity(PurchaseNewActivity.class).setup().get();
        waitUntil("prices loaded", () -> screen.isPremiumLoaded() && screen.getYearlyDiscountItem() != null);
        screen.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        waitUntil("offer shown", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btGetNow) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.get_now), word(offer, R.id.btGetNow));
        tappable(offer.findViewById(R.id.btGetNow));
        tappable(offer.findViewById(R.id.ivClose));
        assertFalse(word(offer, R.id.tvPriceAfter).isEmpty());
        apart(offer, R.id.tvPriceAfter, R.id.btGetNow);
        apart(offer, R.id.ivClose, R.id.btGetNow);
    }

    /**
     * Settings' option dialogs (slideshow interval, relock timing, temporary disable)
     * show every choice at once, each row a finger's height (the first row filled the list).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void optionDialogsShowEveryChoiceAtOnce() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (int row : new int[]{R.id.llSlideshowInterval, R.id.llReLockApps, R.id.llTempDisableAppLock}) {
            assertTrue(settings.findViewById(row).performClick());
            ShadowLooper.idleMainLooper();
            Dialog options = ShadowDialog.getLatestDialog();
            RecyclerView list = options.findViewById(R.id.rvList);
            // The list stands on its own background under its title.
            assertFalse(word(options, R.id.tvTitle).isEmpty());
            backed(options, R.id.rvList);
            assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
            for (int i = 0; i < list.getChildCount(); i++) {
                tappable(list.getChildAt(i));
                assertTrue("row " + i + " in the list", Screens.bounds(list).contains(Screens.bounds(list.getChildAt(i))));
            }
            options.dismiss();
        }
    }

    /**
     * The notes screen's prompt on Back with unsaved text, the overlay-permission prompts,
     * the moving progress and the pattern options show their words, picture and bar on their own
     * background (their windows are clear).
     */
    @Test
    public void notePromptOverlayPromptsMovingProgressAndPatternOptionsShowTheirWords() {
        AddNoteActivity note = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        ((EditText) note.findViewById(R.id.etNote)).setText("milk");
        note.onBackPressed();
        Dialog back = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.note_unsaved_message), word(back, R.id.tvMessage));
        assertEquals(app.getString(R.string.no), word(back, R.id.tvNo));
        tappable(back.findViewById(R.id.tvNo));
        apart(back, R.id.tvNo, R.id.tvYes);
        backed(back, R.id.tvMessage);
        assertEquals(app.getString(R.string.yes), word(back, R.id.tvYes));
        assertTrue(back.findViewById(R.id.tvYes).performClick());
        assertTrue(note.isFinishing());
        for (int type : new int[]{6, 8}) {
            PromptDialog overlay = new PromptDialog((Context) note, type);
            overlay.show();
            assertEquals(app.getString(R.string.ok), word(overlay, R.id.tvOK));
            tappable(overlay.findViewById(R.id.imageView1));
            backed(overlay, R.id.tvOK);
        }
        MovingProgressDialog moving = new MovingProgressDialog(note);
        moving.show();
        assertEquals(app.getString(R.string.moving), word(moving, R.id.tvMessage));
        View bar = moving.findViewById(R.id.pbProgress);
        assertTrue("bar across", bar.getWidth() > ((View) bar.getParent()).getWidth() / 2);
        backed(moving, R.id.tvMessage);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isPatternSet", true).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(settings.findViewById(R.id.llSetUnlockPattern).performClick());
        backed(ShadowDialog.getLatestDialog(), R.id.tvChangePattern);
    }

    /** Troubleshoot's result dialog closes with a button that says Close (it showed no word). */
    @Test
    public void troubleshootResultClosesWithItsWord() throws Exception {
        TroubleShootActivity screen = Robolectric.buildActivity(TroubleShootActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.btnFindLostFiles).performClick());
        ShadowLooper.idleMainLooper();
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        waitUntil("search done", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btCancel) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btCancel).getVisibility() == View.VISIBLE);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.close), word(result, R.id.btCancel));
        tappable(result.findViewById(R.id.btCancel));
    }

    /** The text of a shown view of the dialog, once the dialog is laid out. */
    private static String word(Dialog dialog, int id) {
        ShadowLooper.idleMainLooper();
        TextView view = dialog.findViewById(id);
        assertTrue(view.isShown());
        return view.getText().toString();
    }

    private static void tappable(View view) {
        ShadowLooper.idleMainLooper();
        assertTrue(view.isShown());
        float density = view.getResources().getDisplayMetrics().density;
        assertTrue("width of " + view, view.getWidth() >= 24 * density);
        assertTrue("height of " + view, view.getHeight() >= 24 * density);
    }

    /** The layout holding the view draws its own background. */
    private static void backed(Dialog dialog, int id) {
        assertNotNull(((View) dialog.findViewById(id).getParent()).getBackground());
    }

    private static void apart(Dialog dialog, int first, int second) {
        Screens.assertApart("views", dialog.findViewById(first), dialog.findViewById(second));
    }
}
