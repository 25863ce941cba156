/*
 * Runs two maintenance jobs end to end under Robolectric. One is the troubleshoot search, which
 * gives rows to vault files that lack them; the other carries an old-version media table into the
 * vault's file rows. Each test lays files into app storage and may seed rows. It then reaches the
 * job through the screen that starts it, replaying the recorded activity and service intents by
 * hand. Results are read back through the file DAO sorted by name, and through the latest dialog's
 * message, with waitUntil holding back each check that depends on background work.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.gallery.lock.Waits.waitUntil;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.folders.FolderListFragment;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.MainLockActivity;
import vault.gallery.lock.activity.MigrateOldDBDataActivity;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.activity.TroubleShootActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.database.oldDB.DbFileData;
import vault.gallery.lock.service.MigrateDataService;

/**
 * Troubleshooting brings files the vault holds without a row back into it, and the
 * old version's database is carried over into the vault's rows, through the screens that start
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobsTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestProcess.start(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Every row whose file is kept in the folder (decoy vault or not), by name. */
    private List<Files> rows(File folder, boolean fake) {
        // The first argument is 1 for the decoy vault and 0 otherwise; rows are matched on the
        // folder's absolute path.
        List<Files> rows = FileDatabaseClient.getInstance(app).database.getFileDao().getFilesInFolder(fake ? 1 : 0, folder.getAbsolutePath());
        // Sorting by name lets tests index results, kept.jpg before lost.jpg; the DAO's list is
        // sorted in place, so it must be mutable.
        rows.sort((a, b) -> a.getFileName().compareTo(b.getFileName()));
        return rows;
    }

    private static File file(File dir, String name) throws Exception {
        // The mkdirs result is ignored so that a second file can go into the same folder;
        // createNewFile must return true, so reusing a name fails the test.
        dir.mkdirs();
        File file = new File(dir, name);
        assertTrue(file.createNewFile());
        return file;
    }

    /** The troubleshoot screen's find button and its confirm; returns the result dialog's message. */
    private TextView findLostFiles(TroubleShootActivity screen) throws Exception {
        assertTrue(screen.findViewById(R.id.btnFindLostFiles).performClick());
        // Idles the main looper so the confirm dialog posted by the click is showing before it is
        // fetched.
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        // After the confirm, the wait holds until the latest dialog has a tvMessage with some
        // text, and that marks the search as finished.
        waitUntil("search done", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).length() > 0);
        return ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
    }

    @Test
    public void troubleshootFromSettingsGivesLostFilesTheirRowsAgain() throws Exception {
        // Trips sits under the real image root; the clip below sits under the decoy video root.
        File trips = new File(app.getFilesDir(), app.getString(R.string.root_image_folder) + "/Trips");
        File kept = file(trips, "kept.jpg");
        // Only kept.jpg has a row before the search; lost.jpg and clip.mp4 have none, so the
        // expected count is 2.
        FileDatabaseClient.getInstance(app).database.getFileDao().insertFile(new Files("kept.jpg", "/sdcard/DCIM", trips.getAbsolutePath(), 1, "-1", false, 1L, 1L, 0, false, 0));
        file(trips, "lost.jpg");
        File decoyClips = new File(app.getFilesDir(), app.getString(R.string.fake_root_video_folder) + "/Clips");
        file(decoyClips, "clip.mp4");

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        // The settings troubleshoot row only records an intent; the test checks its target and
        // builds the screen from that same intent.
        assertTrue(settings.getBinding().llTroubleshoot.performClick());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(TroubleShootActivity.class.getName(), next.getComponent().getClassName());
        TroubleShootActivity screen = Robolectric.buildActivity(TroubleShootActivity.class, next).setup().get();
        TextView message = findLostFiles(screen);
        assertEquals(app.getString(R.string.total_s_files_recovered, 2), message.getText().toString());

        List<Files> clips = rows(decoyClips, true);
        assertEquals(1, clips.size());
        assertEquals("clip.mp4", clips.get(0).getFileName());
        // The test expects type 2 for the .mp4 in the decoy folder and type 1 for lost.jpg.
        assertEquals(2, clips.get(0).getType());
        List<Files> inTrips = rows(trips, false);
        assertEquals(2, inTrips.size());
        assertEquals("kept.jpg", inTrips.get(0).getFileName());
        assertEquals("lost.jpg", inTrips.get(1).getFileName());
        assertEquals(1, inTrips.get(1).getType());
        // The decoy clip must not also gain a non-decoy row, and the file that already had a row
        // must survive the search.
        assertTrue(rows(decoyClips, false).isEmpty());
        assertTrue(kept.exists());
    }

    @Test
    public void filesTroubleshootRecoversShowOnTheOpenHomeScreen() throws Exception {
        // Committed before the home screen is built, since it reads these at start.
        prefs.edit().putBoolean("FirstTimeIntro", false).putString("password", "1234").commit();
        file(new File(app.getFilesDir(), app.getString(R.string.root_image_folder) + "/Trips"), "lost.jpg");
        FolderListFragment photos = Robolectric.buildActivity(MainActivity.class).setup().get().getCurrentFragment();
        // Home first shows 0 items because the photo has no row yet.
        waitUntil("home counted", () -> "0 Items".equals(photos.binding.allFilesSizeText.getText().toString()));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        assertTrue(settings.getBinding().llTroubleshoot.performClick());
        TroubleShootActivity screen = Robolectric.buildActivity(TroubleShootActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.total_s_files_recovered, 1), findLostFiles(screen).getText().toString());
        // The home screen already open, not a new one, must change to 1 item once the search adds
        // the row.
        waitUntil("home shows the recovered photo", () -> "1 Items".equals(photos.binding.allFilesSizeText.getText().toString()));
    }

    @Test
    public void aFolderWhoseFilesHaveNoRowsOffersTroubleshootWhichThenFindsNothingNew() throws Exception {
        File trips = new File(app.getFilesDir(), app.getString(R.string.root_image_folder) + "/Trips");
        file(trips, "lost.jpg");
        Intent intent = new Intent(app, FolderPrivateListActivity.class).putExtra("folder_path", trips.getAbsolutePath())
                .putExtra("folder_name", "Trips").putExtra("type", 1).putExtra("fromFake", false);
        FolderPrivateListActivity folder = Robolectric.buildActivity(FolderPrivateListActivity.class, intent).setup().get();
        // The wait checks for a click listener rather than visibility, because the test treats the
        // listener as the sign that troubleshooting is offered.
        waitUntil("troubleshoot offered", () -> folder.getBinding().btTroubleshoot.hasOnClickListeners());
        assertTrue(folder.getBinding().btTroubleshoot.performClick());
        Intent next = shadowOf(folder).getNextStartedActivity();
        assertEquals(TroubleShootActivity.class.getName(), next.getComponent().getClassName());

        assertEquals(app.getString(R.string.total_s_files_recovered, 1),
                findLostFiles(Robolectric.buildActivity(TroubleShootActivity.class, next).setup().get()).getText().toString());
        // A second screen built from the same intent searches again; the first run's row leaves
        // nothing to recover.
        TroubleShootActivity again = Robolectric.buildActivity(TroubleShootActivity.class, next).setup().get();
        // Broadcasts are cleared here, so the check below sees only what the second search sends,
        // which must be nothing.
        shadowOf(app).clearBroadcastIntents();
        assertEquals(app.getString(R.string.files_not_found), findLostFiles(again).getText().toString());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertEquals(1, rows(trips, false).size());
        // Cancel on the result dialog must finish the troubleshoot screen.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btCancel).performClick());
        assertTrue(again.isFinishing());
    }

    @Test
    public void oldVersionDatabaseIsCarriedIntoTheVaultThenTheLockScreenOpens() throws Exception {
        prefs.edit().putBoolean("FirstTimeIntro", false).putString("password", "1234").commit();
        // Holds the old version's files; gone.jpg below is listed in the table but never created.
        File old = new File(app.getFilesDir(), "lockerVault/Images1769/Camera");
        File photo = file(old, "IMG_1.jpg");
        File video = file(old, "VID_2.mp4");
        // Each media row stores the full path of the file in fileName and its original location in
        // realPath.
        SQLiteDatabase db = new DbFileData(app).getWritableDatabase();
        String[][] media = {{photo.getPath(), "/sdcard/DCIM/Camera/IMG_1.jpg"}, {video.getPath(), "/sdcard/Movies/VID_2.mp4"},
                {old.getPath() + "/gone.jpg", "/sdcard/DCIM/gone.jpg"}};
        for (String[] row : media) {
            ContentValues values = new ContentValues();
            values.put("fileName", row[0]);
            values.put("realPath", row[1]);
            db.insertOrThrow("media", null, values);
        }
        db.close();

        MainLockActivity lock = Robolectric.buildActivity(MainLockActivity.class, new Intent(app, MainLockActivity.class)).setup().get();
        // With the old table present, the lock screen's first recorded start is the migration
        // screen.
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(MigrateOldDBDataActivity.class.getName(), next.getComponent().getClassName());
        MigrateOldDBDataActivity migrate = Robolectric.buildActivity(MigrateOldDBDataActivity.class, next).setup().get();
        Intent service = shadowOf(migrate).getNextStartedService();
        assertEquals(MigrateDataService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so the service is created by hand from the
        // recorded intent.
        Robolectric.buildService(MigrateDataService.class, service).create();
        View done = migrate.findViewById(R.id.btDone);
        assertEquals(View.GONE, done.getVisibility());
        // btDone stays GONE until the job ends, so its becoming visible marks the migration as
        // finished.
        waitUntil("migration done", () -> done.getVisibility() == View.VISIBLE);

        List<Files> rows = rows(old, false);
        // Only the two files that exist get rows; the entry for gone.jpg is dropped.
        assertEquals(2, rows.size());
        assertEquals("IMG_1.jpg", rows.get(0).getFileName());
        assertEquals(1, rows.get(0).getType());
        // previousPath is realPath's directory and newPath is the vault folder:
        // /sdcard/DCIM/Camera/IMG_1.jpg gives /sdcard/DCIM/Camera.
        assertEquals("/sdcard/DCIM/Camera", rows.get(0).getPreviousPath());
        assertEquals(old.getPath(), rows.get(0).getNewPath());
        assertEquals(2, rows.get(1).getType());
        assertEquals("/sdcard/Movies", rows.get(1).getPreviousPath());
        // The lookup defaults to true, so false shows the job stored its completion.
        assertFalse(prefs.getBoolean("migrateData", true));

        assertTrue(done.performClick());
        // Done must start the lock screen and finish the migration screen.
        assertEquals(MainLockActivity.class.getName(), shadowOf(migrate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(migrate.isFinishing());
    }
}
