/*
 * Robolectric tests that open a vault viewer from a tapped list row and follow it through its
 * actions. Each test seeds vault files under filesDir and their rows through the file DAO, opens a
 * list screen with start(), taps rows bound by Rows.bound, then starts the intent Robolectric
 * recorded as the next screen. setUp grants all-files access and points shared storage at
 * FileUtils' external dir with a DCIM gallery as the recorded origin. Screens and their
 * controllers pile up in screens until tearDown destroys them newest first and clears the trial
 * prefs. Tests also lean on process-wide state: SelectedFiles.items, AdsOrganiser's native configs
 * and default shared prefs.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.gallery.lock.Waits.waitUntil;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ads.AdsOrganiser;
import app.billing.FreeTrialDialogs;
import app.billing.PremiumFeature;
import app.billing.TrialClickListener;
import app.dialog.listener.LockOptionsDialog;
import shared.SelectedFiles;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.MusicPreviewActivity;
import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.activity.SlideShowActivity;
import vault.gallery.lock.activity.SlideShowNativeActivity;
import vault.gallery.lock.activity.VideoPreviewActivity;
import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.ExportFolderModel;
import vault.gallery.lock.utils.FileUtils;

/**
 * Hidden photos in the slideshow, a crop saved as a new vault file, a hidden video and
 * song played, another file opened with another app, and files unhidden out of the vault, each
 * started from the list screen the user taps.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerJobsTest {
    /**
     * One day in milliseconds, 86,400,000; bin rows expire 30 of these after they are seeded.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Context ctx;
    /** The screens a test opened, destroyed after it as leaving the app does (AppCompat recreates live ones on a theme change). */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** The phone's gallery in shared storage, where the hidden files came from. */
    private File gallery;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        TestProcess.start(RuntimeEnvironment.getApplication());
        // All-files access granted in the system settings, as the storage permission flow ends.
        shadowOf(ctx.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), ctx.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The device's shared storage volume, at the path the app read at its start (one process).
        ShadowEnvironment.addExternalDir("sdcard");
        // Environment and the app now agree on one storage root, so files the app moves "back to
        // the gallery" land under this test's DCIM.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FileUtils.INSTANCE.getExternalDir()));
        gallery = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // mkdirs returns false when DCIM already exists, so an existing directory is accepted too.
        assertTrue(gallery.mkdirs() || gallery.isDirectory());
    }

    @After
    public void tearDown() {
        // Newest first, so a screen started by another is torn down before the one that started
        // it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                // A screen that already finished throws on these steps; the catch skips it and
                // moves on to the rest.
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        // The trial store is process-wide; a fresh process would read it anew.
        FreeTrialDialogs.prefsDelegate.getValue().edit().clear().commit();
    }

    /** Opens the screen as the intent asks, through its whole start. */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The controller is kept before setup so tearDown can reach it even if setup throws.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    private FileDao dao() {
        return FileDatabaseClient.getInstance(ctx).database.getFileDao();
    }

    /** Every row of the real vault whose file is kept in the folder. */
    private List<Files> rows(File folder) {
        // Matches on the absolute path that hiddenRow stores as the row's folder.
        return dao().getFilesInFolder(0, folder.getAbsolutePath());
    }

    /** A vault folder holding the files (text unless already written) with their rows, as an import from the gallery leaves them. */
    private File vaultFolder(int root, int type, String name, String... fileNames) throws Exception {
        // Lays the folder out as filesDir/<root name>/<name>, e.g. filesDir/<image root>/Trips.
        File folder = new File(new File(ctx.getFilesDir(), ctx.getString(root)), name);
        assertTrue(folder.mkdirs() || folder.isDirectory());
        for (String fileName : fileNames) {
            File file = new File(folder, fileName);
            // A file already written, such as a real PNG, is kept; any other gets its own name as
            // text, so a.jpg holds the bytes of "a.jpg".
            if (!file.exists()) {
                write(file, fileName.getBytes());
            }
            // The gallery is recorded as origin, so unhiding can move these files back into DCIM.
            hiddenRow(fileName, gallery, folder, type, false);
        }
        return folder;
    }

    private static void write(File file, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    private void hiddenRow(String fileName, File origin, File folder, int type, boolean binned) {
        long now = System.currentTimeMillis();
        // A binned row expires 30 days from now; any other row has 0.
        dao().insertFile(new Files(fileName, origin.getAbsolutePath(), folder.getAbsolutePath(),
                type, "-1", false, now, now, 0, binned, binned ? now + 30 * DAY : 0));
    }

    /** The folder screen as the home screen's folder row opens it, once its files are listed. */
    private FolderPrivateListActivity open(File folder, int type, int count) throws Exception {
        // The extra keys are read from string resources, the same keys the folder screen reads.
        Intent intent = new Intent(ctx, FolderPrivateListActivity.class)
                .putExtra(ctx.getString(R.string.folder_path), folder.getAbsolutePath())
                .putExtra(ctx.getString(R.string.folder_name), folder.getName())
                .putExtra(ctx.getString(R.string.type), type);
        FolderPrivateListActivity activity = start(FolderPrivateListActivity.class, intent);
        // Rows load after setup, so the caller gets the screen only once the adapter holds count
        // rows.
        waitUntil("files listed", () -> activity.getBinding().itemList.getAdapter().getItemCount() == count);
        return activity;
    }

    /** The all-items screen of a type, once its files are listed. */
    private AllPrivateListActivity openAll(int type, int count) throws Exception {
        Intent intent = new Intent(ctx, AllPrivateListActivity.class).putExtra(ctx.getString(R.string.type), type);
        AllPrivateListActivity activity = start(AllPrivateListActivity.class, intent);
        waitUntil("files listed", () -> activity.getBinding().allList.getAdapter().getItemCount() == count);
        return activity;
    }

    /** Binds the list's row as the list does and taps it. */
    private static void click(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = Rows.bound(list, position);
        assertTrue(row.itemView.performClick());
        // Idling the main looper runs work the click posted, so the started screen or dialog is
        // there when the caller looks.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row and returns the screen the tap starts. */
    private static Intent tap(Activity activity, RecyclerView list, int position) {
        click(list, position);
        // Takes the next started intent off Robolectric's queue, so a second call sees the one
        // after it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static String title(SlideShowActivity slides) {
        return slides.getBinding().tvTitle.getText().toString();
    }

    /** The unhide folder choice once it shows with its rows. */
    private static LockOptionsDialog folderChoice() throws InterruptedException {
        // Waits until the latest dialog is the folder choice and is showing, so an earlier dialog
        // cannot satisfy it.
        waitUntil("folder choice shows", () -> ShadowDialog.getLatestDialog() instanceof LockOptionsDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (LockOptionsDialog) ShadowDialog.getLatestDialog();
    }

    private static Intent chooserTarget(Activity activity, String action) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share and open go through a chooser; the real request is the intent in its EXTRA_INTENT,
        // which must grant read access to its content URI.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, target.getAction());
        assertTrue((target.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return target;
    }

    private Uri contentUri(File file) {
        // The authority is the package name plus ".provider", the one the app's URIs must use to
        // compare equal here.
        return FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", file);
    }

    @Test
    public void aTappedPhotoOpensTheSlideshowThatStepsSharesShowsInfoAndShuffles() throws Exception {
        File trips = vaultFolder(R.string.root_image_folder, 1, "Trips", "a.jpg", "b.jpg", "c.jpg");
        FolderPrivateListActivity folder = open(trips, 1, 3);
        // Tapping the second of three rows must pass index 1 to the slideshow.
        Intent show = tap(folder, folder.getBinding().itemList, 1);
        assertEquals(SlideShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(1, show.getIntExtra(ctx.getString(R.string.current_index), -1));
        List<Files> photos = folder.getImageAdapter().getItems();
        // The slideshow reads its photos from the process-wide SelectedFiles.items, filled with
        // the adapter's list by the tap.
        assertEquals(photos, SelectedFiles.items);

        SlideShowActivity slides = start(SlideShowActivity.class, show);
        // The title is position plus one over the count: index 1 of 3 reads "2/3".
        assertEquals("2/3", title(slides));
        slides.getBinding().ivNext.performClick();
        assertEquals("3/3", title(slides));
        slides.getBinding().ivNext.performClick();
        // Next past the last photo goes back to index 0, and previous from index 0 goes to the
        // last.
        assertEquals("the last wraps to the first", "1/3", title(slides));
        slides.getBinding().ivPrevious.performClick();
        assertEquals("and back", "3/3", title(slides));

        slides.getBinding().ivShare.performClick();
        Intent send = chooserTarget(slides, Intent.ACTION_SEND);
        assertEquals("image/*", send.getType());
        // The slideshow is on index 2 after stepping back, so it shares the third listed photo.
        assertEquals(contentUri(new File(trips, photos.get(2).getFileName())), send.getParcelableExtra(Intent.EXTRA_STREAM));

        slides.getBinding().ivInfo.performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(photos.get(2).getFileName(), ((TextView) info.findViewById(R.id.tvFileName)).getText().toString());

        slides.getBinding().ivShuffle.performClick();
        assertEquals(ctx.getString(R.string.shuffle_on), ShadowToast.getTextOfLatestToast());
        // With shuffle on the next index is not fixed, so only its range 0 to 2 is checked across
        // five steps.
        for (int i = 0; i < 5; i++) {
            slides.getBinding().ivNext.performClick();
            assertTrue(slides.currentIndex >= 0 && slides.currentIndex < 3);
        }
        slides.getBinding().ivShuffle.performClick();
        assertEquals(ctx.getString(R.string.shuffle_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playFromAllPhotosStepsAtTheChosenIntervalAndStopsOnTheLastPhoto() throws Exception {
        // An interval of 1, which the wait below must see take at least 1000 ms.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("interval", 1).commit();
        vaultFolder(R.string.root_image_folder, 1, "Trips", "a.jpg", "b.jpg");
        AllPrivateListActivity all = openAll(1, 2);
        assertTrue(all.getBinding().slideShowIcon.performClick());
        Intent play = shadowOf(all).getNextStartedActivity();
        // Taken before the screen starts, so the measured gap covers the whole first interval.
        long started = System.currentTimeMillis();
        SlideShowActivity slides = start(SlideShowActivity.class, play);
        assertEquals(ctx.getString(R.string.starting_slide_show), ShadowToast.getTextOfLatestToast());
        assertTrue(slides.autoPlay);
        assertEquals("1/2", title(slides));
        waitUntil("the next photo comes after the interval", () -> slides.currentIndex == 1);
        assertTrue(System.currentTimeMillis() - started >= 1000);
        assertEquals("2/2", title(slides));
        // Play stops by itself on the last photo and the index stays there, at 1 of 2.
        waitUntil("play stops on the last photo", () -> !slides.autoPlay);
        assertEquals(1, slides.currentIndex);
    }

    @Test
    public void withTheSlideshowAdPlacementOnTheAdVariantStepsAndSharesAlike() throws Exception {
        // Remote config turns the "slideShow" native ad placement on.
        AdsOrganiser.INSTANCE.getNativeConfigs().put("slideShow", AdsOrganiser.INSTANCE.getEnabledConfig());
        try {
            File trips = vaultFolder(R.string.root_image_folder, 1, "Trips", "a.jpg", "b.jpg");
            FolderPrivateListActivity folder = open(trips, 1, 2);
            Intent show = tap(folder, folder.getBinding().itemList, 1);
            assertEquals(SlideShowNativeActivity.class.getName(), show.getComponent().getClassName());
            SlideShowNativeActivity slides = start(SlideShowNativeActivity.class, show);
            // With two photos, next from "2/2" wraps to "1/2" and previous goes back.
            assertEquals("2/2", slides.getBinding().tvTitle.getText().toString());
            slides.getBinding().ivNext.performClick();
            assertEquals("1/2", slides.getBinding().tvTitle.getText().toString());
            slides.getBinding().ivPrevious.performClick();
            assertEquals("2/2", slides.getBinding().tvTitle.getText().toString());
            slides.getBinding().ivShare.performClick();
            Intent send = chooserTarget(slides, Intent.ACTION_SEND);
            // Index 1 of SelectedFiles.items is the tapped and shown photo.
            assertEquals(contentUri(new File(trips, SelectedFiles.items.get(1).getFileName())),
                    send.getParcelableExtra(Intent.EXTRA_STREAM));
        } finally {
            AdsOrganiser.INSTANCE.getNativeConfigs().remove("slideShow");
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCroppedPhotoIsSavedBesideItAsANewVaultFile() throws Exception {
        File trips = new File(new File(ctx.getFilesDir(), ctx.getString(R.string.root_image_folder)), "Trips");
        assertTrue(trips.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(trips, "beach.png"))) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // beach.png already exists, so vaultFolder keeps the real PNG and only adds its row.
        vaultFolder(R.string.root_image_folder, 1, "Trips", "beach.png");
        FolderPrivateListActivity folder = open(trips, 1, 1);
        Intent show = tap(folder, folder.getBinding().itemList, 0);
        SlideShowActivity slides = start(SlideShowActivity.class, show);

        slides.getBinding().ivCrop.performClick();
        Intent crop = shadowOf(slides).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        UCropActivity cropper = start(UCropActivity.class, crop);
        View screen = cropper.findViewById(android.R.id.content);
        // A fixed 480x800 px layout gives the crop frame a known size and a middle at x 240.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        // The frame starts on the whole photo (drawn 2.16 times its size); its left edge is dragged to the middle.
        View frame = ((ViewGroup) ((ViewGroup) screen).getChildAt(0)).getChildAt(1);
        // The drag starts 24 dp in, turned into pixels by density, at half the frame's height, and
        // ends at x 240.
        drag(frame, 24 * screen.getResources().getDisplayMetrics().density, frame.getHeight() / 2f, 240, frame.getHeight() / 2f);
        findButton(screen, ctx.getString(android.R.string.ok)).performClick();
        // On failure uCrop returns its error in the result, printed here before the assert below
        // fails.
        if (shadowOf(cropper).getResultCode() != Activity.RESULT_OK) ((Throwable) shadowOf(cropper).getResultIntent().getSerializableExtra("com.yalantis.ucrop.Error")).printStackTrace(System.out);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());

        File cropped = new File(slides.getCropImagePath());
        assertEquals(trips, cropped.getParentFile());
        // The crop is named after the original with a run of digits added, e.g. beach_123.png.
        assertTrue(cropped.getName().matches("beach_\\d+\\.png"));
        Bitmap saved = BitmapFactory.decodeFile(cropped.getPath());
        // The right half of a 200 px wide photo is 100 px, allowed one pixel either way.
        assertEquals("the right half of the photo", 100, saved.getWidth(), 1);
        assertEquals(100, saved.getHeight());
        // The crop result goes back to the slideshow, which finishes; its own result then goes to
        // the folder screen, which adds the new row.
        shadowOf(slides).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertTrue(slides.isFinishing());
        shadowOf(folder).receiveResult(show, Activity.RESULT_OK, shadowOf(slides).getResultIntent());
        waitUntil("the crop gets its row", () -> rows(trips).size() == 2);
        assertTrue(cropped.isFile());
        // The original stays beside the crop, so the folder ends with two rows and two files.
        assertTrue(new File(trips, "beach.png").isFile());
        waitUntil("the folder lists it", () -> folder.getImageAdapter().getItems().size() == 2);
    }

    /**
     * Searches depth first and returns the first Button whose text equals the given text, or null
     * when none does.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A one-finger drag on the view from (x, y) to (toX, toY). */
    private static void drag(View view, float x, float y, float toX, float toY) {
        // All three events share the down time t; the move and up come 50 and 100 ms later.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void aTappedVideoPlaysItsFileAndSwipesSetVolumeAndBrightnessLockHidesTheControls() throws Exception {
        AudioManager audio = ctx.getSystemService(AudioManager.class);
        // The music volume starts at 2 so the swipe's rise can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // 102 of the 0 to 255 system scale is 0.4 of full brightness.
        Settings.System.putInt(ctx.getContentResolver(), "screen_brightness", 102);
        File clips = vaultFolder(R.string.root_video_folder, 2, "Clips", "clip.mp4");
        FolderPrivateListActivity folder = open(clips, 2, 1);
        Intent play = tap(folder, folder.getBinding().itemList, 0);
        assertEquals(VideoPreviewActivity.class.getName(), play.getComponent().getClassName());
        VideoPreviewActivity video = start(VideoPreviewActivity.class, play);
        // The player plays the file through its content URI, not its path.
        assertEquals(contentUri(new File(clips, "clip.mp4")), video.player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(Player.REPEAT_MODE_ALL, video.player.getRepeatMode());

        PlayerView playerView = video.getBinding().playerView;
        View overlay = playerView.getOverlayFrameLayout();
        DisplayMetrics screen = ctx.getResources().getDisplayMetrics();
        // The swipe rises by 30% of the screen's shorter side.
        float up = -0.3f * Math.min(screen.widthPixels, screen.heightPixels);
        // At 90% of the width, on the right side, the swipe changes volume.
        drag(overlay, screen.widthPixels * 0.9f, screen.heightPixels * 0.6f, screen.widthPixels * 0.9f, screen.heightPixels * 0.6f + up);
        assertTrue("right side up raises the volume", audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 2);
        assertEquals(View.GONE, video.getBinding().volumeLayout.getVisibility());
        // At 10% of the width, on the left side, the same rise changes brightness: the test
        // expects 0.4 to reach 0.7.
        drag(overlay, screen.widthPixels * 0.1f, screen.heightPixels * 0.6f, screen.widthPixels * 0.1f, screen.heightPixels * 0.6f + up);
        assertEquals("left side up brightens from the system level", 0.7f,
                video.getWindow().getAttributes().screenBrightness, 0.01f);

        video.findViewById(R.id.ivLock).performClick();
        // Locking turns the player's controller off and shows the unlock icon, which turns it back
        // on.
        assertFalse(playerView.getUseController());
        assertEquals(View.VISIBLE, video.getBinding().ivUnlock.getVisibility());
        video.getBinding().ivUnlock.performClick();
        assertTrue(playerView.getUseController());
    }

    @Test
    public void aBinnedVideoPlaysFromTheBinAndItsMenuSharesAndUnhidesIt() throws Exception {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        File clips = new File(new File(ctx.getFilesDir(), ctx.getString(R.string.root_video_folder)), "Clips");
        assertTrue(clips.mkdirs());
        write(new File(clips, "clip.mp4"), new byte[] {1, 2, 3});
        // The origin recorded is Movies, so unhiding must put the clip back there.
        hiddenRow("clip.mp4", movies, clips, 2, true);
        RecycleBinActivity bin = start(RecycleBinActivity.class, new Intent(ctx, RecycleBinActivity.class));
        waitUntil("bin listed", () -> bin.getRecycleBinAdapter().files.size() == 1);
        // Runs the recycle-bin trial listener's click once, with a fresh flag and a throwaway
        // dialog, before the row is tapped.
        new TrialClickListener(bin, PremiumFeature.RECYCLE_BIN, new Ref.BooleanRef(), new Dialog(bin), f -> Unit.INSTANCE).onClick(null);
        Intent play = tap(bin, bin.findViewById(R.id.rvRecycleBin), 0);
        // The bin passes the fromRecycleBin flag to the player as true.
        assertTrue(play.getBooleanExtra(ctx.getString(R.string.fromRecycleBin), false));
        VideoPreviewActivity video = start(VideoPreviewActivity.class, play);
        assertEquals(contentUri(new File(clips, "clip.mp4")), video.player.getCurrentMediaItem().localConfiguration.uri);

        Menu menu = video.getPlayerBinding().toolbar.getMenu();
        assertTrue(menu.performIdentifierAction(R.id.action_share, 0));
        Intent send = chooserTarget(video, Intent.ACTION_SEND);
        assertEquals("video/*", send.getType());
        assertEquals(contentUri(new File(clips, "clip.mp4")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        assertTrue(menu.performIdentifierAction(R.id.action_unhide, 0));
        LockOptionsDialog choice = folderChoice();
        // The first place offered is the recorded origin, Movies.
        assertEquals("the original place comes first and is chosen", movies.getAbsolutePath(),
                ((ExportFolderModel) ((List<?>) choice.getExportFolderAdapter().data).get(0)).getFile());
        choice.findViewById(R.id.tvRestore).performClick();
        waitUntil("back in its original place", () -> new File(movies, "clip.mp4").isFile());
        assertFalse(new File(clips, "clip.mp4").exists());
        waitUntil("row dropped", () -> rows(clips).isEmpty());
        // Once the clip is unhidden the player screen finishes.
        waitUntil("the player closes", video::isFinishing);
    }

    @Test
    public void aTappedSongPlaysItsOwnFileAndATappedDocumentOpensInAnotherApp() throws Exception {
        File songs = vaultFolder(R.string.root_music_folder, 3, "Songs", "song.mp3");
        FolderPrivateListActivity songScreen = open(songs, 3, 1);
        Intent play = tap(songScreen, songScreen.getBinding().itemList, 0);
        assertEquals(MusicPreviewActivity.class.getName(), play.getComponent().getClassName());
        MusicPreviewActivity music = start(MusicPreviewActivity.class, play);
        // The song plays from its own path; only the path of the player's URI is compared.
        assertEquals(new File(songs, "song.mp3").getPath(), music.getPlayer().getCurrentMediaItem().localConfiguration.uri.getPath());
        assertEquals("song.mp3", music.getBinding().toolbar.getTitle().toString());

        // Robolectric's MIME map is registered here so that a .pdf file resolves to
        // application/pdf.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        File docs = vaultFolder(R.string.root_file_folder, 4, "Docs", "report.pdf");
        FolderPrivateListActivity docScreen = open(docs, 4, 1);
        click(docScreen.getBinding().itemList, 0);
        // Clicking a document starts a chooser to view it in another app, with its content URI and
        // type.
        Intent view = chooserTarget(docScreen, Intent.ACTION_VIEW);
        assertEquals("application/pdf", view.getType());
        assertEquals(contentUri(new File(docs, "report.pdf")), view.getData());
    }

    @Test
    public void unhideFromAFolderMovesEachFileBackToItsOriginOrThePersonalFolder() throws Exception {
        File trips = vaultFolder(R.string.root_image_folder, 1, "Trips", "a.jpg");
        // A file whose recorded origin lies outside shared storage goes to the personal folder.
        write(new File(trips, "b.jpg"), new byte[] {1});
        // b.jpg records the cache dir as origin, which is outside shared storage.
        hiddenRow("b.jpg", ctx.getCacheDir(), trips, 1, false);
        FolderPrivateListActivity folder = open(trips, 1, 2);
        assertTrue(folder.getBinding().searchIcon.performClick());
        assertTrue(folder.getBinding().extraLayout.performClick());
        // The dialog offers two places; the selected one is titled original_path.
        LockOptionsDialog choice = folderChoice();
        assertEquals(2, choice.getExportFolderAdapter().getItemCount());
        assertEquals(ctx.getString(R.string.original_path), ((ExportFolderModel)
                ((List<?>) choice.getExportFolderAdapter().data).get(choice.getExportFolderAdapter().selectedPosition)).getTitle());
        choice.findViewById(R.id.tvRestore).performClick();
        waitUntil("a.jpg back in the gallery", () -> new File(gallery, "a.jpg").isFile());
        // a.jpg goes back to DCIM, its origin, while b.jpg goes to the personal folder.
        waitUntil("b.jpg in the personal folder", () -> new File(FileUtils.getPersonalDirectory(), "b.jpg").isFile());
        assertFalse(new File(trips, "a.jpg").exists());
        waitUntil("rows dropped", () -> rows(trips).isEmpty());
        waitUntil("the folder empties", () -> folder.getImageAdapter().getItems().isEmpty());
    }

    @Test
    public void unhideFromAllPhotosToThePersonalFolderMovesTheSelectedFileThere() throws Exception {
        File trips = vaultFolder(R.string.root_image_folder, 1, "Trips", "c.jpg");
        AllPrivateListActivity all = openAll(1, 1);
        assertTrue(all.getBinding().selectAllIcon.performClick());
        assertTrue(all.getBinding().unhideLayout.performClick());
        LockOptionsDialog choice = folderChoice();
        RecyclerView targets = choice.findViewById(R.id.rvFolderList);
        assertEquals(2, targets.getAdapter().getItemCount());
        // Row 1 of the two places is the personal folder, checked against the list's second entry
        // below.
        click(targets, 1);
        choice.findViewById(R.id.tvRestore).performClick();
        File personal = new File(FileUtils.getPersonalDirectory());
        assertEquals(personal.getPath(), ((ExportFolderModel) ((List<?>) choice.getExportFolderAdapter().data).get(1)).getFile());
        waitUntil("moved to the personal folder", () -> new File(personal, "c.jpg").isFile());
        assertFalse(new File(trips, "c.jpg").exists());
        waitUntil("row dropped", () -> rows(trips).isEmpty());
    }

    @Test
    public void shareFromAllPhotosSendsTheSelectedFilesAndKeepsThemHidden() throws Exception {
        File trips = vaultFolder(R.string.root_image_folder, 1, "Trips", "a.jpg", "b.jpg");
        AllPrivateListActivity all = openAll(1, 2);
        assertTrue(all.getBinding().selectAllIcon.performClick());
        assertTrue(all.findViewById(R.id.llShare).performClick());
        Intent send = chooserTarget(all, Intent.ACTION_SEND_MULTIPLE);
        assertEquals("image/*", send.getType());
        List<Uri> sent = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, sent.size());
        assertTrue(sent.containsAll(List.of(contentUri(new File(trips, "a.jpg")), contentUri(new File(trips, "b.jpg")))));
        // Idling lets any dialog the share posted show before the check that no folder choice came
        // up.
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog() instanceof LockOptionsDialog);
        // Sharing keeps both files hidden, with both rows still in the vault.
        assertEquals(2, rows(trips).size());
    }

    @Test
    public void selectAllOnAllPhotosTurnsSelectionModeOnSoATapUnselectsARow() throws Exception {
        vaultFolder(R.string.root_image_folder, 1, "Trips", "a.jpg", "b.jpg");
        AllPrivateListActivity all = openAll(1, 2);
        assertTrue(all.getBinding().selectAllIcon.performClick());
        assertTrue(all.getImagePrivateListAdapter().isSelectionMode());
        assertEquals(View.VISIBLE, all.getBinding().mainBottomLayout.getVisibility());
        // With selection mode on, a tap on a selected row unselects it instead of opening a
        // viewer, leaving 1 of 2 selected.
        click(all.getBinding().allList, 0);
        assertEquals("the tap opens nothing", null, shadowOf(all).getNextStartedActivity());
        assertEquals(1, all.getImagePrivateListAdapter().selectedItems.size());
    }
}
