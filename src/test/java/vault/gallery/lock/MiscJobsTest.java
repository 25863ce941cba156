package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.gallery.lock.Waits.waitUntil;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.CountDownTimer;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.browser.DialogClickListener;
import app.callbacks2.AppUpdateCheckTask;
import app.databinding.RatingDialogBinding;
import app.dialog.listener.RatingStarTimer;
import app.folders.FolderListFragment;
import app.util.AbstractMessageStream;
import kotlin.jvm.internal.Ref;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.model.FolderModel;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * Jobs 66 and 68: rating the app (stars, then feedback mail or the store) and the in-app update
 * check with Play's fake update manager.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestProcess.start(app);
        AbstractMessageStream.serverRunning = false;
    }

    @After
    public void tearDown() {
        AppUpdateCheckTask.manager = null;
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        AbstractMessageStream.serverRunning = false;
    }

    /** The rating sheet with its star timer and rate button, as a caller of these parts builds it. */
    private RatingDialogBinding ratingSheet(SettingsActivity activity, Ref.BooleanRef rateOnPlay) {
        RatingDialogBinding binding = RatingDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.setContentView(binding.getRoot());
        sheet.show();
        ImageView[] stars = {binding.star1, binding.star2, binding.star3, binding.star4, binding.star5};
        CountDownTimer timer = new RatingStarTimer(3000, 500, new Ref.IntRef(), stars, binding, activity, rateOnPlay).start();
        for (int tick = 0; tick < 6; tick++) {
            shadowOf(timer).invokeTick(3000 - 500L * tick);
            assertEquals(R.drawable.star_filled, shadowOf(stars[Math.min(tick, 4)].getDrawable()).getCreatedFromResId());
        }
        shadowOf(timer).invokeFinish();
        for (ImageView star : stars) {
            assertEquals(R.drawable.star_unfilled, shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        binding.rateButton.setOnClickListener(new DialogClickListener(new SharePreferenceUtils(activity), sheet, rateOnPlay, activity, 3));
        return binding;
    }

    /** Job 66: three stars turn the rate button into feedback; the form's ticked reasons are mailed. */
    @Test
    public void lowRatingSendsFeedbackMail() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Ref.BooleanRef rateOnPlay = new Ref.BooleanRef();
        RatingDialogBinding sheet = ratingSheet(activity, rateOnPlay);
        sheet.star3.performClick();
        assertEquals(R.drawable.star_filled, shadowOf(sheet.star1.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.star_unfilled, shadowOf(sheet.star4.getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(R.string.feedback_title3), sheet.title.getText().toString());
        assertEquals(app.getString(R.string.feedback), sheet.rateButton.getText().toString());
        assertFalse(rateOnPlay.element);

        sheet.rateButton.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isRatingClicked", false));
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        ((CheckBox) form.findViewById(R.id.checkbox4)).setChecked(true);
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@feedback.example", mail.getSelector().getDataString());
        assertEquals("support@feedback.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(app.getString(R.string.feedback_reason_bugs) + "\n", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(AbstractMessageStream.serverRunning);
    }

    /** Job 66: five stars turn the button into "rate on Play", which opens the store listing. */
    @Test
    public void fiveStarsOpenTheStoreListing() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Ref.BooleanRef rateOnPlay = new Ref.BooleanRef();
        RatingDialogBinding sheet = ratingSheet(activity, rateOnPlay);
        sheet.star5.performClick();
        assertTrue(rateOnPlay.element);
        assertEquals(app.getString(R.string.rate_on_play), sheet.rateButton.getText().toString());
        sheet.rateButton.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(AbstractMessageStream.serverRunning);
    }

    /**
     * Job 68: the home screen's check finds a flexible update, starts Play's flow and keeps the
     * lock away; once downloaded, a snackbar (also on the next start) offers Update, which installs.
     */
    @Test
    public void availableUpdateIsDownloadedAndInstalledFromTheSnackbar() throws Exception {
        FakeAppUpdateManager play = new FakeAppUpdateManager(app);
        play.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        AppUpdateCheckTask.manager = play;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("update flow started", play::isConfirmationDialogVisible);
        assertTrue(AbstractMessageStream.serverRunning);
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> app.getString(R.string.exclude_from_relock).equals(i.getAction())));

        play.userAcceptsUpdate();
        play.downloadStarts();
        play.downloadCompletes();
        waitUntil("snackbar shown", () -> home.findViewById(R.id.snackbar_action) != null);
        assertEquals(app.getString(R.string.app_update_message),
                ((TextView) home.findViewById(R.id.snackbar_text)).getText().toString());
        // The next start finds the download done and offers the install at once.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("snackbar on the next start", () -> next.findViewById(R.id.snackbar_action) != null);
        next.findViewById(R.id.snackbar_action).performClick();
        assertTrue(play.isInstallSplashScreenVisible());
    }

    /**
     * Job 68: no update does nothing; remote config's isImmediateUpdate picks the immediate flow
     * where Play allows it.
     */
    @Test
    public void noUpdateOrImmediateUpdate() throws Exception {
        FakeAppUpdateManager none = new FakeAppUpdateManager(app);
        AppUpdateCheckTask.manager = none;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        FakeAppUpdateManager immediate = new FakeAppUpdateManager(app);
        immediate.setUpdateAvailable(2);
        AppUpdateCheckTask.manager = immediate;
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("isImmediateUpdate", true));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("immediate flow", immediate::isImmediateFlowVisible);
        assertFalse(immediate.isConfirmationDialogVisible());
        assertFalse(none.isConfirmationDialogVisible() || none.isImmediateFlowVisible());
        assertNull(home.findViewById(R.id.snackbar_action));
    }

    /**
     * Jobs 12, 14, 18, 23-28 and 61: an open home screen's folder tab reloads on the refresh
     * broadcast that an import, a capture, an intruder photo or a download sends.
     */
    @Test
    public void openHomeReloadsFoldersOnRefreshBroadcast() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        FolderListFragment tab = home.getCurrentFragment();
        waitUntil("folders loaded", () -> tab.foldersAdapter.items == tab.viewModel.foldersData.getValue()
                && tab.binding.progressBar.getVisibility() == android.view.View.GONE);
        assertTrue(new File(app.getFilesDir(), app.getString(R.string.root_image_folder) + "/Imported").mkdirs());
        app.sendBroadcast(new Intent(app.getString(R.string.ACTION_REFRESH_DATA)));
        waitUntil("new folder shown", () -> tab.foldersAdapter.items.stream()
                .anyMatch(f -> ((FolderModel) f).getFile().getName().equals("Imported")));
    }
}
