/*
 * Drives the personalisation screens under Robolectric the way a user would, by clicking their
 * views and picker rows, then checks both the stored preference values and what the screen shows.
 * Each test builds its activity fresh after setUp, and values written by one screen are read back
 * by a second instance of that screen or by the settings screen. Premium-gated choices are first
 * tried without access and then again after running the app's own trial listener. The idle and
 * tapRow helpers flush queued main-looper work, so the effects a click posts have landed before
 * any assertion.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.billing.PremiumFeature;
import app.billing.TrialClickListener;
import app.dialog.listener.ChoiceDialog;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import java.util.List;

import vault.gallery.lock.activity.AppThemeActivity;
import vault.gallery.lock.activity.ChangeLanguageActivity;
import vault.gallery.lock.activity.FolderStyleActivity;
import vault.gallery.lock.activity.SetMainLockPinActivity;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.model.LanguageItem;
import vault.gallery.lock.utils.FileUtils;
import vault.gallery.lock.utils.SharePreferenceUtils;

/** Theme, folder style, language and slideshow interval, chosen as the user does. */
@RunWith(RobolectricTestRunner.class)
public class PersonalisationJobsTest {
    @Before
    public void setUp() throws Exception {
        // Called before each test. The assertions below read preferences with defaults such as 0,
        // -1 and 2 and expect those defaults, so each test depends on starting without these keys
        // stored.
        TestProcess.start(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock, so handlers a
        // click posts run before the next assertion; tasks scheduled for later stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFolderStyleNeedsPremiumOrTrialAndIsThenStored() {
        // setup() takes the activity through create, start and resume, so the binding and the
        // initial radio states exist before the first check.
        FolderStyleActivity activity = Robolectric.buildActivity(FolderStyleActivity.class).setup().get();
        SharePreferenceUtils prefs = new SharePreferenceUtils(activity);
        // With no style stored, the default style's radio starts checked.
        assertTrue(((AppCompatRadioButton) activity.binding.cbDefault).isChecked());

        // Without premium or a trial the grid style (card 5) is refused and nothing is stored.
        activity.findViewById(R.id.cvGridView).performClick();
        // Idling lets anything the click posted run first. 0 is both the read default and the
        // expected value, so this holds only if nothing was written.
        idle();
        assertEquals(0, prefs.getIntPref("folderStyle", 0));
        assertFalse(((AppCompatRadioButton) activity.binding.cbGridView).isChecked());

        // The app's own trial flow unlocks the styles.
        new TrialClickListener(activity, PremiumFeature.FOLDER_STYLE, new Ref.BooleanRef(), new Dialog(activity), f -> Unit.INSTANCE).onClick(null);
        assertTrue(PremiumFeature.FOLDER_STYLE.isTrialActive());
        activity.findViewById(R.id.cvGridView).performClick();
        idle();
        // After the trial, the same click stores 5 under folderStyle and moves the check from the
        // default radio to the grid radio.
        assertEquals(5, prefs.getIntPref("folderStyle", 0));
        assertTrue(((AppCompatRadioButton) activity.binding.cbGridView).isChecked());
        assertFalse(((AppCompatRadioButton) activity.binding.cbDefault).isChecked());

        // The screen opened again shows the stored style checked.
        FolderStyleActivity again = Robolectric.buildActivity(FolderStyleActivity.class).setup().get();
        assertTrue(((AppCompatRadioButton) again.binding.cbGridView).isChecked());
        assertFalse(((AppCompatRadioButton) again.binding.cbDefault).isChecked());
    }

    @Test
    public void theChosenSlideshowIntervalIsStoredWithItsLabelAndShownInSettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Before any choice, the row shows the two-second label, matching the default of 2 used
        // when reading the interval below.
        assertEquals(activity.getString(R.string.two_sec), activity.binding.tvSlideshowInterval.getText().toString());
        assertTrue(activity.binding.llSlideshowInterval.performClick());
        idle();
        // The click opens a dialog that the shadow records as the latest one. It is cast to
        // ChoiceDialog to reach its picker list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        // Row 7 is "five minutes", 300 seconds.
        RecyclerView list = (RecyclerView) ((ChoiceDialog) dialog).getPickerBinding().rvItems;
        // The picker offers nine intervals, so position 7 is in range. Changing the list length or
        // order changes what this test picks.
        assertEquals(9, list.getAdapter().getItemCount());
        tapRow(list, 7, 0);

        SharePreferenceUtils prefs = new SharePreferenceUtils(activity);
        // The interval is stored in seconds (five minutes gives 300), with its display label under
        // interval_s. Picking the row also dismisses the dialog and updates the settings row text.
        assertEquals(300, prefs.getIntPref("interval", 2));
        String fiveMins = activity.getString(R.string.five_mins);
        assertEquals(fiveMins, prefs.getStringPref("interval_s", ""));
        assertFalse(dialog.isShowing());
        assertEquals(fiveMins, activity.binding.tvSlideshowInterval.getText().toString());
    }

    /** Binds the row as the list does and taps it (or its view with the given id). */
    private static void tapRow(RecyclerView list, int position, int viewId) {
        // A viewId of 0 taps the whole itemView. Any other id is looked up inside the row and must
        // exist there, or performClick is called on null and throws a NullPointerException.
        RecyclerView.ViewHolder row = Rows.bound(list, position);
        (viewId == 0 ? row.itemView : row.itemView.findViewById(viewId)).performClick();
        // Idles so the row's click effects are done before the caller asserts.
        idle();
    }

    @Test
    public void themeModeAndColourNeedPremiumOrTrialAndAreStoredAndApplied() {
        AppThemeActivity activity = Robolectric.buildActivity(AppThemeActivity.class).setup().get();
        SharePreferenceUtils prefs = new SharePreferenceUtils(activity);
        // Both preference keys come from string resources, so the test follows any change to those
        // keys.
        String modeKey = activity.getString(R.string.theme_mode);
        String colourKey = activity.getString(R.string.theme_no);

        // Light is free; dark and a colour other than the first open the premium screen.
        activity.findViewById(R.id.cardLightTheme).performClick();
        // Light mode is stored as 1 and applied immediately as MODE_NIGHT_NO.
        assertEquals(1, prefs.getIntPref(modeKey, -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Without access, the dark click changes neither the stored mode, which stays 1, nor the
        // default night mode.
        activity.findViewById(R.id.cardDarkTheme).performClick();
        assertEquals(1, prefs.getIntPref(modeKey, -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        tapRow(activity.findViewById(R.id.rvColors), 2, R.id.llColor);
        // -1 is the read default, so this proves the refused tap on colour row 2 stored nothing.
        assertEquals(-1, prefs.getIntPref(colourKey, -1));

        new TrialClickListener(activity, PremiumFeature.APP_THEMES, new Ref.BooleanRef(), new Dialog(activity), f -> Unit.INSTANCE).onClick(null);
        activity.findViewById(R.id.cardDarkTheme).performClick();
        // With the trial active, dark is stored as 3 and auto as 2, and each click also sets
        // AppCompatDelegate's default night mode at once.
        assertEquals(3, prefs.getIntPref(modeKey, -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(activity.binding.darkThemeRadio.isChecked());
        activity.findViewById(R.id.cardAutoTheme).performClick();
        assertEquals(2, prefs.getIntPref(modeKey, -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // the screen ticks the stored mode's radio
        assertTrue(activity.binding.systemThemeRadio.isChecked());
        assertFalse(activity.binding.darkThemeRadio.isChecked());

        // A colour is stored and every open screen is told to redraw.
        tapRow(activity.findViewById(R.id.rvColors), 2, R.id.llColor);
        assertEquals(2, prefs.getIntPref(colourKey, -1));
        // The shadow records broadcasts sent through the application. Only the last one is
        // checked, so the refresh must be the most recent broadcast after the colour tap.
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals(activity.getString(R.string.ACTION_REFRESH_APP_THEME), sent.get(sent.size() - 1).getAction());
    }

    /**
     * Finds the index of a language code in the app's language list, so the right row is tapped
     * whatever the list order. An unknown code fails the test with the code as its message.
     */
    private static int languagePosition(String code) {
        List<?> languages = FileUtils.INSTANCE.getLanguageList();
        for (int i = 0; i < languages.size(); i++) {
            if (((LanguageItem) languages.get(i)).getCode().equals(code)) {
                return i;
            }
        }
        throw new AssertionError(code);
    }

    @Test
    public void theChosenLanguageIsStoredAndAppliedFromSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(settings.binding.llChangeLanguage.performClick());
        // Robolectric records the started intent instead of launching it. The test then builds the
        // language screen from that same intent.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangeLanguageActivity.class.getName(), next.getComponent().getClassName());

        ChangeLanguageActivity activity = Robolectric.buildActivity(ChangeLanguageActivity.class, next).setup().get();
        // Tapping a row only selects the language; the checks below run after Done is pressed.
        tapRow(activity.findViewById(R.id.rvLanguage), languagePosition("cs"), 0);
        activity.findViewById(R.id.btnDone).performClick();
        idle();
        assertEquals("cs", new SharePreferenceUtils(activity).getStringPref("language", null));
        // The choice is stored under language and also applied as the application locale list,
        // whose tag string for a single locale is just cs.
        assertEquals("cs", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromTheWelcomeFlowTheLanguageScreenGoesOnToThePinSetup() {
        // With isFromWelcome true, Done starts the PIN setup screen, whereas the settings path
        // only finishes the screen.
        Intent welcome = new Intent(RuntimeEnvironment.getApplication(), ChangeLanguageActivity.class).putExtra("isFromWelcome", true);
        ChangeLanguageActivity activity = Robolectric.buildActivity(ChangeLanguageActivity.class, welcome).setup().get();
        activity.findViewById(R.id.btnDone).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetMainLockPinActivity.class.getName(), next.getComponent().getClassName());
    }
}
