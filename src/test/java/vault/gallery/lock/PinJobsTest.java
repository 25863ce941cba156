/*
 * Exercises the PIN setup screen, the lock screen and the guest locker screen by tapping keypad
 * views in order and reading the default shared preferences those screens write. setUp fetches the
 * application and its default preferences before starting the test process. tearDown clears the
 * camera info and recorded purchases that single tests add, so later tests start without them.
 * Started activities are only recorded, so each test follows an intent by building the next screen
 * from it. Advancing the main looper, together with short real sleeps, lets posted and background
 * work finish before the assertions run.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingHelper;
import app.callbacks2.PhotoCaptureCallback;
import app.folders.FolderListFragment;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import kotlinx.coroutines.CoroutineScopeKt;

import vault.gallery.lock.activity.FakePasswordLockActivity;
import vault.gallery.lock.activity.IntruderActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.MainLockActivity;
import vault.gallery.lock.activity.SetMainLockPinActivity;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * Setting and changing the main PIN on the PIN screen, unlocking on the
 * lock screen, the guest PIN opening the decoy vault, and the wrong-PIN count that triggers the
 * intruder selfie.
 */
@RunWith(RobolectricTestRunner.class)
public class PinJobsTest {
    /**
     * Indexed by digit value, so type maps a character c to DIGITS[c - '0']; for example, '7'
     * gives index 7 and the rl7 view.
     */
    private static final int[] DIGITS = {R.id.rl0, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4,
            R.id.rl5, R.id.rl6, R.id.rl7, R.id.rl8, R.id.rl9};

    private Application app;
    /**
     * The app's default SharedPreferences, where tests preset and read keys such as password,
     * fakePin, fakeEnabled, isPro and tryCount.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        TestProcess.start(app);
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
        // Clears purchases recorded by purchasePremium, so premium status does not carry into the
        // next test.
        BillingClientImpl.clearPurchasesForTesting();
    }

    /** Buys premium on the billing stand-in and lets the app read it back, as its screens do. */
    private void purchasePremium() throws Exception {
        // Records an in-app purchase of the lifetime product, then asks BillingHelper to fetch
        // purchases on a main scope.
        BillingClientImpl.recordPurchaseForTesting("lifetime", BillingClient.ProductType.INAPP, "token-1", true);
        BillingHelper.INSTANCE.fetchPurchases(app, CoroutineScopeKt.MainScope());
        // The fetch completes asynchronously, so this polls up to 100 times until isPro turns
        // true. Each round advances the looper 10 ms and sleeps 10 ms of real time, about one
        // second in all. The assertion after the loop fails the test if isPro never turns true.
        for (int i = 0; i < 100 && !prefs.getBoolean("isPro", false); i++) {
            idle(10);
            Thread.sleep(10);
        }
        assertTrue(prefs.getBoolean("isPro", false));
    }

    /** Taps the digits of pin on the keypad, then OK when ok is set. */
    private static void type(Activity activity, String pin, boolean ok) {
        // Every character must be a digit. Any other character gives an index outside 0 to 9 and
        // throws ArrayIndexOutOfBoundsException.
        for (char c : pin.toCharArray()) {
            activity.findViewById(DIGITS[c - '0']).performClick();
        }
        // The unlocking tests type with ok false and still expect the home screen, so a matching
        // PIN is accepted on the lock screen as soon as it is typed. The setup screen always needs
        // OK.
        if (ok) {
            activity.findViewById(R.id.rlOk).performClick();
        }
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time, so delayed tasks such as the dot
        // reset or the camera autofocus also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private SetMainLockPinActivity pinScreen(Intent intent) {
        // setup() runs create, start and resume, so the keypad views exist when type is called.
        return Robolectric.buildActivity(SetMainLockPinActivity.class, intent).setup().get();
    }

    private MainLockActivity lockScreen() {
        return Robolectric.buildActivity(MainLockActivity.class,
                new Intent(app, MainLockActivity.class)).setup().get();
    }

    /** A user with main PIN 1234 who has seen the intro. */
    private void storeMainPin() {
        // commit writes synchronously, so screens built right after see these values. The plain
        // 1234 is accepted as the main PIN by the lock screen, as rightPinUnlocksToHome shows.
        prefs.edit().putBoolean("FirstTimeIntro", false).putString("password", "1234").commit();
    }

    // The first main PIN, entered twice, is stored and the home screen opens.
    @Test
    public void setMainPinTwiceStoresItAndOpensHome() {
        SetMainLockPinActivity activity = pinScreen(new Intent(app, SetMainLockPinActivity.class));
        TextView title = activity.findViewById(R.id.tvTitle);

        type(activity, "4821", true);
        // After the first entry, the title switches to the confirm prompt and nothing is stored
        // yet. 000 is only the read default, so equality means the key is absent.
        assertEquals(app.getString(R.string.confirm_pass), title.getText().toString());
        assertEquals("000", prefs.getString("password", "000"));
        type(activity, "4821", true);

        String stored = prefs.getString("password", null);
        // The stored value differs from the typed digits, so it is checked with pinMatches rather
        // than plain equality.
        assertNotEquals("the PIN is not stored plain", "4821", stored);
        assertTrue(SharePreferenceUtils.pinMatches(stored, "4821"));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored PIN unlocks the lock screen.
        prefs.edit().putBoolean("FirstTimeIntro", false).commit();
        MainLockActivity lock = lockScreen();
        type(lock, "4821", false);
        // 100 ms of looper time lets the unlock's posted work run before the started activity is
        // read.
        idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    // Rules: 4 to 12 digits, the guest PIN is refused, a wrong confirmation starts over.
    @Test
    public void setMainPinRefusesBadLengthsTheGuestPinAndAMismatch() {
        // A guest PIN of 5555 is preset so the setup screen can refuse it as a main PIN.
        prefs.edit().putString("fakePin", "5555").commit();
        SetMainLockPinActivity activity = pinScreen(new Intent(app, SetMainLockPinActivity.class));
        TextView title = activity.findViewById(R.id.tvTitle);
        LinearLayout dots = activity.findViewById(R.id.ll_dots);

        // Three digits is below the minimum of 4. The toast appears and the first step stays, with
        // the digits still entered, so three backspaces are needed to empty the dots.
        type(activity, "123", true);
        assertEquals(app.getString(R.string.pass_short), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isConfirmStep());
        activity.findViewById(R.id.ivBackSpace).performClick();
        activity.findViewById(R.id.ivBackSpace).performClick();
        activity.findViewById(R.id.ivBackSpace).performClick();
        assertEquals(0, dots.getChildCount());

        // Thirteen digits exceeds the maximum of 12. The loop below removes all 13 entered digits.
        type(activity, "1234567890123", true);
        assertEquals(app.getString(R.string.pass_long), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isConfirmStep());
        for (int i = 0; i < 13; i++) {
            activity.findViewById(R.id.ivBackSpace).performClick();
        }

        type(activity, "5555", true);
        assertEquals(app.getString(R.string.pin_should_diff), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isConfirmStep());

        // Twelve digits is the longest accepted length and moves to the confirm step. A
        // confirmation that differs in its last digit goes back to the first step with the set
        // title.
        type(activity, "123456789012", true);
        assertTrue(activity.isConfirmStep());
        type(activity, "123456789013", true);
        assertEquals(app.getString(R.string.not_match_try_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isConfirmStep());
        assertEquals(app.getString(R.string.set_app_pwd), title.getText().toString());
        // The dots are cleared only after a delay, so a second of looper time passes before
        // checking that they are empty.
        idle(1000);
        assertEquals(0, dots.getChildCount());

        // Nothing was stored, and the screen neither closed nor started anything.
        assertEquals("000", prefs.getString("password", "000"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // Settings -> change password opens the PIN screen in reset mode; the new PIN replaces
    // the old one and the screen closes without opening a second home screen.
    @Test
    public void changeMainPinFromSettings() {
        storeMainPin();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        // The change-password row starts the PIN screen with an intent that makes it open on the
        // new-password title.
        settings.findViewById(R.id.llChangePassword).performClick();
        Intent reset = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetMainLockPinActivity.class.getName(), reset.getComponent().getClassName());

        SetMainLockPinActivity activity = pinScreen(reset);
        TextView title = activity.findViewById(R.id.tvTitle);
        assertEquals(app.getString(R.string.enter_new_password), title.getText().toString());
        type(activity, "97531", true);
        type(activity, "97531", true);

        // The new PIN is stored in the form pinMatches accepts. The screen finishes without
        // starting MainActivity, unlike the first-time setup path.
        assertTrue(SharePreferenceUtils.pinMatches(prefs.getString("password", null), "97531"));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // The right PIN opens the home screen and leaves the lock screen.
    @Test
    public void rightPinUnlocksToHome() {
        storeMainPin();
        // FromFakeLocker is preset to true to show that a main-PIN unlock resets it to false and
        // sends fromFake as false.
        prefs.edit().putBoolean("FromFakeLocker", true).commit();
        MainLockActivity activity = lockScreen();

        type(activity, "1234", false);
        idle(100);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("fromFake", false));
        assertFalse(prefs.getBoolean("FromFakeLocker", true));
        assertTrue(activity.isFinishing());
    }

    // Error paths: OK on nothing asks for the PIN; a wrong PIN clears the dots, shakes them,
    // counts one failure and opens nothing.
    @Test
    public void wrongPinShakesClearsAndCounts() {
        storeMainPin();
        MainLockActivity activity = lockScreen();
        LinearLayout dots = activity.getBinding().dotsLayout;

        // OK with no digits only prompts for the PIN and does not count as a failed try.
        activity.findViewById(R.id.rlOk).performClick();
        assertEquals(app.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.getFailedTries());

        type(activity, "1243", false);
        assertEquals(4, dots.getChildCount());
        activity.findViewById(R.id.rlOk).performClick();
        // The shake animation is on the dots right after OK. The checks on clearing and counting
        // come after idle(100), so the work the screen posts has run by then.
        assertSame(activity.getShakeAnimation(), dots.getAnimation());
        idle(100);

        // enteredPin resets to the empty string, not null.
        assertEquals("", activity.enteredPin);
        assertEquals(0, dots.getChildCount());
        assertEquals(1, activity.getFailedTries());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    // Settings' guest locker (premium) turns on by setting a guest PIN on the PIN screen
    // in fake mode; that PIN then opens the decoy vault, which lists only the guest folders.
    @Test
    public void guestPinSetThenOpensDecoyVault() throws Exception {
        storeMainPin();
        // Premium is needed so the activation row leads to the PIN screen instead of the purchase
        // screen, as guestLockerNeedsPremium shows.
        purchasePremium();
        ActivityController<FakePasswordLockActivity> screen = Robolectric.buildActivity(
                FakePasswordLockActivity.class, new Intent(app, FakePasswordLockActivity.class)).setup();
        FakePasswordLockActivity guest = screen.get();
        // Tapping the activation row starts the PIN screen in guest mode. fakeEnabled stays false
        // until a guest PIN is confirmed.
        guest.findViewById(R.id.llActiveFakeLocker).performClick();
        Intent fake = shadowOf(guest).getNextStartedActivity();
        assertEquals(SetMainLockPinActivity.class.getName(), fake.getComponent().getClassName());
        assertFalse(prefs.getBoolean("fakeEnabled", false));

        SetMainLockPinActivity setup = pinScreen(fake);
        // The main PIN cannot be reused as the guest PIN: the toast appears and the screen stays
        // on its first step.
        type(setup, "1234", true);
        assertEquals(app.getString(R.string.fake_should_dff), ShadowToast.getTextOfLatestToast());
        assertFalse(setup.isConfirmStep());
        type(setup, "2468", true);
        type(setup, "2468", true);

        // Only fakePin is written in the pinMatches form. password keeps the plain 1234 from
        // storeMainPin, so setting the guest PIN leaves the main PIN untouched.
        assertTrue(SharePreferenceUtils.pinMatches(prefs.getString("fakePin", null), "2468"));
        assertEquals("1234", prefs.getString("password", null));
        assertTrue(prefs.getBoolean("fakeEnabled", false));
        // Confirming the guest PIN also creates the guest vault's picture folder under the files
        // directory.
        assertTrue(new File(app.getFilesDir(), "lockerVault/FVault/Images1769/Pictures").isDirectory());
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertTrue(setup.isFinishing());
        assertNull(shadowOf(setup).getNextStartedActivity());
        // Robolectric does not route activity results on its own, so the result is handed to the
        // guest screen by hand; the screen then shows the change-guest-password row.
        shadowOf(guest).receiveResult(fake, Activity.RESULT_OK, null);
        assertEquals(android.view.View.VISIBLE, guest.findViewById(R.id.llChangeFakePassword).getVisibility());
        // The guest screen is taken through pause, stop and destroy before the lock screen is
        // built.
        screen.pause().stop().destroy();

        MainLockActivity lock = lockScreen();
        type(lock, "2468", false);
        idle(100);

        // The guest PIN opens MainActivity with fromFake true and sets FromFakeLocker, and no
        // second activity is started.
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromFake", false));
        assertTrue(prefs.getBoolean("FromFakeLocker", false));
        assertNull(shadowOf(lock).getNextStartedActivity());

        // The decoy home screen lists the guest space's folders, not the real ones.
        new File(app.getFilesDir(), app.getString(R.string.root_image_folder) + "/RealAlbum").mkdirs();
        new File(app.getFilesDir(), app.getString(R.string.fake_root_image_folder) + "/GuestAlbum").mkdirs();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        FolderListFragment tab = (FolderListFragment) home.getSupportFragmentManager().findFragmentById(R.id.llFragment);
        List<String> names = new ArrayList<>();
        // Folders load in the background. Up to 40 rounds of 50 ms looper time plus a 50 ms sleep
        // wait until the adapter has items, and names then holds every item of the first non-empty
        // round.
        for (int i = 0; i < 40 && names.isEmpty(); i++) {
            idle(50);
            Thread.sleep(50);
            for (Object folder : tab.getFoldersAdapter().items) {
                names.add(((vault.gallery.lock.model.FolderModel) folder).getFile().getName());
            }
        }
        assertTrue(names.toString(), names.contains("GuestAlbum"));
        assertFalse(names.toString(), names.contains("RealAlbum"));
    }

    // Gate: without premium or a trial the guest locker does not turn on; offline the user
    // is told so, online the purchase screen opens instead of the PIN screen.
    @Test
    public void guestLockerNeedsPremium() {
        storeMainPin();
        ActivityController<FakePasswordLockActivity> screen = Robolectric.buildActivity(
                FakePasswordLockActivity.class, new Intent(app, FakePasswordLockActivity.class)).setup();
        FakePasswordLockActivity guest = screen.get();
        guest.findViewById(R.id.llActiveFakeLocker).performClick();
        // Before any network capability is set, the click shows the no-internet toast and starts
        // nothing.
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guest).getNextStartedActivity());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Giving the active network the internet capability makes the screen treat the device as
        // online for the second click.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        guest.findViewById(R.id.llActiveFakeLocker).performClick();
        Intent next = shadowOf(guest).getNextStartedActivity();
        assertNotNull(next);
        assertFalse(SetMainLockPinActivity.class.getName().equals(next.getComponent().getClassName()));
        // The purchase screen is matched by Purchase in its class name rather than by a fixed
        // class.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Purchase"));
        // The switch stays off and fakeEnabled stays false, so opening the purchase screen does
        // not enable the guest locker.
        assertFalse(((android.widget.Switch) guest.findViewById(R.id.tbActiveFakeLocker)).isChecked());
        assertFalse(prefs.getBoolean("fakeEnabled", false));
        screen.pause().stop().destroy();
    }

    // For a premium user with the guest locker on, "View content" opens the decoy vault.
    @Test
    public void guestViewContentOpensDecoyVault() throws Exception {
        storeMainPin();
        purchasePremium();
        // The guest locker is preset as enabled with a guest PIN, so View content needs no setup
        // first.
        prefs.edit().putString("fakePin", "2468").putBoolean("fakeEnabled", true).commit();
        ActivityController<FakePasswordLockActivity> screen = Robolectric.buildActivity(
                FakePasswordLockActivity.class, new Intent(app, FakePasswordLockActivity.class)).setup();
        screen.get().findViewById(R.id.llViewContent).performClick();
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        // The screen is torn down before the assertions, which only read the intent captured
        // beforehand.
        screen.pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // fromViewFake marks this entry path; fromFake is also set, just as on a guest-PIN unlock.
        assertTrue(next.getBooleanExtra("fromFake", false));
        assertTrue(next.getBooleanExtra("fromViewFake", false));
    }

    // Rule: while the guest locker is off, its PIN is only a wrong PIN.
    @Test
    public void disabledGuestPinIsAWrongPin() {
        storeMainPin();
        prefs.edit().putString("fakePin", "2468").putBoolean("fakeEnabled", false).commit();
        MainLockActivity lock = lockScreen();
        // Typing the guest PIN with the locker off starts nothing and raises the failed-try count
        // to 1.
        type(lock, "2468", true);
        idle(100);
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertEquals(1, lock.getFailedTries());
    }

    /** A lock screen with a front and a back camera, intruder selfies on, after tries wrong PINs. */
    private MainLockActivity wrongPins(boolean selfie, int tryCount, int tries) {
        // Camera 0 faces back and camera 1 faces front, so a selfie that opens camera id 1 shows
        // the front camera was chosen. tearDown clears this camera info.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        storeMainPin();
        // isSelfie turns the feature on or off, and tryCount sets which wrong PIN triggers the
        // selfie.
        prefs.edit().putBoolean("isSelfie", selfie).putInt("tryCount", tryCount).commit();
        MainLockActivity lock = lockScreen();
        for (int i = 0; i < tries; i++) {
            // 9999 differs from the stored 1234 and OK is pressed, so each round counts as one
            // failed try.
            type(lock, "9999", true);
        }
        return lock;
    }

    // The selfie camera opens (front camera, preview shown) on exactly the configured
    // wrong PIN, and focuses a second later to take the picture.
    @Test
    public void intruderSelfieOnTheConfiguredWrongPin() {
        // With tryCount 2 and one wrong PIN so far, the selfie must not have started; a ViewStub
        // keeps a parent only until it is inflated.
        MainLockActivity lock = wrongPins(true, 2, 1);
        assertNotNull(lock.getBinding().viewStub1.getParent());

        type(lock, "9999", true);
        // Inflating the stub removes it from the hierarchy, so its parent becomes null once the
        // camera view is in place.
        assertNull(lock.getBinding().viewStub1.getParent());
        assertNotNull(lock.findViewById(R.id.KutCameraFragment));
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(lock.getCamera()).isPreviewing());
        // 1100 ms of looper time passes the one-second delay, after which autofocus is requested.
        idle(1100);
        assertTrue(shadowOf(lock.getCamera()).hasRequestedAutoFocus());

        // A third wrong PIN passes the count and opens no second camera.
        type(lock, "9999", true);
        // The count keeps rising past the trigger, reaching 3 after the third wrong PIN.
        assertEquals(3, lock.getFailedTries());
    }

    // The picture the camera takes is kept in the selfie vault with a database row, and
    // the next home screen opens the intruder log once.
    @Test
    public void intruderPhotoIsSavedAndShownOnTheNextHomeScreen() throws Exception {
        // With tryCount 1, the first wrong PIN opens the camera.
        MainLockActivity lock = wrongPins(true, 1, 1);
        idle(1100);
        assertTrue(shadowOf(lock.getCamera()).hasRequestedAutoFocus());
        // The camera shadow hands over empty JPEG data, so the taken picture is supplied to the
        // app's picture callback as a camera would supply it.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40 by 30 bitmap compressed to JPEG at quality 90 yields non-empty picture bytes.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        new PhotoCaptureCallback(lock).onPictureTaken(jpeg.toByteArray(), lock.getCamera());

        File vault = new File(app.getFilesDir(), "lockerVault/selfieVault");
        List<Files> rows = new ArrayList<>();
        // Saving the file and inserting the row finish in the background, so this polls up to 40
        // times, with 25 ms of sleep and 25 ms of looper time each, until a row for the selfie
        // vault path appears.
        for (int i = 0; i < 40 && rows.isEmpty(); i++) {
            Thread.sleep(25);
            idle(25);
            rows = FileDatabaseClient.getInstance(app).database.getFileDao().getFilesByTypeAndPath(0, vault.getPath());
        }
        // isNew is set once the photo is saved. The folder then holds exactly one non-empty .jpg,
        // and the single row carries its name.
        assertTrue(prefs.getBoolean("isNew", false));
        File[] photos = vault.listFiles();
        assertEquals(1, photos.length);
        assertTrue(photos[0].getName().endsWith(".jpg"));
        assertTrue(photos[0].length() > 0);
        assertEquals(1, rows.size());
        assertEquals(photos[0].getName(), rows.get(0).getFileName());
        assertEquals(1, rows.get(0).getType());

        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup().get();
        // Building the home screen starts IntruderActivity straight away, and isNew is reset to
        // false.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(IntruderActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs.getBoolean("isNew", true));

        IntruderActivity log = Robolectric.buildActivity(IntruderActivity.class, next).setup().get();
        // The log's adapter fills in the background, so it is polled the same way until it has an
        // item.
        for (int i = 0; i < 40 && log.selfieIntruderAdapter.getItemCount() == 0; i++) {
            Thread.sleep(25);
            idle(25);
        }
        assertEquals(1, log.selfieIntruderAdapter.getItemCount());
    }

    // Rules: no selfie before the count is reached, nor when selfies are off.
    @Test
    public void noIntruderSelfieBeforeTheCountOrWhenOff() {
        // tryCount 3 with only two wrong PINs leaves the stub uninflated.
        MainLockActivity early = wrongPins(true, 3, 2);
        assertNotNull(early.getBinding().viewStub1.getParent());

        // With isSelfie false, three wrong PINs reach the count, but the stub stays in place and
        // no camera view appears.
        MainLockActivity off = wrongPins(false, 3, 3);
        assertEquals(3, off.getFailedTries());
        assertNotNull(off.getBinding().viewStub1.getParent());
        assertNull(off.findViewById(R.id.KutCameraFragment));
    }
}
