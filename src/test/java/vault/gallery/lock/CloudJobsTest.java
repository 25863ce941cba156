/*
 * Drives cloud backup end to end under Robolectric. Screens are built and clicked, and the account
 * picker and sign-in results are fed back through activity shadows. The sync worker runs through
 * WorkManager against a local Drive server. setUp gives every test a started process, the default
 * preferences, the file DAO, a fresh server whose address goes into a system property, and an
 * online Wi-Fi connection; tearDown undoes these. Tests seed vault files with their database rows
 * and Drive entries, start the unique "syncWorker" work, poll with waitUntil, then compare rows,
 * local files and the server's contents.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.gallery.lock.Waits.waitUntil;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingHelper;
import app.sync.SyncScheduler;
import app.upload.SyncFileInfo;
import app.upload.SyncStatus;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.gson.Gson;
import kotlinx.coroutines.CoroutineScopeKt;
import localdrive.LocalDriveServer;
import localdrive.LocalGoogleSignIn;
import localdrive.ShadowGoogleAuthUtil;

import vault.gallery.lock.activity.CloudActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.activity.SyncStartActivity;
import vault.gallery.lock.database.file.FileDao;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.FileUtils;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * Starting cloud backup (account, sign-in, cloud screen), the sync worker against a
 * Drive on loopback (LocalDriveServer, pointed at by the vault.drive.rootUrl property), and the
 * cloud screen. Play services' sign-in screen and token service are stood in for (LocalGoogleSignIn,
 * ShadowGoogleAuthUtil).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleAuthUtil.class)
public class CloudJobsTest {
    /**
     * Account picked and signed in throughout; one test writes a different address into CloudEmail
     * so that Drive refuses the token.
     */
    private static final String EMAIL = "owner@example.com";

    private Application app;
    private SharedPreferences prefs;
    private FileDao dao;
    /**
     * A new server per test; its files() map is what assertions read as Drive's content, keyed by
     * the id that add() returns.
     */
    private LocalDriveServer drive;

    /**
     * Order matters: the server must exist before its rootUrl can go into the property, and the
     * network is set last so every test starts online and unmetered.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestProcess.start(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        dao = FileDatabaseClient.getInstance(app).database.getFileDao();
        drive = new LocalDriveServer();
        // Sync runs read this property, so changing it mid-test, as the retry test does, redirects
        // the next run.
        System.setProperty("vault.drive.rootUrl", drive.rootUrl());
        network(ConnectivityManager.TYPE_WIFI);
    }

    /** Online through a network of the given type (Wi-Fi is unmetered, mobile metered). */
    private void network(int type) {
        // The type sets the legacy NetworkInfo, which decides metered (mobile) or unmetered
        // (Wi-Fi) for the Wi-Fi-only test.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        // INTERNET plus VALIDATED mark the active network as having working internet; offline()
        // replaces them with an empty set.
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities attach to whichever network the shadow now reports as active, so this
        // must come after setActiveNetworkInfo.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void tearDown() throws Exception {
        // getResult().get() blocks until the cancel is applied, so no enqueued or retrying sync
        // leaks into the next test.
        WorkManager.getInstance(app).cancelAllWork().getResult().get();
        // Clears the last signed-in account, which several tests check for null.
        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        // Runs the main-looper work the sign-out queued before the property and server go away.
        ShadowLooper.idleMainLooper();
        System.clearProperty("vault.drive.rootUrl");
        drive.close();
        BillingClientImpl.clearPurchasesForTesting();
    }

    /**
     * Records a lifetime in-app purchase through the billing client's testing hook, asks
     * BillingHelper to fetch purchases, then polls until the isPro preference turns true, the flag
     * these tests treat as premium.
     */
    private void purchasePremium() throws Exception {
        BillingClientImpl.recordPurchaseForTesting("lifetime", BillingClient.ProductType.INAPP, "token-1", true);
        BillingHelper.INSTANCE.fetchPurchases(app, CoroutineScopeKt.MainScope());
        waitUntil("premium", () -> prefs.getBoolean("isPro", false));
    }

    /** The account picked and signed in as SyncStartActivity does it (pref, then sign-in). */
    private void signIn(String email) {
        // commit() writes synchronously, so the account is stored before sign-in starts.
        prefs.edit().putString("CloudEmail", email).commit();
        // Same app-folder Drive scope the start screen asks for, tied to this account name.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder()
                .requestScopes(new Scope(Scopes.DRIVE_APPFOLDER)).setAccountName(email).build();
        // LocalGoogleSignIn completes the sign-in intent for this email without showing a screen.
        LocalGoogleSignIn.signIn(app, GoogleSignIn.getClient(app, options).getSignInIntent(), email);
    }

    /** A photo in the vault's photo folder with its row; driveId "-1" means not yet in Drive. */
    private void photo(String name, String content, String driveId, int noteType) throws Exception {
        // Type 1 is the photo root.
        stored(1, name, content, driveId, noteType);
    }

    /** A file of the given type (1 photo, 5 note) in its vault root folder, with its row. */
    private void stored(int type, String name, String content, String driveId, int noteType) throws Exception {
        // The root folder may not exist yet in a fresh test process, hence mkdirs.
        File folder = FileUtils.INSTANCE.getRootFolder(type, app);
        folder.mkdirs();
        // Null content writes no file and leaves only the row; the sync test uses this for
        // gone.jpg and lost.jpg, which the phone no longer has.
        if (content != null) {
            java.nio.file.Files.write(new File(folder, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
        }
        // The personal directory becomes PREVIOUS_PATH and the folder NEW_PATH. noteType is 2 for
        // a note edited here, 1 for the photo whose removal must reach Drive, else 0. In the notes
        // test a Drive copy carrying 9000 where these rows carry the second 1000L ends with
        // date_modified 9000.
        dao.insertFile(new Files(name, FileUtils.getPersonalDirectory(), folder.getPath(), type, driveId, false, 1000L, 1000L,
                noteType, false, 0L));
    }

    /** FILE_NAME to {DRIVE_ID, NEW_PATH, PREVIOUS_PATH, date_modified} of every row. */
    private Map<String, String[]> rows() {
        Map<String, String[]> rows = new HashMap<>();
        // A raw query on the database's open helper, so it reads what the worker wrote without
        // going through the DAO.
        Cursor c = FileDatabaseClient.getInstance(app).database.getOpenHelper().getReadableDatabase()
                .query("SELECT FILE_NAME, DRIVE_ID, NEW_PATH, PREVIOUS_PATH, date_modified FROM Files");
        while (c.moveToNext()) {
            // Keyed by name, so two rows with one name would keep only the last; index 0 is
            // DRIVE_ID, 1 NEW_PATH, 2 PREVIOUS_PATH, 3 date_modified as text.
            rows.put(c.getString(0), new String[]{c.getString(1), c.getString(2), c.getString(3), c.getString(4)});
        }
        c.close();
        return rows;
    }

    private WorkInfo.State syncState() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("syncWorker").get();
        // Null means no sync was ever enqueued, as when scheduling without premium; only the first
        // info of the unique work is read.
        return infos.isEmpty() ? null : infos.get(0).getState();
    }

    private void waitForSync(WorkInfo.State state) throws Exception {
        // Polls the unique work until it reaches the given state.
        waitUntil("sync " + state, () -> {
            try {
                return syncState() == state;
            } catch (Exception e) {
                // Checked exceptions from the WorkManager future are rethrown as AssertionError,
                // so a failed lookup fails the test.
                throw new AssertionError(e);
            }
        });
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeBadgePicksTheAccountSignsInAndOpensTheCloudScreen() throws Exception {
        purchasePremium();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without an account the home card reads "cloud backup".
        assertEquals(app.getString(R.string.cloud_backup), home.binding.tvCloudSync.getText().toString());
        assertTrue(home.binding.cvCloudSync.performClick());
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(SyncStartActivity.class.getName(), start.getComponent().getClassName());

        // Built from the intent the home card sent, as the system would start it.
        SyncStartActivity screen = Robolectric.buildActivity(SyncStartActivity.class, start).setup().get();
        assertTrue(screen.findViewById(R.id.tvStart).performClick());
        // The account picker is the first activity started for a result; its answer carries the
        // account under KEY_ACCOUNT_NAME.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, EMAIL));
        // The picked account is stored before sign-in is asked for.
        assertEquals(EMAIL, prefs.getString("CloudEmail", null));
        Intent signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
        // LocalGoogleSignIn builds the success data the sign-in screen would return.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, LocalGoogleSignIn.signIn(screen, signIn, EMAIL));

        Intent cloud = shadowOf(screen).getNextStartedActivity();
        assertEquals(CloudActivity.class.getName(), cloud.getComponent().getClassName());
        // from_login marks a cloud screen opened straight after signing in.
        assertTrue(cloud.getBooleanExtra(app.getString(R.string.from_login), false));
        // Runs queued main-looper work so the start screen sets its result and finishes before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertEquals(EMAIL, GoogleSignIn.getLastSignedInAccount(app).getEmail());
        assertTrue(GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(app), new Scope(Scopes.DRIVE_APPFOLDER)));

        // The cloud screen shows the account and starts the first sync at once.
        photo("first.jpg", "first", "-1", 0);
        // The photo is seeded before the screen exists, so the first sync finds exactly one
        // pending file and Drive ends with one entry.
        CloudActivity cloudScreen = Robolectric.buildActivity(CloudActivity.class, cloud).setup().get();
        assertEquals(EMAIL, text(cloudScreen, R.id.tvAccount));
        waitForSync(WorkInfo.State.SUCCEEDED);
        assertEquals(1, drive.files().size());
        // The home screen's sync card follows the work.
        waitUntil("home card", () -> home.binding.tvSyncStatus.getText().toString().equals(app.getString(R.string.sync_complete)));
    }

    @Test
    public void startNeedsPremiumAndNetworkAndSignsOutAnAccountWithoutSync() throws Exception {
        // Signed in but not premium: the badge signs the account out and offers the start screen.
        signIn(EMAIL);
        // Signed in but without the isPro flag.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(home.binding.cvCloudSync.performClick());
        assertEquals(SyncStartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Sign-out completes asynchronously, hence the wait.
        waitUntil("signed out", () -> GoogleSignIn.getLastSignedInAccount(app) == null);

        // Without premium Start opens the purchase screen, not the account picker.
        SyncStartActivity screen = Robolectric.buildActivity(SyncStartActivity.class,
                new Intent(app, SyncStartActivity.class)).setup().get();
        assertTrue(screen.findViewById(R.id.tvStart).performClick());
        // The purchase screen is matched by class name.
        assertTrue(shadowOf(screen).getNextStartedActivity().getComponent().getClassName().contains("Purchase"));

        purchasePremium();
        // Empty capabilities while NetworkInfo still says CONNECTED; this alone must produce the
        // no-connection toast.
        offline();
        assertTrue(screen.findViewById(R.id.tvStart).performClick());
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // No picker or other activity may start while offline.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Online, but without Play services the library's own sign-in hub fails: an error toast,
        // the picked account is kept, no cloud screen.
        network(ConnectivityManager.TYPE_WIFI);
        assertTrue(screen.findViewById(R.id.tvStart).performClick());
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, EMAIL));
        Intent signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The sign-in intent's target activity is built for real; with no Play services it
        // finishes at once, and its result is forwarded unchanged.
        Activity hub = Robolectric.buildActivity(Class.forName(signIn.getComponent().getClassName()).asSubclass(Activity.class), signIn).setup().get();
        assertTrue(hub.isFinishing());
        // Drops anything the hub started, so the null check below sees only what follows the
        // result.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        assertEquals(app.getString(R.string.error_please_try_later), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(EMAIL, prefs.getString("CloudEmail", null));
        // CloudEmail survives the failure but no account is signed in.
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
    }

    @Test
    public void syncUploadsNewFilesDeletesRemovedOnesAndDownloadsCloudOnlyFiles() throws Exception {
        // Three Drive entries and three local rows cover upload, remote delete, download into the
        // root, download into a named subfolder, and a row whose file is lost.
        purchasePremium();
        signIn(EMAIL);
        File photos = FileUtils.INSTANCE.getRootFolder(1, app);
        Gson gson = new Gson();
        drive.add("beach.jpg", gson.toJson(new Files("beach.jpg", "/sdcard/DCIM", photos.getPath(), 1, "-1", false, 5L, 5L, 0, false, 0L)),
                "sea".getBytes(StandardCharsets.UTF_8));
        // A file uploaded from another platform has a path outside this app: it is put in a folder
        // of that name under the photo root.
        drive.add("ios.jpg", gson.toJson(new Files("ios.jpg", "/var/mobile", "/var/mobile/Media/Trips", 1, "-1", false, 6L, 6L, 0, false, 0L)),
                "trip".getBytes(StandardCharsets.UTF_8));
        // An empty JSON description; add() returns the server's id, which the gone.jpg row points
        // at.
        String goneId = drive.add("gone.jpg", "{}", new byte[]{1});
        photo("new.jpg", "fresh", "-1", 0);
        // No local file, a Drive id and noteType 1: the sync must delete the Drive copy and drop
        // the row.
        photo("gone.jpg", null, goneId, 1);
        // No file and no Drive id: the row is dropped and nothing is uploaded.
        photo("lost.jpg", null, "-1", 0);

        SyncScheduler.scheduleSync(false, app, new SharePreferenceUtils(app));
        waitForSync(WorkInfo.State.SUCCEEDED);

        Map<String, String[]> rows = rows();
        // Exactly these rows remain; gone.jpg and lost.jpg are removed, and both Drive files get
        // rows.
        assertEquals(Set.of("new.jpg", "beach.jpg", "ios.jpg"), rows.keySet());
        Map<String, LocalDriveServer.StoredFile> cloud = drive.files();
        assertFalse(cloud.containsKey(goneId));
        // After upload the row's DRIVE_ID holds the id the server assigned.
        LocalDriveServer.StoredFile uploaded = cloud.get(rows.get("new.jpg")[0]);
        assertEquals("new.jpg", uploaded.name);
        assertEquals(List.of("appDataFolder"), uploaded.parents);
        assertEquals("fresh", new String(uploaded.content, StandardCharsets.UTF_8));
        // The Drive description is the row as JSON, so another device can restore its path.
        assertEquals(photos.getPath(), gson.fromJson(uploaded.description, Files.class).getNewPath());
        assertEquals("sea", read(new File(photos, "beach.jpg")));
        assertTrue(cloud.containsKey(rows.get("beach.jpg")[0]));
        // /var/mobile/Media/Trips is not under this app, so its last segment, Trips, becomes a
        // folder under the photo root.
        assertEquals(new File(photos, "Trips").getPath(), rows.get("ios.jpg")[1]);
        assertEquals("trip", read(new File(photos, "Trips/ios.jpg")));
        // PREVIOUS_PATH becomes the personal directory rather than the other platform's path.
        assertEquals(FileUtils.getPersonalDirectory(), rows.get("ios.jpg")[2]);
        // The status value the test expects once a run has finished.
        assertEquals(new SyncFileInfo(1, ""), SyncStatus.INSTANCE.getValue());
    }

    @Test
    public void syncNotesPushesEditsHereAndPullsChangesMadeElsewhere() throws Exception {
        purchasePremium();
        signIn(EMAIL);
        Gson gson = new Gson();
        String notes = FileUtils.INSTANCE.getRootFolder(5, app).getPath();
        // mine.txt exists in Drive with "old" and an empty description; locally it holds "edited
        // here" with noteType 2, so the local copy must win.
        String mine = drive.add("mine.txt", "{}", "old".getBytes(StandardCharsets.UTF_8));
        // theirs.txt's Drive description has 9000 where the local row has 1000 and the local text
        // is "old", so the Drive copy must win.
        String theirs = drive.add("theirs.txt", gson.toJson(new Files("theirs.txt", "/sdcard", notes, 5, "-1", false, 1000L, 9000L, 0, false, 0L)),
                "changed there".getBytes(StandardCharsets.UTF_8));
        stored(5, "mine.txt", "edited here", mine, 2);
        stored(5, "theirs.txt", "old", theirs, 0);
        // An edited note whose Drive copy is gone is uploaded again.
        stored(5, "lost.txt", "kept", "file-404", 2);

        SyncScheduler.scheduleSync(false, app, new SharePreferenceUtils(app));
        waitForSync(WorkInfo.State.SUCCEEDED);

        Map<String, LocalDriveServer.StoredFile> cloud = drive.files();
        assertEquals("edited here", new String(cloud.get(mine).content, StandardCharsets.UTF_8));
        // The pushed note's description now carries its row, not the empty JSON it had.
        assertEquals("mine.txt", gson.fromJson(cloud.get(mine).description, Files.class).getFileName());
        assertEquals("changed there", read(new File(notes, "theirs.txt")));
        // The pulled note's row takes the Drive copy's time: 1000 becomes 9000.
        assertEquals("9000", rows().get("theirs.txt")[3]);
        String lost = rows().get("lost.txt")[0];
        // file-404 was never added to the server, so the note is uploaded again under a new id,
        // neither the old one nor "-1".
        assertFalse(lost.equals("-1") || lost.equals("file-404"));
        assertEquals("kept", new String(cloud.get(lost).content, StandardCharsets.UTF_8));
    }

    @Test
    public void syncNeedsPremiumRetriesWhenDriveIsUnreachableAndSignsOutWithoutAccess() throws Exception {
        // Signed in but never purchased.
        signIn(EMAIL);
        photo("new.jpg", "fresh", "-1", 0);
        SyncScheduler.scheduleSync(false, app, new SharePreferenceUtils(app));
        // Without premium, scheduling enqueues nothing.
        assertNull(syncState());

        // Drive unreachable: the sync is tried again later, the file stays pending.
        purchasePremium();
        // An address the test treats as unreachable.
        System.setProperty("vault.drive.rootUrl", "http://127.0.0.1:9/");
        SyncScheduler.scheduleSync(false, app, new SharePreferenceUtils(app));
        // One finished attempt with the work back in ENQUEUED means the worker asked to be retried
        // rather than failing.
        waitUntil("retry", () -> {
            try {
                WorkInfo info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("syncWorker").get().get(0);
                return info.getRunAttemptCount() == 1 && info.getState() == WorkInfo.State.ENQUEUED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The photo is still the pending file, with no Drive id.
        assertEquals("-1", dao.getFileNotUploaded().getDriveId());
        assertNotNull(GoogleSignIn.getLastSignedInAccount(app));

        // Drive refuses a token for an account other than the signed-in one (access not granted):
        // the worker signs out and fails without uploading.
        System.setProperty("vault.drive.rootUrl", drive.rootUrl());
        // CloudEmail now names a different account than the signed-in one, whose token the local
        // server refuses.
        prefs.edit().putString("CloudEmail", "other@example.com").commit();
        SyncScheduler.scheduleSync(true, app, new SharePreferenceUtils(app));
        // With access refused the run fails for good rather than retrying.
        waitForSync(WorkInfo.State.FAILED);
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        // Nothing reached Drive and the row is still pending.
        assertTrue(drive.files().isEmpty());
        assertEquals("-1", dao.getFileNotUploaded().getDriveId());
    }

    @Test
    public void cloudScreenShowsCountsAndStatusAndSyncsOrRestoresOnRequest() throws Exception {
        purchasePremium();
        signIn(EMAIL);
        photo("a.jpg", "a", "-1", 0);
        // Signed in, the Settings row opens the cloud screen directly.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Already signed in, the Settings row skips the start screen.
        assertTrue(settings.findViewById(R.id.llCloudSync).performClick());
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(CloudActivity.class.getName(), open.getComponent().getClassName());
        // Default true, so a missing extra would also fail: only an explicit false passes.
        assertFalse(open.getBooleanExtra(app.getString(R.string.from_login), true));
        CloudActivity screen = Robolectric.buildActivity(CloudActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(EMAIL, text(screen, R.id.tvAccount));
        // Counts load asynchronously: one photo in total, none synced, one pending.
        waitUntil("counts", () -> text(screen, R.id.tvType1Total).equals("1"));
        assertEquals(List.of("0", "1"), List.of(text(screen, R.id.tvType1Synced), text(screen, R.id.tvType1Pending)));

        // The shadow clock moves on a second before the tap, as in the next test.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(screen.findViewById(R.id.btnSyncNow).performClick());
        waitForSync(WorkInfo.State.SUCCEEDED);
        waitUntil("complete", () -> text(screen, R.id.tvSyncStatus).equals(app.getString(R.string.sync_status_complete)));
        // After the run the same photo counts as synced, 1 synced and 0 pending.
        waitUntil("counts", () -> text(screen, R.id.tvType1Synced).equals("1"));
        assertEquals("0", text(screen, R.id.tvType1Pending));
        assertEquals(app.getString(R.string.your_files_are_safe_and_protected), text(screen, R.id.tvSyncMessage));

        // Restore fetches what another device has put in Drive since.
        drive.add("b.jpg", new Gson().toJson(new Files("b.jpg", "/sdcard", FileUtils.INSTANCE.getRootFolder(1, app).getPath(), 1, "-1", false, 7L, 7L, 0, false, 0L)),
                "b".getBytes(StandardCharsets.UTF_8));
        // Restore picks up b.jpg, added to Drive after the first sync.
        assertTrue(screen.findViewById(R.id.btnRestore).performClick());
        // The total rises from 1 to 2 once the restored row exists.
        waitUntil("restored", () -> text(screen, R.id.tvType1Total).equals("2"));
        waitForSync(WorkInfo.State.SUCCEEDED);
        assertEquals("b", read(new File(FileUtils.INSTANCE.getRootFolder(1, app), "b.jpg")));
    }

    @Test
    public void cloudScreenPausesWaitsForWifiAndSignsOut() throws Exception {
        purchasePremium();
        signIn(EMAIL);
        photo("a.jpg", "a", "-1", 0);
        // Opened without from_login, as from elsewhere than the start screen.
        CloudActivity screen = Robolectric.buildActivity(CloudActivity.class, new Intent(app, CloudActivity.class)).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));

        // While paused, Sync now only shows a toast and enqueues no work.
        screen.getBinding().swPauseSync.performClick();
        assertTrue(prefs.getBoolean("pauseSync", false));
        assertTrue(screen.findViewById(R.id.btnSyncNow).performClick());
        assertEquals(app.getString(R.string.sync_is_pause), ShadowToast.getTextOfLatestToast());
        assertNull(syncState());

        // Resumed on a metered network, a Wi-Fi-only sync waits.
        screen.getBinding().swWifiOnly.performClick();
        // Wi-Fi-only is turned on while still paused, so nothing runs before the switch to mobile.
        assertTrue(prefs.getBoolean("useWifiOnly", false));
        // Mobile counts as metered.
        network(ConnectivityManager.TYPE_MOBILE);
        // Unpausing enqueues the sync, but it waits on the metered network.
        screen.getBinding().swPauseSync.performClick();
        assertFalse(prefs.getBoolean("pauseSync", true));
        waitUntil("waiting", () -> text(screen, R.id.tvSyncStatus).equals(app.getString(R.string.waiting_for_wifi)));
        assertEquals(WorkInfo.State.ENQUEUED, syncState());
        // The waiting work never reached Drive.
        assertTrue(drive.files().isEmpty());

        // Sign out (account row, then the dialog's confirm) cancels the sync and closes the screen.
        assertTrue(screen.findViewById(R.id.tvAccount).performClick());
        // The dialog's confirm button has the id tvDelete.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick());
        // The screen closes asynchronously after sign-out.
        waitUntil("closed", screen::isFinishing);
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Signing out cancels the waiting sync.
        waitForSync(WorkInfo.State.CANCELLED);
    }

    private void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the active NetworkInfo and only drops the capabilities; network() undoes this.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    }

    private static String read(File file) throws Exception {
        // Whole file decoded as UTF-8, the same charset the seeding helpers write.
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
