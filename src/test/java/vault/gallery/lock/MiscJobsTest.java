/*
 * Covers three flows: the rating sheet shown when the photo list returns from its slideshow, the
 * home screen's in-app update check, and the home folder tab's reload on a refresh broadcast. The
 * update check runs against Play's FakeAppUpdateManager, injected through
 * AppUpdateCheckTask.manager. The rating tests share ratingSheet, which builds the list, returns
 * it from the slideshow and waits out the star animation. It stores the list in photos, where
 * later checks read the intents it started. The static update manager, the remote config defaults
 * and AbstractMessageStream.serverRunning are reset after each test, so no test's values reach the
 * next.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.gallery.lock.Waits.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.callbacks2.AppUpdateCheckTask;
import app.folders.FolderListFragment;
import app.util.AbstractMessageStream;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.model.FolderModel;

/**
 * Rating the app (stars, then feedback mail or the store) and the in-app update
 * check with Play's fake update manager.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {
    private Application app;
    /**
     * Set by ratingSheet; the rating tests read the activities it started from here.
     */
    private AllPrivateListActivity photos;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestProcess.start(app);
        // serverRunning is static and starts false, so any true checked later comes from the
        // test's own actions.
        AbstractMessageStream.serverRunning = false;
    }

    @After
    public void tearDown() {
        AppUpdateCheckTask.manager = null;
        // Empty defaults drop the isImmediateUpdate value a test may have set.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        AbstractMessageStream.serverRunning = false;
    }

    /** The photo list, back from its slideshow: it calls showAd half a second later. */
    private static void backFromSlideshow(AllPrivateListActivity list) {
        // The click records a slideshow start; feeding RESULT_CANCELED back for that same intent
        // simulates a return without a result.
        list.getBinding().slideShowIcon.performClick();
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Moves the main looper's clock on by 500 ms so the delayed showAd call runs.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The rating sheet as the photo list shows it on its return, once its stars have filled and emptied. */
    private Dialog ratingSheet() {
        Intent list = new Intent(app, AllPrivateListActivity.class).putExtra(app.getString(R.string.type), 1);
        // On a phone the shown list has the window's focus, which showAd's caller asks for.
        photos = Robolectric.buildActivity(AllPrivateListActivity.class, list).setup().windowFocusChanged(true).get();
        backFromSlideshow(photos);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Must be a BottomSheetDialog that is showing, not just any dialog.
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        // Right after showing, the first star is filled; three seconds later the first and fifth
        // are empty, so the sheet is returned at rest.
        assertEquals(R.drawable.star_filled, star(sheet, R.id.star1));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(R.drawable.star_unfilled, star(sheet, R.id.star1));
        assertEquals(R.drawable.star_unfilled, star(sheet, R.id.star5));
        return sheet;
    }

    private static int star(Dialog sheet, int id) {
        // Reads which drawable resource the star's image was created from through Robolectric's
        // drawable shadow, so stars are compared by resource id.
        return shadowOf(((ImageView) sheet.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Dialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    /** Three stars turn the rate button into feedback; the form's ticked reasons are mailed. */
    @Test
    public void lowRatingSendsFeedbackMail() {
        Dialog sheet = ratingSheet();
        // Tapping the third star fills the stars up to it: star1 is filled and star4 stays empty.
        sheet.findViewById(R.id.star3).performClick();
        assertEquals(R.drawable.star_filled, star(sheet, R.id.star1));
        assertEquals(R.drawable.star_unfilled, star(sheet, R.id.star4));
        assertEquals(app.getString(R.string.feedback_title3), text(sheet, R.id.tvTitle));
        // At three stars the rate button reads feedback and the title reads feedback_title3.
        assertEquals(app.getString(R.string.feedback), text(sheet, R.id.btRate));

        sheet.findViewById(R.id.btRate).performClick();
        // The click alone sets isRatingClicked, before the form is sent.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isRatingClicked", false));
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        ((CheckBox) form.findViewById(R.id.checkbox4)).setChecked(true);
        // With only checkbox4 ticked, the mailed text is expected to be the bugs reason followed
        // by a single newline.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that work posted by the positive button runs and the chooser start is recorded.
        ShadowLooper.idleMainLooper();

        // The mail intent is wrapped in a chooser and carries the address both in its selector's
        // mailto data and in EXTRA_EMAIL.
        Intent chooser = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@feedback.example", mail.getSelector().getDataString());
        assertEquals("support@feedback.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(app.getString(R.string.feedback_reason_bugs) + "\n", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(AbstractMessageStream.serverRunning);
    }

    /** Five stars turn the button into "rate on Play", which opens the store listing. */
    @Test
    public void fiveStarsOpenTheStoreListing() {
        Dialog sheet = ratingSheet();
        sheet.findViewById(R.id.star5).performClick();
        assertEquals(app.getString(R.string.rate_on_play), text(sheet, R.id.btRate));
        sheet.findViewById(R.id.btRate).performClick();
        Intent store = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the running package name.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(AbstractMessageStream.serverRunning);
    }

    /** The sheet's Close also counts as rated; the next return asks Play's in-app review instead. */
    @Test
    public void closedRatingSheetGivesWayToTheInAppReview() {
        Dialog sheet = ratingSheet();
        // There are no PlayCore logs before Close, so the log checked later comes from the second
        // return.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").isEmpty());
        // Close is tapped through the decor view rather than with performClick.
        Screens.tapOn(sheet.getWindow().getDecorView(), sheet.findViewById(R.id.tvClose));
        assertFalse(sheet.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isRatingClicked", false));
        backFromSlideshow(photos);
        // The second return opens no new dialog, so the latest is still the closed sheet; Play's
        // review request is logged instead.
        assertEquals(sheet, ShadowDialog.getLatestDialog());
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("requestInAppReview")));
    }

    /**
     * The home screen's check finds a flexible update, starts Play's flow and keeps the
     * lock away; once downloaded, a snackbar (also on the next start) offers Update, which installs.
     */
    @Test
    public void availableUpdateIsDownloadedAndInstalledFromTheSnackbar() throws Exception {
        FakeAppUpdateManager play = new FakeAppUpdateManager(app);
        // Play reports version 2 as available for the flexible type only.
        play.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // Injected before the home screen is built, since its update check runs during setup.
        AppUpdateCheckTask.manager = play;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A visible confirmation dialog means the flexible flow has started.
        waitUntil("update flow started", play::isConfirmationDialogVisible);
        assertTrue(AbstractMessageStream.serverRunning);
        // An exclude_from_relock broadcast must have been sent by the time the flow starts.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> app.getString(R.string.exclude_from_relock).equals(i.getAction())));

        // Drives the fake through accept, download start and completion in that order.
        play.userAcceptsUpdate();
        play.downloadStarts();
        play.downloadCompletes();
        // snackbar_action is the Material snackbar's action view, so it exists only while a
        // snackbar is shown.
        waitUntil("snackbar shown", () -> home.findViewById(R.id.snackbar_action) != null);
        assertEquals(app.getString(R.string.app_update_message),
                ((TextView) home.findViewById(R.id.snackbar_text)).getText().toString());
        // The next start finds the download done and offers the install at once.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second home screen built after completion finds the finished download on its own and
        // shows the same snackbar.
        waitUntil("snackbar on the next start", () -> next.findViewById(R.id.snackbar_action) != null);
        next.findViewById(R.id.snackbar_action).performClick();
        // Pressing Update must bring up the fake's install splash.
        assertTrue(play.isInstallSplashScreenVisible());
    }

    /**
     * No update does nothing; remote config's isImmediateUpdate picks the immediate flow
     * where Play allows it.
     */
    @Test
    public void noUpdateOrImmediateUpdate() throws Exception {
        FakeAppUpdateManager none = new FakeAppUpdateManager(app);
        AppUpdateCheckTask.manager = none;
        // A home screen with a manager that reports no update; the test checks at the end that it
        // shows no snackbar.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        FakeAppUpdateManager immediate = new FakeAppUpdateManager(app);
        // No update type is given here, so the test relies on the app choosing the flow.
        immediate.setUpdateAvailable(2);
        AppUpdateCheckTask.manager = immediate;
        // With isImmediateUpdate true in the remote config defaults, the next home screen must
        // start the immediate flow and show no flexible confirmation.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("isImmediateUpdate", true));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("immediate flow", immediate::isImmediateFlowVisible);
        assertFalse(immediate.isConfirmationDialogVisible());
        // The first manager must have shown neither flow.
        assertFalse(none.isConfirmationDialogVisible() || none.isImmediateFlowVisible());
        assertNull(home.findViewById(R.id.snackbar_action));
    }

    /**
     * An open home screen's folder tab reloads on the refresh
     * broadcast that an import, a capture, an intruder photo or a download sends.
     */
    @Test
    public void openHomeReloadsFoldersOnRefreshBroadcast() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        FolderListFragment tab = home.getCurrentFragment();
        // The adapter's items must be the same object as the view model's LiveData value (==, not
        // equals), so the adapter holds the latest load.
        waitUntil("folders loaded", () -> tab.foldersAdapter.items == tab.viewModel.foldersData.getValue()
                && tab.binding.progressBar.getVisibility() == android.view.View.GONE);
        // The folder is created after loading has finished, so only a reload can list it.
        assertTrue(new File(app.getFilesDir(), app.getString(R.string.root_image_folder) + "/Imported").mkdirs());
        app.sendBroadcast(new Intent(app.getString(R.string.ACTION_REFRESH_DATA)));
        // Each item is cast to FolderModel; the wait ends when one item's file is named Imported.
        waitUntil("new folder shown", () -> tab.foldersAdapter.items.stream()
                .anyMatch(f -> ((FolderModel) f).getFile().getName().equals("Imported")));
    }
}
