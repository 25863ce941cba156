/*
 * Covers application start-up, launch routing, the first-run intro with policy consent and
 * language choice, relock when the app returns from the background, the package-removed receiver,
 * receiver export flags and the home exit card. Tests share the default preferences, which start
 * empty, so each test opens as a first run unless setPin writes FirstTimeIntro false and a
 * password. Because Robolectric keeps ProcessLifecycleOwner between tests, setUp swaps in a fresh
 * lifecycle by reflection and reattaches the application as its observer; the relock tests rely on
 * that to see the app stop and start. The relock helpers share the home controller, which
 * unlockedHome must set first.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import android.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import app.util.AbstractMessageStream;
import vault.gallery.lock.activity.ChangeLanguageActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.MainLockActivity;
import vault.gallery.lock.activity.MigrateOldDBDataActivity;
import vault.gallery.lock.activity.SetMainLockPinActivity;
import vault.gallery.lock.activity.WelcomeActivity;
import vault.gallery.lock.utils.MyApplication;

/** Start-up, launch routing, the first-run intro, relock from background. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {
    private MyApplication app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A static flag that would carry over from an earlier test; the exclusion test checks it
        // is still false after a return.
        AbstractMessageStream.serverRunning = false;
        freshProcessLifecycle();
    }

    /**
     * A fresh process lifecycle for this test's application (the sandbox keeps the singleton and
     * the observers of earlier tests), attached by the manifest's startup initializer as the
     * process starts; the application's onCreate observed the old one.
     */
    private void freshProcessLifecycle() throws Exception {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // The reflected names must match the lifecycle library's private fields; if one is
        // renamed, getDeclaredField throws and every test fails in setUp.
        setField(owner, "registry", new LifecycleRegistry(owner));
        setField(owner, "startedCounter", 0);
        setField(owner, "resumedCounter", 0);
        // Both flags true with zero counters is the state of a process with nothing started yet,
        // so the first started activity is reported as the app starting.
        setField(owner, "pauseSent", true);
        setField(owner, "stopSent", true);
        TestProcess.start(app);
        // Reattaches the application itself, so relock reacts to this test's lifecycle and not to
        // the replaced registry.
        owner.getLifecycle().addObserver(app);
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, so each field
        // must be declared on the owner's own class.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private File vaultFolder(int resId) {
        // The folder name comes from a string resource and sits directly under filesDir.
        return new File(app.getFilesDir() + "/", app.getString(resId));
    }

    /** Waits for the start-up coroutine (Dispatchers.IO) to create the folder. */
    private boolean waitFor(File folder) throws InterruptedException {
        // 50 tries of 100 ms wait at most five seconds; the result is whatever the folder's state
        // is then.
        for (int i = 0; i < 50 && !folder.isDirectory(); i++) {
            Thread.sleep(100);
        }
        return folder.isDirectory();
    }

    // ---- App start-up ----

    @Test
    public void firstStartCreatesTheDefaultVaultFoldersOnce() throws Exception {
        // The application of this test was started with empty preferences: a first run.
        assertTrue(waitFor(vaultFolder(R.string.root_recyclebin_folder)));
        // The test waits only on the recycle-bin folder and then checks these at once.
        int[] folders = {R.string.default_folder_image_1, R.string.default_folder_image_2, R.string.fake_folder_image_1,
                R.string.default_folder_video_1, R.string.default_folder_video_2, R.string.fake_folder_video_1,
                R.string.default_folder_music_1, R.string.default_folder_music_2, R.string.fake_folder_music_1,
                R.string.default_folder_file_1, R.string.default_folder_file_2, R.string.fake_folder_file_1,
                R.string.root_note_folder};
        for (int folder : folders) {
            assertTrue(app.getString(folder), vaultFolder(folder).isDirectory());
        }
        // The default true means a missing key also fails: start-up must have stored false.
        assertFalse(prefs.getBoolean(app.getString(R.string.firstTime), true));

        // A later start does not make the folders again.
        File album = vaultFolder(R.string.default_folder_image_1);
        // After one folder is deleted, a second onCreate with firstTime false must not make it
        // again; 300 ms gives any background work time to show up.
        assertTrue(album.delete());
        app.onCreate();
        Thread.sleep(300);
        assertFalse(album.exists());
    }

    @Test
    public void startAppliesTheStoredNightModeAndLanguage() {
        // From API 33 AppCompat hands app locales to the LocaleManager of a live screen (none: no-op).
        Robolectric.buildActivity(ChangeLanguageActivity.class).setup();
        // commit writes synchronously, so onCreate reads the new values. Stored modes map as 3 to
        // MODE_NIGHT_YES, 2 to MODE_NIGHT_FOLLOW_SYSTEM and 1 to MODE_NIGHT_NO.
        prefs.edit().putInt(app.getString(R.string.theme_mode), 3).putString("language", "fr").commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags());

        prefs.edit().putInt(app.getString(R.string.theme_mode), 2).commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

        prefs.edit().putInt(app.getString(R.string.theme_mode), 1).commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    // ---- Launch routing ----

    private ActivityController<MainLockActivity> launch() {
        // Uses the package's launch intent so MainLockActivity sees the same intent as a launcher
        // start.
        ActivityController<MainLockActivity> controller = Robolectric.buildActivity(MainLockActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Routing can be posted to the main looper, so it is drained before callers read the
        // started activity.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private void setPin(String pin) {
        // Clearing FirstTimeIntro along with the password is what lets routing get past the intro.
        prefs.edit().putBoolean("FirstTimeIntro", false).putString("password", pin).commit();
    }

    @Test
    public void firstRunGoesToTheIntro() {
        // With empty preferences the lock screen sends the user to the intro and finishes.
        MainLockActivity lock = launch().get();
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void introIsShownAgainWhileNoPinOfFourDigitsIsStored() {
        // A three-digit password does not count as a PIN, so routing still goes to the intro.
        setPin("123");
        MainLockActivity lock = launch().get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oldDatabaseGoesToTheMigrationScreen() throws Exception {
        setPin("1234");
        // An empty file at the "dbPaths" database path is enough to route to the migration screen.
        File old = app.getDatabasePath("dbPaths");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        MainLockActivity lock = launch().get();
        assertEquals(MigrateOldDBDataActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
        // The PIN screen opens the migration screen once.
        SetMainLockPinActivity pin = Robolectric.buildActivity(SetMainLockPinActivity.class,
                new Intent(app, SetMainLockPinActivity.class)).setup().get();
        // The PIN screen starts the migration screen once; the null that follows shows no second
        // start.
        assertEquals(MigrateOldDBDataActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(pin).getNextStartedActivity());
    }

    @Test
    public void withAPinAndNoOldDatabaseThePinLockStays() {
        setPin("1234");
        MainLockActivity lock = launch().get();
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertFalse(lock.isFinishing());
        assertNotNull(lock.findViewById(R.id.rlOk));
        // The default true means the key must have been stored as false during this launch.
        assertFalse(prefs.getBoolean("migrateData", true));
    }

    // ---- Intro, policy consent, language ----

    private AlertDialog policyDialog() {
        // The policy dialog is shown from a posted step, so the looper is drained before reading
        // the latest dialog.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private Button nextButton(WelcomeActivity welcome) {
        return welcome.findViewById(R.id.btnNext);
    }

    @Test
    public void introPolicyAndLanguageEndAtThePinSetup() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AlertDialog dialog = policyDialog();
        assertTrue(dialog.isShowing());
        // The positive button accepts the policy and stores isPolicyAccepted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("isPolicyAccepted", false));

        Button next = nextButton(welcome);
        // Three Next taps move from page one to page four, the last.
        for (int page = 0; page < 3; page++) {
            next.performClick();
            // The pager moves to the next page as it is drawn, frame by frame.
            for (int frame = 0; frame < 20; frame++) {
                // Each page gets 20 frames of 50 ms, one second in all, and each frame is drawn to
                // a bitmap so the pager's drawing-driven scroll moves on.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                View decor = welcome.getWindow().getDecorView();
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
        // On the last page Next shows the "let's start" text; one more tap ends the intro.
        assertEquals(app.getString(R.string.lets_start), next.getText().toString());
        android.widget.TextView title = welcome.findViewById(R.id.tvTitle);
        assertEquals(app.getString(R.string.intro_title_4), title.getText().toString());
        next.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("FirstTimeIntro", true));
        Intent toLanguage = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ChangeLanguageActivity.class.getName(), toLanguage.getComponent().getClassName());
        assertTrue(toLanguage.getBooleanExtra("isFromWelcome", false));

        ChangeLanguageActivity language = Robolectric.buildActivity(ChangeLanguageActivity.class, toLanguage).setup().get();
        RecyclerView list = language.findViewById(R.id.rvLanguage);
        // A 20000 px tall layout gives every row a holder; findViewHolderForAdapterPosition
        // returns null for rows not laid out, so position 10 would otherwise be missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Row 10 of the list is French.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        ShadowLooper.idleMainLooper();
        language.findViewById(R.id.btnDone).performClick();
        ShadowLooper.idleMainLooper();
        // The choice is stored in preferences and also applied as the AppCompat app locale.
        assertEquals("fr", prefs.getString("language", null));
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // Reached from the intro with no PIN set, Done leads on to PIN setup.
        assertEquals(SetMainLockPinActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        assertTrue(language.isFinishing());
    }

    @Test
    public void declinedPolicyLeavesTheAppAndStartIsRefusedUntilAccepted() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The neutral button declines: nothing is stored and the intro closes.
        policyDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("isPolicyAccepted", false));
        assertTrue(welcome.isFinishing());

        // Finishing the intro without consent shows the policy again and goes nowhere.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AlertDialog first = policyDialog();
        // Dismissing the first dialog forces finishWelcome to build a new one, so a different,
        // showing instance proves it asked again.
        first.dismiss();
        again.finishWelcome();
        AlertDialog second = policyDialog();
        assertTrue(second != first && second.isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
        // FirstTimeIntro stays at its default, so the next launch still routes to the intro.
        assertTrue(prefs.getBoolean("FirstTimeIntro", true));
    }

    @Test
    public void languageFromWelcomeWithAPinGoesToTheLockAndFromSettingsJustCloses() {
        setPin("1234");
        // With isFromWelcome set and a PIN stored, Done opens the lock screen.
        Intent fromWelcome = new Intent(app, ChangeLanguageActivity.class).putExtra("isFromWelcome", true);
        ChangeLanguageActivity language = Robolectric.buildActivity(ChangeLanguageActivity.class, fromWelcome).setup().get();
        language.findViewById(R.id.btnDone).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainLockActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());

        ChangeLanguageActivity fromSettings = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        fromSettings.findViewById(R.id.btnDone).performClick();
        ShadowLooper.idleMainLooper();
        // Without the extra, Done starts nothing and only closes, yet a language is still stored.
        assertNull(shadowOf(fromSettings).getNextStartedActivity());
        assertTrue(fromSettings.isFinishing());
        assertNotNull(prefs.getString("language", null));
    }

    // ---- Relock on return from background ----

    private ActivityController<MainActivity> home;

    /** The unlocked home screen, with what it opened itself already taken. */
    private MainActivity unlockedHome() throws Exception {
        setPin("1234");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // Drains every start the home screen made during setup, so later reads see only what a
        // return from background starts.
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
            // drop what the home screen opened itself
        }
        return home.get();
    }

    /** The user leaves the app (home button) and comes back to it. */
    private void backgroundAndBack() {
        leave();
        // Restarting and resuming the same controller is the return through recents.
        home.restart().resume();
        ShadowLooper.idleMainLooper();
    }

    private void leave() {
        home.pause().stop();
        // The second of idle time outlasts the short delay the process lifecycle waits before
        // reporting the app stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void returnFromBackgroundRelocksTheHomeScreen() throws Exception {
        MainActivity main = unlockedHome();
        // FromFakeLocker shows up on the relock intent as the fromFake extra.
        prefs.edit().putBoolean("FromFakeLocker", true).commit();
        backgroundAndBack();
        Intent lock = shadowOf(main).getNextStartedActivity();
        assertNotNull(lock);
        assertEquals(MainLockActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue(lock.getBooleanExtra(app.getString(R.string.from_recent), false));
        assertTrue(lock.getBooleanExtra(app.getString(R.string.fromFake), false));
        // The relock brings an existing lock screen forward instead of stacking another one.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    /** With the icon disguised, only launcher aliases change, so the relock still opens the lock screen. */
    @Test
    public void aDisguisedIconStillRelocks() throws Exception {
        MainActivity main = unlockedHome();
        // as choosing the calculator icon leaves the launcher entries
        PackageManager pm = app.getPackageManager();
        // Enables the calc launcher alias and disables the default one, as choosing a disguised
        // icon does.
        pm.setComponentEnabledSetting(new ComponentName(app, app.getString(R.string.companent_calc)), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        pm.setComponentEnabledSetting(new ComponentName(app, app.getString(R.string.companent_default)), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        // Robolectric now refuses starts of activities it cannot resolve, so the relock must still
        // target a resolvable lock screen.
        shadowOf(app).checkActivities(true);
        backgroundAndBack();
        assertEquals(MainLockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void excludedReturnIsNotRelockedButTheNextOneIs() throws Exception {
        MainActivity main = unlockedHome();
        // The exclusion covers only the next return: that one starts nothing and the one after
        // relocks.
        app.sendBroadcast(new Intent(app.getString(R.string.exclude_from_relock)));
        backgroundAndBack();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(AbstractMessageStream.serverRunning);

        backgroundAndBack();
        assertEquals(MainLockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noRelockWithoutAPinOrWithTheLockAlreadyOpen() throws Exception {
        MainActivity main = unlockedHome();
        // A three-digit password is not a PIN, so no relock.
        prefs.edit().putString("password", "123").commit();
        backgroundAndBack();
        assertNull(shadowOf(main).getNextStartedActivity());

        // Back to the app on a lock screen of its own (as from the app lock): no second lock.
        setPin("1234");
        // The app stops; then a lock screen of its own starts before the return, and home must add
        // no second lock.
        leave();
        Robolectric.buildActivity(MainLockActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- The package receiver registered at start ----

    @Test
    public void removedPackageIsForgottenByTheAppLockListUnlessReplaced() {
        vault.gallery.lock.database.applock.appsDao dao =
                vault.gallery.lock.database.applock.AppLockDatabaseClient.getInstance(app).database.getAppsDao();
        // One row per case: a plain removal and a removal that is part of an update.
        for (String name : new String[] {"com.example.gone", "com.example.updated"}) {
            vault.gallery.lock.database.applock.apps row = new vault.gallery.lock.database.applock.apps();
            row.name = name;
            row.state = 1;
            dao.insert(row);
        }
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")));
        // EXTRA_REPLACING marks an update, so that package's row must be kept.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.updated"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        // The receiver's work runs on the main looper and must finish before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dao.findByName("com.example.gone"));
        assertNotNull(dao.findByName("com.example.updated"));
    }

    // ---- Manifest: the target SDK ----

    /**
     * Android 14 refuses a receiver of the app's own actions registered without an export flag by
     * an app that targets 34 (Robolectric checks it when asked to); the app targets 33, so the
     * lock, home and settings screens open with their receivers.
     */
    @Test
    public void screensRegisterTheirReceiversUnderAndroid14Rules() {
        prefs.edit().putBoolean("FirstTimeIntro", false).putString("password", "1234").commit();
        // Robolectric checks export flags only while this property is set; setup throws if a
        // receiver breaks the rule.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            Robolectric.buildActivity(MainLockActivity.class).setup();
            Robolectric.buildActivity(MainActivity.class).setup();
            Robolectric.buildActivity(vault.gallery.lock.activity.SettingsActivity.class).setup();
        } finally {
            // Cleared in finally so the strict check cannot leak into later tests even when setup
            // throws.
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    // ---- Leaving home through its exit card ----

    @Test
    public void yesOnHomesExitCardClosesHome() throws Exception {
        MainActivity main = unlockedHome();
        // Back on home shows an exit card instead of closing at once.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        // performClick returns true only when a click listener ran; Yes must dismiss the card and
        // finish home.
        assertTrue(card.findViewById(R.id.tvYes).performClick());
        assertFalse(card.isShowing());
        assertTrue(main.isFinishing());
    }
}
