/*
 * Robolectric tests that drive the app lock through real activities, the monitoring service,
 * broadcast receivers and the lock table. Each test sets up state by inserting lock rows,
 * installing fake launcher apps through the shadow package manager, or writing default shared
 * preferences. It then clicks views, runs the service's check task by hand, sends broadcasts and
 * idles the main looper. Finally it asserts on stored rows, preference flags, started intents,
 * dialogs and scheduled alarms. MyAppLockService.lockedPackages is a static list that the tests
 * share with the code under test. await polls because some of the work completes off the main
 * thread.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import app.dialog.listener.LockOptionsDialog;
import app.dialog.listener.PromptDialog;
import packages.PackageChangeReceiver;
import vault.gallery.lock.activity.AppLockActivity;
import vault.gallery.lock.activity.AppLockListActivity;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.database.applock.AppLockDatabaseClient;
import vault.gallery.lock.database.applock.apps;
import vault.gallery.lock.database.applock.appsDao;
import vault.gallery.lock.model.AppListModel;
import vault.gallery.lock.receivers.AlarmReciever;
import vault.gallery.lock.receivers.BootReceiver;
import vault.gallery.lock.service.MyAppLockService;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * Choosing apps to lock, the background monitor opening the lock screen, unlocking with
 * the PIN, relock timing, the temporary disable alarm, re-arming after boot and forgetting
 * uninstalled apps.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockJobsTest {
    /**
     * The labels that installLauncherApp gives these packages sort as Album, Bank, Camera, and the
     * list, tap position and sort assertions all depend on that order.
     */
    private static final String CAMERA = "com.example.camera";
    private static final String BANK = "com.example.bank";
    private static final String ALBUM = "com.example.album";

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The preference flags asserted below (isImmediately, isFrozen, startApplock) are read
        // from these default shared preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        TestProcess.start(app);
    }

    /**
     * The lock table is reached through the app's own database client, so rows inserted here are
     * the rows the code under test reads.
     */
    private appsDao dao() {
        return AppLockDatabaseClient.getInstance(app).database.getAppsDao();
    }

    /**
     * State 1 marks an app locked and 0 unlocked. The getLockedApps and lockedPackages assertions
     * show that only state-1 rows count as locked.
     */
    private void storeApp(String name, int state) {
        apps row = new apps();
        row.name = name;
        row.state = state;
        dao().insert(row);
    }

    /** Installs a launcher app with the given label. */
    private void installLauncherApp(String packageName, String label) {
        // The package, a Main activity and a MAIN/LAUNCHER intent filter on that activity are
        // registered together, so a launcher query finds the app. loadLabel returns
        // nonLocalizedLabel as its label.
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = info;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        activity.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(packageName, activity.name), launcher);
    }

    /** Runs the main looper until the condition holds (the work runs on the IO dispatcher). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times with 20 ms sleeps, about two seconds in total, idling the main
        // looper each round so posted results arrive. The final idle and assert fail the test if
        // the condition never became true.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Converts each AppListModel to its label through the package manager, so the assertions can
     * compare readable names in list order.
     */
    private static List<String> labels(AppLockListActivity activity, List<?> models) {
        List<String> labels = new ArrayList<>();
        for (Object model : models) {
            labels.add(((AppListModel) model).getPackageInfo().loadLabel(activity.getPackageManager()).toString());
        }
        return labels;
    }

    /**
     * Waits until loading ends and requires exactly three listed apps, so callers must install all
     * three fake apps beforehand.
     */
    private AppLockListActivity openAppList() throws InterruptedException {
        AppLockListActivity activity = Robolectric.buildActivity(AppLockListActivity.class).setup().get();
        await(() -> !activity.isLoading());
        assertEquals(3, activity.allApps.size());
        return activity;
    }

    /**
     * Usage-stats access is granted through app ops and overlay permission through settings. The
     * lock-all test shows that both are checked before any lock is stored.
     */
    private void grantLockPermissions() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void chooseAppsToLock_listsSearchesSortsAndStoresLocks() throws Exception {
        installLauncherApp(CAMERA, "Camera");
        installLauncherApp(BANK, "Bank");
        installLauncherApp(ALBUM, "Album");
        grantLockPermissions();
        AppLockListActivity activity = openAppList();

        // Listed by label, one unlocked row per app in the lock table.
        assertEquals(List.of("Album", "Bank", "Camera"), labels(activity, activity.allApps));
        assertEquals(0, dao().findByName(BANK).state);
        assertTrue(dao().getLockedApps().isEmpty());
        assertFalse(((Switch) activity.findViewById(R.id.swLockAll)).isChecked());

        // Tapping the Bank row locks it.
        RecyclerView list = activity.findViewById(R.id.rvApps);
        // Position 1 holds Bank because the list is sorted by label as Album, Bank, Camera.
        RecyclerView.ViewHolder row = Rows.bound(list, 1);
        row.itemView.performClick();
        // The state write is only awaited, not asserted straight after the click, so the test
        // polls until Bank's row reaches state 1.
        await(() -> dao().findByName(BANK).state == 1);
        assertEquals(List.of(BANK), dao().getLockedApps());

        // Lock all, then unlock all.
        activity.findViewById(R.id.llLockAll).performClick();
        assertEquals(3, dao().getLockedApps().size());
        assertTrue(((Switch) activity.findViewById(R.id.swLockAll)).isChecked());
        // A second click on the same lock-all row switches back and clears all three locks.
        activity.findViewById(R.id.llLockAll).performClick();
        assertTrue(dao().getLockedApps().isEmpty());

        // Search ignores case.
        activity.findViewById(R.id.ivSearch).performClick();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("AL");
        // Idling lets the filtering triggered by the text change run before the adapter items are
        // read. With "AL" ignoring case, only Album matches, since neither Bank nor Camera
        // contains "al".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Album"), labels(activity, activity.getAdapter().items));

        // Closing the search shows everything again; sorting descending reverses the list.
        activity.findViewById(R.id.ivCloseSearch).performClick();
        assertEquals(3, activity.getAdapter().items.size());
        activity.findViewById(R.id.ivSort).performClick();
        // The sort options are shown in a popup window, so the radio group is found through the
        // latest popup rather than the activity's views.
        RadioGroup group = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.radioGroup1);
        group.check(R.id.radioOldDate);
        // Checking radioOldDate reverses the label order to Camera, Bank, Album.
        assertEquals(List.of("Camera", "Bank", "Album"), labels(activity, activity.getAdapter().items));
    }

    @Test
    public void lockAllWithoutUsageAccessAsksForItAndStoresNothing() throws Exception {
        installLauncherApp(CAMERA, "Camera");
        installLauncherApp(BANK, "Bank");
        installLauncherApp(ALBUM, "Album");
        // As on a device before the user grants usage access.
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_DEFAULT);
        AppLockListActivity activity = openAppList();
        activity.findViewById(R.id.llLockAll).performClick();
        // Without usage access, the lock-all click shows a dialog and writes no lock.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dao().getLockedApps().isEmpty());

        // With usage access, the overlay permission is asked for next; the prompt's OK opens its page.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        activity.findViewById(R.id.llLockAll).performClick();
        PromptDialog prompt = (PromptDialog) ShadowDialog.getLatestDialog();
        assertEquals(8, prompt.type);
        // Nothing is started before OK is tapped; the overlay settings page opens only from the
        // prompt.
        assertNull(shadowOf(activity).getNextStartedActivity());
        prompt.findViewById(R.id.tvOK).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(dao().getLockedApps().isEmpty());
    }

    /**
     * The event is timestamped one second in the past and marked MOVE_TO_FOREGROUND, so the
     * monitor's next check treats this package as the app in front.
     */
    private static void addForeground(UsageStatsManager usageStats, String packageName) {
        shadowOf(usageStats).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(packageName)
                .setTimeStamp(System.currentTimeMillis() - 1000)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND)
                .build());
    }

    private MyAppLockService startService() {
        MyAppLockService service = Robolectric.buildService(MyAppLockService.class).create().get();
        // The test runs the check task itself instead of the 300 ms timer.
        service.getRefreshTimer().cancel();
        return service;
    }

    @Test
    public void monitorOpensLockScreenOnceWhenALockedAppComesToTheFront() {
        storeApp(BANK, 1);
        storeApp(CAMERA, 0);
        MyAppLockService service = startService();
        // Creating the service loads only the locked rows into the static list, so the state-0
        // Camera row is left out.
        assertEquals(List.of(BANK), MyAppLockService.lockedPackages);
        UsageStatsManager usageStats = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);

        // An unlocked app in front: nothing opens.
        addForeground(usageStats, CAMERA);
        service.getRefreshTask().run();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Two seconds later the locked app comes to the front: the lock screen opens for it, once.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        addForeground(usageStats, BANK);
        service.getRefreshTask().run();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertNotNull(lock);
        assertEquals(AppLockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(BANK, lock.getStringExtra("packageName"));
        // Running the check again with Bank still in front starts nothing, so the lock screen does
        // not open twice for the same app.
        service.getRefreshTask().run();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Maps each digit character to its keypad view: c - '0' turns '4' into index 4, so "4321"
     * clicks rl4, rl3, rl2 and rl1 in that order.
     */
    private static void typePin(AppLockActivity activity, String pin) {
        int[] digits = {R.id.rl0, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl6, R.id.rl7, R.id.rl8, R.id.rl9};
        for (char c : pin.toCharArray()) {
            activity.findViewById(digits[c - '0']).performClick();
        }
    }

    @Test
    public void unlockALockedAppWithThePinAfterAWrongOne() {
        new SharePreferenceUtils(app).setPassword("4321");
        // Bank is placed in the shared static list directly, so the test can see the unlock remove
        // it.
        MyAppLockService.lockedPackages.add(BANK);
        Intent intent = new Intent(app, AppLockActivity.class).putExtra("packageName", BANK);
        AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class, intent).setup().get();

        // A wrong PIN is refused and counted; the app stays locked.
        typePin(activity, "1234");
        activity.findViewById(R.id.rlOk).performClick();
        // Advancing the main looper one second lets any delayed handling of the wrong PIN run
        // before failedTries is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, activity.failedTries);
        assertFalse(activity.isFinishing());
        assertTrue(MyAppLockService.lockedPackages.contains(BANK));

        // The right PIN unlocks without OK: the app leaves the lock list and the screen closes.
        typePin(activity, "4321");
        // No OK tap follows, so the fourth correct digit alone has to complete the unlock once the
        // looper advances.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(MyAppLockService.lockedPackages.contains(BANK));
    }

    private SettingsActivity openSettings() {
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
    }

    /** Taps a row of the options dialog the settings row opened. */
    private static void chooseOption(int position) {
        LockOptionsDialog dialog = (LockOptionsDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.getRelockBinding().rvList;
        RecyclerView.ViewHolder row = Rows.bound(list, position);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void relockTimingDecidesWhetherLeavingToHomeRelocks() {
        storeApp(BANK, 1);
        MyAppLockService service = startService();
        SettingsActivity settings = openSettings();

        // "After screen off": leaving to home keeps the unlocked app open, screen off relocks.
        settings.findViewById(R.id.llReLockApps).performClick();
        // In the relock dialog, row 1 stores isImmediately as false and row 0 stores it as true,
        // as the preference assertions show.
        chooseOption(1);
        assertFalse(prefs.getBoolean("isImmediately", true));
        MyAppLockService.lockedPackages.remove(BANK);
        // ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast these tests send for leaving to the home
        // screen. With isImmediately false, it must not put Bank back in the locked list.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MyAppLockService.lockedPackages.contains(BANK));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MyAppLockService.lockedPackages.contains(BANK));

        // "After app close": the running service picks it up and leaving to home relocks.
        settings.findViewById(R.id.llReLockApps).performClick();
        chooseOption(0);
        assertTrue(prefs.getBoolean("isImmediately", false));
        assertTrue(service.getImmediateLock());
        MyAppLockService.lockedPackages.remove(BANK);
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MyAppLockService.lockedPackages.contains(BANK));
    }

    @Test
    public void afterScreenOffTheAppStillInFrontIsLockedAgain() {
        new SharePreferenceUtils(app).setPassword("4321");
        storeApp(BANK, 1);
        MyAppLockService service = startService();
        openSettings().findViewById(R.id.llReLockApps).performClick();
        chooseOption(1);
        UsageStatsManager usageStats = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        addForeground(usageStats, BANK);
        service.getRefreshTask().run();
        Intent lock = shadowOf(app).getNextStartedActivity();
        // Opens the lock screen from the intent the monitor started and types the stored PIN,
        // which leaves Bank unlocked.
        typePin(Robolectric.buildActivity(AppLockActivity.class, lock).setup().get(), "4321");
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // With Bank unlocked and still in front, this check must start nothing.
        service.getRefreshTask().run();
        assertNull("Bank is open", shadowOf(app).getNextStartedActivity());

        // The screen goes off and on with Bank in front: the lock screen opens for it.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // A new foreground event is added so the check after screen off sees Bank in front again.
        addForeground(usageStats, BANK);
        service.getRefreshTask().run();
        assertEquals(BANK, shadowOf(app).getNextStartedActivity().getStringExtra("packageName"));
    }

    @Test
    public void temporaryDisableFreezesTheLockUntilTheAlarmRearmsIt() {
        storeApp(BANK, 1);
        SettingsActivity settings = openSettings();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadowAlarms = shadowOf(alarms);
        long before = System.currentTimeMillis();

        // Disable for 3 hours (row 2).
        settings.findViewById(R.id.llTempDisableAppLock).performClick();
        chooseOption(2);
        assertTrue(prefs.getBoolean("isFrozen", false));
        // Freezing also clears startApplock, so the monitor stays off until the alarm turns it
        // back on.
        assertFalse(new SharePreferenceUtils(app).getBooleanPref("startApplock", true));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowAlarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Three hours is 3 × 3,600,000 ms = 10,800,000 ms. Because the alarm was set between
        // before and now, its trigger time must fall between before plus that offset and now plus
        // that offset.
        assertTrue(alarm.getTriggerAtMs() >= before + 10800000L);
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + 10800000L);

        // The alarm fires: the freeze ends and the monitor is started again.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReciever.class.getName(), fired.getComponent().getClassName());
        new AlarmReciever().onReceive(app, fired);
        assertFalse(prefs.getBoolean("isFrozen", true));
        assertTrue(new SharePreferenceUtils(app).getBooleanPref("startApplock", false));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyAppLockService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void cancellingTheTemporaryDisableRearmsAtOnce() {
        storeApp(BANK, 1);
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.llTempDisableAppLock).performClick();
        // Row 1 starts a freeze of another length; tapping row 0 in the same dialog then ends the
        // freeze and leaves no scheduled alarm.
        chooseOption(1);
        assertTrue(prefs.getBoolean("isFrozen", false));
        settings.findViewById(R.id.llTempDisableAppLock).performClick();
        chooseOption(0);
        assertFalse(prefs.getBoolean("isFrozen", true));
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void bootRearmsTheLockOnlyWithLockedAppsAndNoFreeze() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // No locked app: the flag is cleared and the service is told to stop.
        storeApp(CAMERA, 0);
        new BootReceiver().onReceive(app, boot);
        assertFalse(prefs.getBoolean("startApplock", true));
        assertNull(shadowOf(app).getNextStartedService());
        // get(0) is the first broadcast sent during this test, which is the stop request from the
        // boot receiver.
        assertEquals("applock.list.stopself", shadowOf(app).getBroadcastIntents().get(0).getAction());

        // Frozen: nothing is written and nothing starts.
        storeApp(BANK, 1);
        // commit writes synchronously, so the receiver reads these values. startApplock is set to
        // false first, so the assertion below shows that boot left it untouched while frozen.
        prefs.edit().putBoolean("isFrozen", true).putBoolean("startApplock", false).commit();
        new BootReceiver().onReceive(app, boot);
        assertFalse(prefs.getBoolean("startApplock", true));
        assertNull(shadowOf(app).getNextStartedService());

        // Locked apps and no freeze: the monitor starts.
        prefs.edit().putBoolean("isFrozen", false).commit();
        // With the same rows and isFrozen false, boot now sets startApplock and starts
        // MyAppLockService.
        new BootReceiver().onReceive(app, boot);
        assertTrue(prefs.getBoolean("startApplock", false));
        assertEquals(MyAppLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bootReceiverIsDeclaredForBootCompleted() {
        // setPackage limits the query to this app's own manifest, where exactly one receiver,
        // BootReceiver, must be declared for the boot action.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(boot, 0);
        assertEquals(1, receivers.size());
        assertEquals(BootReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }

    @Test
    public void uninstalledAppsAreForgottenAndReplacedOnesKept() {
        storeApp(BANK, 1);
        storeApp(CAMERA, 1);
        // The receiver MyApplication registers hears the system broadcasts.
        Intent replaced = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + CAMERA))
                .putExtra(Intent.EXTRA_REPLACING, true);
        // EXTRA_REPLACING true marks an update, so Camera's row must survive this removal
        // broadcast.
        app.sendBroadcast(replaced);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dao().findByName(CAMERA));

        // Without EXTRA_REPLACING, the removal deletes Bank's row and leaves Camera as the only
        // locked app.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + BANK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dao().findByName(BANK));
        assertEquals(List.of(CAMERA), dao().getLockedApps());
    }
}
