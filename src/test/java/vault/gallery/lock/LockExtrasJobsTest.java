/*
 * Drives the vault's Settings, lock, password-recovery and intruder screens under Robolectric,
 * then checks what each tap leaves in the default shared preferences, which activity it starts and
 * which toast it shows. Each test starts from the preferences seeded in setUp. It then builds
 * fresh activities through the settings() and lockScreen() helpers, so they read whatever
 * preferences were written just before. Work that click handlers post to the paused main looper is
 * run with idle(). Fingerprint tests first install an in-memory provider under the AndroidKeyStore
 * name and enrol one finger. Background work such as mail sending, purchase refresh and file
 * database writes is awaited by bounded loops that alternate idling with real sleeps.
 */
package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import recoverymail.RecoveryMailServer;
import vault.gallery.lock.activity.IntruderActivity;
import vault.gallery.lock.database.file.FileDatabaseClient;
import vault.gallery.lock.database.file.Files;

import app.billing.BillingHelper;
import app.billing.FreeTrialDialogs;
import app.billing.PremiumFeature;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import kotlinx.coroutines.CoroutineScopeKt;
import app.billing.TrialClickListener;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import secret.applock.lockpattern.LockPatternActivity;

import vault.gallery.lock.activity.ForgetPasswordActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.MainLockActivity;
import vault.gallery.lock.activity.SetMainLockPinActivity;
import vault.gallery.lock.activity.SettingsActivity;

/**
 * Fingerprint and backup-pattern unlock, forgot PIN by the recovery
 * answer or mailed code, the recovery settings, the place-down lock gate and the Settings toggles.
 */
@RunWith(RobolectricTestRunner.class)
public class LockExtrasJobsTest {
    /**
     * The application Robolectric creates for each test; system services, permissions and
     * preferences are all reached through it.
     */
    private Application app;
    /**
     * Default preferences of that application, the store the screens under test read and write;
     * most assertions inspect it directly.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        TestProcess.start(app);
        // commit writes synchronously, so the intro flag and the stored PIN are in place before
        // any test builds an activity; tests needing other starting values add them the same way
        // before creating their activity.
        prefs.edit().putBoolean("FirstTimeIntro", false).putString("password", "1234").commit();
    }

    /** The purchase state outlives the test's application: the app's own refresh drops it again. */
    @After
    public void tearDown() throws Exception {
        // Recorded purchases are cleared first, so the refresh below reports none and the app
        // drops any premium state a test bought.
        BillingClientImpl.clearPurchasesForTesting();
        // The returned LiveData stays null until the refresh has posted its result.
        androidx.lifecycle.LiveData<?> status = BillingHelper.INSTANCE.fetchPurchases(app, CoroutineScopeKt.MainScope());
        // Bounded wait of at most 500 rounds of 10 ms idled on the looper plus 10 ms slept, about
        // 5 s of real time; teardown carries on even if no value arrives.
        for (int i = 0; i < 500 && status.getValue() == null; i++) {
            idle(10);
            Thread.sleep(10);
        }
    }

    /**
     * Advances the paused main looper's clock by the given time and runs every task that falls
     * due, such as delayed posts from click handlers; it does not wait for other threads, hence
     * the sleeps beside it in the polling loops.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private SettingsActivity settings() {
        // setup() takes the activity through create, start, resume and becoming visible; each call
        // makes a new instance that reads the current preferences.
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
    }

    private MainLockActivity lockScreen() {
        return Robolectric.buildActivity(MainLockActivity.class, new Intent(app, MainLockActivity.class)).setup().get();
    }

    private ShadowFingerprintManager fingers() {
        // Shadow of the platform FingerprintManager, used to fake the hardware, the enrolled
        // fingers and authentication results.
        return Shadow.extract(app.getSystemService(FingerprintManager.class));
    }

    /** The device's AndroidKeyStore, which the JVM lacks: AES keys kept in memory by alias. */
    public static final class DeviceKeyStore extends java.security.Provider {
        /**
         * Static, so it is shared by every Store and Generator instance and survives from test to
         * test in the same JVM; nothing here clears it, so keys made in one test are still found
         * in the next.
         */
        static final java.util.Map<String, java.security.Key> KEYS = new java.util.HashMap<>();

        public DeviceKeyStore() {
            // Registered under the name the app passes to KeyStore.getInstance and
            // KeyGenerator.getInstance; the version and description only label the provider.
            super("AndroidKeyStore", 1.0, "in-memory AndroidKeyStore");
            // The JCA looks up "Type.Algorithm" entries and creates the named class by reflection,
            // which is why Store and Generator are public static nested classes with no-argument
            // constructors.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        /**
         * Backs KeyStore calls with the KEYS map; there are no certificates, and load and store do
         * nothing, so KeyStore.load(null) succeeds and exposes whatever keys the map already
         * holds.
         */
        public static final class Store extends java.security.KeyStoreSpi {
            /**
             * The password is ignored; an unknown alias yields null.
             */
            @Override public java.security.Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public java.security.cert.Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public java.security.cert.Certificate engineGetCertificate(String alias) { return null; }
            @Override public java.util.Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, java.security.Key key, char[] password, java.security.cert.Certificate[] chain) { KEYS.put(alias, key); }
            /**
             * Raw key bytes and certificate entries are refused with
             * UnsupportedOperationException; only Key objects can be stored.
             */
            @Override public void engineSetKeyEntry(String alias, byte[] key, java.security.cert.Certificate[] chain) { throw new UnsupportedOperationException(); }
            @Override public void engineSetCertificateEntry(String alias, java.security.cert.Certificate cert) { throw new UnsupportedOperationException(); }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public java.util.Enumeration<String> engineAliases() { return java.util.Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            /**
             * Every stored alias counts as a key entry, since certificate entries never exist
             * here.
             */
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(java.security.cert.Certificate cert) { return null; }
            @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
            @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
        }

        /**
         * Creates AES keys and records each one in KEYS under the alias from its
         * KeyGenParameterSpec, so the Store finds it later by that alias.
         */
        public static final class Generator extends javax.crypto.KeyGeneratorSpi {
            /**
             * Set only by the spec-taking init; if only the other init variants run, it stays null
             * and the key is stored under a null alias.
             */
            private String alias;

            @Override protected void engineInit(java.security.SecureRandom random) { }
            @Override protected void engineInit(int keysize, java.security.SecureRandom random) { }
            @Override protected void engineInit(java.security.spec.AlgorithmParameterSpec spec, java.security.SecureRandom random) {
                // Unchecked cast, so any spec other than a KeyGenParameterSpec throws
                // ClassCastException here.
                alias = ((android.security.keystore.KeyGenParameterSpec) spec).getKeystoreAlias();
            }
            @Override protected javax.crypto.SecretKey engineGenerateKey() {
                // 16 random bytes give a 128-bit AES key; the requested key size and the passed
                // SecureRandom are ignored.
                byte[] bytes = new byte[16];
                new java.security.SecureRandom().nextBytes(bytes);
                javax.crypto.SecretKey key = new javax.crypto.spec.SecretKeySpec(bytes, "AES");
                // A second key generated under the same alias replaces the first.
                KEYS.put(alias, key);
                return key;
            }
        }
    }

    /** A device with a secure keyguard and one enrolled finger. */
    private void enrolFinger() {
        // Security.addProvider is process-wide, so the check keeps a single instance installed
        // across all the tests that call this.
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(new DeviceKeyStore());
        }
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        fingers().setIsHardwareDetected(true);
        fingers().setDefaultFingerprints(1);
        shadowOf(app).grantPermissions("android.permission.USE_FINGERPRINT");
    }

    // With a finger enrolled, Settings shows the fingerprint row and its toggle flips
    // "isFinger" both ways.
    @Test
    public void fingerprintToggleInSettings() {
        enrolFinger();
        prefs.edit().putBoolean("isFinger", false).commit();
        SettingsActivity activity = settings();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llFingerPrintUnlock).getVisibility());
        // Tapping the row turns the flag on. The test then taps a different view, the frame
        // flFingerPrintUnlock, to turn it off, so both views must toggle the same preference.
        activity.findViewById(R.id.llFingerPrintUnlock).performClick();
        assertTrue(prefs.getBoolean("isFinger", false));
        activity.findViewById(R.id.flFingerPrintUnlock).performClick();
        assertFalse(prefs.getBoolean("isFinger", true));
    }

    // Without enrolled fingers the row is hidden.
    @Test
    public void fingerprintRowHiddenWithoutEnrolledFinger() {
        // Unlike enrolFinger, no fingerprints are set and the fingerprint permission is not
        // granted; the test expects the row to be GONE.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        fingers().setIsHardwareDetected(true);
        SettingsActivity activity = settings();
        assertEquals(View.GONE, activity.findViewById(R.id.llFingerPrintUnlock).getVisibility());
    }

    // On the lock screen a recognised finger opens the home screen.
    @Test
    public void fingerprintUnlocksToHome() {
        enrolFinger();
        // Fingerprint unlock is switched on before the lock screen is built, because the prompt
        // label is checked right after setup.
        prefs.edit().putBoolean("isFinger", true).commit();
        MainLockActivity activity = lockScreen();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvFingerPrint).getVisibility());
        // Fires the success callback of the authentication the lock screen started; idle then runs
        // whatever it posted before the started activity is read.
        fingers().authenticationSucceeds();
        idle(100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The lock screen finishes itself, so it does not stay behind the home screen.
        assertTrue(activity.isFinishing());
    }

    // Settings sets a pattern through LockPatternActivity; the result marks it set, and
    // the lock screen's pattern icon then verifies it and opens home.
    @Test
    public void backupPatternSetThenUnlocks() {
        prefs.edit().putBoolean("isFinger", false).commit();
        SettingsActivity activity = settings();
        // With no pattern set yet, the row starts LockPatternActivity directly;
        // backupPatternRemove covers the case where a pattern is set and a dialog appears instead.
        activity.findViewById(R.id.llSetUnlockPattern).performClick();
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockPatternActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(LockPatternActivity.H, create.getAction());
        // The cancelled result comes first, proving that a failure leaves "isPatternSet" false and
        // shows the unsuccessful toast; the same request intent then returns RESULT_OK with no
        // data.
        shadowOf(activity).receiveResult(create, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.getBoolean("isPatternSet", false));
        assertEquals(app.getString(R.string.unsuccessful), ShadowToast.getTextOfLatestToast());
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, null);
        assertTrue(prefs.getBoolean("isPatternSet", false));
        assertEquals(app.getString(R.string.change_backup_pattern),
                ((TextView) activity.findViewById(R.id.tvSetUnlockPattern)).getText().toString());

        // A new lock screen, built after the flag was set, so it shows the pattern icon.
        MainLockActivity lock = lockScreen();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.ivPattern).getVisibility());
        lock.findViewById(R.id.ivPattern).performClick();
        Intent verify = shadowOf(lock).getNextStartedActivity();
        assertEquals(LockPatternActivity.ACTION_VERIFY, verify.getAction());
        // An OK result from verification is enough to open home; no result data is passed.
        shadowOf(lock).receiveResult(verify, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    // With a pattern set, the Settings row offers change/remove; a confirmed removal clears it.
    @Test
    public void backupPatternRemove() {
        prefs.edit().putBoolean("isPatternSet", true).putBoolean("isFinger", false).commit();
        SettingsActivity activity = settings();
        activity.findViewById(R.id.llSetUnlockPattern).performClick();
        // With a pattern set, the row opens a dialog instead of starting an activity; ShadowDialog
        // keeps the most recently shown one.
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Removal is confirmed by verifying the current pattern in LockPatternActivity; the flag
        // is cleared once that activity returns OK.
        dialog.findViewById(R.id.tvRemovePattern).performClick();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockPatternActivity.class.getName(), check.getComponent().getClassName());
        shadowOf(activity).receiveResult(check, Activity.RESULT_OK, null);
        assertFalse(prefs.getBoolean("isPatternSet", true));
        assertEquals(app.getString(R.string.set_unlock_pattern),
                ((TextView) activity.findViewById(R.id.tvSetUnlockPattern)).getText().toString());
    }

    // A question is saved only with its answer; saved in Settings (answer without
    // spaces), it lets the lock screen's help link reset the PIN; the answer typed with its
    // spaces matches in any case, a wrong one does not.
    @Test
    public void recoveryQuestionSavedThenForgotPinResets() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.llSetPasswordRecoveryOption).performClick();
        ((EditText) activity.findViewById(R.id.etEmail)).setText("");
        ((EditText) activity.findViewById(R.id.etQuestion)).setText("First pet?");
        // This first save has a question but no answer, so it is refused with the toast and
        // nothing is written.
        activity.findViewById(R.id.btSave).performClick();
        assertEquals(app.getString(R.string.set_your_ans), ShadowToast.getTextOfLatestToast());
        assertNull("a question without an answer is not saved", prefs.getString("recovery_question", null));
        ((EditText) activity.findViewById(R.id.etAnswer)).setText("Rex the Dog");
        activity.findViewById(R.id.btSave).performClick();
        assertEquals("First pet?", prefs.getString("recovery_question", null));
        // "Rex the Dog" is stored as "RextheDog": the spaces are removed and the letter case is
        // kept.
        assertEquals("RextheDog", prefs.getString("recovery_answer", null));

        MainLockActivity lock = lockScreen();
        lock.findViewById(R.id.ivNeedHelp).performClick();
        Intent help = shadowOf(lock).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), help.getComponent().getClassName());
        // Built from the recorded intent, so the recovery screen gets exactly the extras the lock
        // screen sent.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, help).setup().get();
        assertEquals("First pet?", ((TextView) forget.findViewById(R.id.tvQuestion)).getText().toString());

        ((EditText) forget.findViewById(R.id.etAnswer)).setText("rex");
        // "rex" is only part of the answer, so it fails with the mismatch toast and starts
        // nothing.
        forget.findViewById(R.id.cvResetPassword).performClick();
        assertEquals(app.getString(R.string.answer_does_not_match), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forget).getNextStartedActivity());

        ((EditText) forget.findViewById(R.id.etAnswer)).setText("REX THE DOG");
        // "REX THE DOG" without its spaces is "REXTHEDOG", which equals "RextheDog" once case is
        // ignored, so the reset goes ahead.
        forget.findViewById(R.id.cvResetPassword).performClick();
        Intent reset = shadowOf(forget).getNextStartedActivity();
        assertEquals(SetMainLockPinActivity.class.getName(), reset.getComponent().getClassName());
        assertTrue(reset.getBooleanExtra("fromForget", false));
    }

    // An invalid recovery email is refused and nothing is saved.
    @Test
    public void invalidRecoveryEmailIsRefused() {
        SettingsActivity activity = settings();
        ((EditText) activity.findViewById(R.id.etEmail)).setText("not-an-address");
        ((EditText) activity.findViewById(R.id.etQuestion)).setText("Q");
        ((EditText) activity.findViewById(R.id.etAnswer)).setText("A");
        // The address is checked first: with "not-an-address", neither the address nor the
        // question and answer are stored.
        activity.findViewById(R.id.btSave).performClick();
        assertEquals(app.getString(R.string.please_enter_valid_mail), ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getString("regEmail", null));
        assertNull(prefs.getString("recovery_question", null));
    }

    // Within the resend window the mailed code is checked offline; only the stored code
    // leads to the new-PIN screen.
    @Test
    public void forgotPinMailedCodeMatches() {
        // A registered address and a stored code "407218" set up the state left after a code was
        // mailed.
        prefs.edit().putString("regEmail", "me@example.com").putString("otpSent", "407218").commit();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent(app, ForgetPasswordActivity.class)).setup().get();
        // As after ShowMailResultTask: a code was mailed just now.
        forget.timestamp = System.currentTimeMillis();
        // Inside the resend window this tap only reveals the code field; no mail server runs in
        // this test, and the checks below compare against the stored code.
        forget.findViewById(R.id.cvSendCode).performClick();
        assertEquals(View.VISIBLE, forget.findViewById(R.id.rrvOTP).getVisibility());

        ((EditText) forget.findViewById(R.id.etOtp)).setText("111111");
        // "111111" differs from the stored code, so the mismatch toast appears and nothing is
        // started.
        forget.findViewById(R.id.cvSendCode).performClick();
        assertEquals(app.getString(R.string.code_does_not_match), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forget).getNextStartedActivity());

        ((EditText) forget.findViewById(R.id.etOtp)).setText(" 407218 ");
        // The spaces around " 407218 " are trimmed before comparing, so this input matches the
        // stored "407218".
        forget.findViewById(R.id.cvSendCode).performClick();
        Intent reset = shadowOf(forget).getNextStartedActivity();
        assertEquals(SetMainLockPinActivity.class.getName(), reset.getComponent().getClassName());
        assertTrue(reset.getBooleanExtra("fromForget", false));
    }

    // Send posts the registered address, a new six-digit code and the language to the mail
    // endpoint (here the loopback stand-in); the mailed code opens the new-PIN screen. With the
    // endpoint unreachable the screen says so and the next tap sends again.
    @Test
    public void forgotPinMailsACodeToTheRecoveryAddress() throws Exception {
        prefs.edit().putString("regEmail", "me@example.com").commit();
        RecoveryMailServer endpoint = RecoveryMailServer.start();
        // The server is started and stopped at once, so its URL is known but nothing answers
        // there; the first send is expected to fail.
        endpoint.stop();
        // The mail request goes to the URL in this system property; it is cleared in finally so no
        // later test inherits it.
        System.setProperty("vault.recoveryMailUrl", endpoint.url());
        try {
            ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                    new Intent(app, ForgetPasswordActivity.class)).setup().get();
            forget.findViewById(R.id.cvSendCode).performClick();
            // Waits until the send has produced an event and the progress dialog has closed, at
            // most 500 rounds of 10 ms idled plus 10 ms slept.
            for (int i = 0; i < 500 && (forget.mailEvent == null || forget.getProgressDialog().isShowing()); i++) {
                idle(10);
                Thread.sleep(10);
            }
            assertFalse(forget.mailEvent.isSuccessful());
            assertEquals(app.getString(R.string.error_check_connection), ShadowToast.getTextOfLatestToast());

            // A new server and URL for the retry; finally stops this second server, since the
            // first one is already stopped.
            endpoint = RecoveryMailServer.start();
            System.setProperty("vault.recoveryMailUrl", endpoint.url());
            forget.findViewById(R.id.cvSendCode).performClick();
            View codeField = forget.findViewById(R.id.rrvOTP);
            // Success shows as the code field becoming visible; the same bounded wait applies.
            for (int i = 0; i < 500 && codeField.getVisibility() != View.VISIBLE; i++) {
                idle(10);
                Thread.sleep(10);
            }
            // Exactly one mail reaches the second server; the failed first attempt never reached
            // it.
            assertEquals(1, endpoint.sent.size());
            RecoveryMailServer.Mail mail = endpoint.sent.get(0);
            assertEquals("me@example.com", mail.address);
            assertTrue(mail.code.matches("[0-8]{6}"));
            // The mailed code is also stored under "otpSent", the value the code check later
            // compares against.
            assertEquals(mail.code, prefs.getString("otpSent", null));
            assertEquals(java.util.Locale.getDefault().getLanguage(), mail.language);
            assertEquals(View.VISIBLE, codeField.getVisibility());

            ((EditText) forget.findViewById(R.id.etOtp)).setText(mail.code);
            forget.findViewById(R.id.cvSendCode).performClick();
            Intent reset = shadowOf(forget).getNextStartedActivity();
            assertEquals(SetMainLockPinActivity.class.getName(), reset.getComponent().getClassName());
            assertTrue(reset.getBooleanExtra("fromForget", false));
        } finally {
            System.clearProperty("vault.recoveryMailUrl");
            endpoint.stop();
        }
    }

    // The place-down lock needs premium or its trial; after the trial it turns on when
    // an accelerometer exists, and turns off again.
    @Test
    public void placeDownLockGatedThenToggles() {
        // An accelerometer is registered in the shadow SensorManager before Settings is built,
        // because the toggle is expected to turn on only when one exists.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        SettingsActivity activity = settings();
        // Without premium or a trial, this tap leaves "faceDown" false.
        activity.findViewById(R.id.llPlaceDownLock).performClick();
        assertFalse(prefs.getBoolean("faceDown", false));

        // Calls the trial listener directly, as a tap would, with a null view, a new BooleanRef
        // and Dialog, and a callback that returns Unit.INSTANCE; afterwards PLACE_DOWN_LOCK
        // reports an active trial.
        new TrialClickListener(activity, PremiumFeature.PLACE_DOWN_LOCK, new Ref.BooleanRef(), new Dialog(activity), f -> Unit.INSTANCE).onClick(null);
        assertTrue(PremiumFeature.PLACE_DOWN_LOCK.isTrialActive());
        activity.findViewById(R.id.llPlaceDownLock).performClick();
        assertTrue(prefs.getBoolean("faceDown", false));
        // A second tap turns it off again.
        activity.findViewById(R.id.llPlaceDownLock).performClick();
        assertFalse(prefs.getBoolean("faceDown", true));
    }

    // Screenshot protection (on by default, FLAG_SECURE), keypad sound and vibration.
    @Test
    public void screenshotSoundAndVibrationToggles() {
        prefs.edit().putBoolean("isSound", false).putBoolean("isVib", false).commit();
        SettingsActivity activity = settings();
        // No "ScreenShotProtection" value is stored, so FLAG_SECURE on the window shows that
        // protection is on by default.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // The row turns protection off and the frame flScreenshotProtection turns it back on. For
        // vibration below, the frame turns it on and the row turns it off, so each pair of views
        // toggles one preference.
        activity.findViewById(R.id.llScreenshotProtection).performClick();
        assertFalse(prefs.getBoolean("ScreenShotProtection", true));
        activity.findViewById(R.id.flScreenshotProtection).performClick();
        assertTrue(prefs.getBoolean("ScreenShotProtection", false));

        activity.findViewById(R.id.llSound).performClick();
        assertTrue(prefs.getBoolean("isSound", false));
        activity.findViewById(R.id.flVibration).performClick();
        assertTrue(prefs.getBoolean("isVib", false));
        activity.findViewById(R.id.llVibration).performClick();
        assertFalse(prefs.getBoolean("isVib", true));

        // A lock screen built afterwards reads sound on and vibration off, the values just
        // toggled.
        MainLockActivity lock = lockScreen();
        assertTrue(lock.getSoundEnabled());
        assertFalse(lock.getVibrationEnabled());
    }

    // On a fresh install the Settings switch shows the vibration the keypad uses, so one
    // tap turns it off.
    @Test
    public void vibrationOnByDefaultOffInOneTap() {
        SettingsActivity activity = settings();
        // setUp stores no "isVib", so the switch shows the default.
        assertTrue(((android.widget.CompoundButton) activity.findViewById(R.id.tbVibration)).isChecked());
        activity.findViewById(R.id.llVibration).performClick();
        // One tap turning vibration off shows that the switch started from the same default the
        // keypad uses.
        assertFalse(lockScreen().getVibrationEnabled());
    }

    // The attempts choice is stored and shown; the selfie switch needs premium or the
    // trial, and with the camera permission it turns intruder selfies on.
    @Test
    public void intruderSettingsAttemptsAndSwitch() {
        // The camera permission is granted up front, so the selfie switch is not held back by a
        // permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        IntruderActivity activity = Robolectric.buildActivity(IntruderActivity.class).setup().get();
        // Opens the attempts choice dialog; the latest dialog is cast to ChoiceDialog to reach its
        // list.
        activity.binding.btnStatus.performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) ((app.dialog.listener.ChoiceDialog) choice).getPickerBinding().rvItems;
        // Rows.bound returns a bound holder for position 4; the test expects that row to store 5
        // in "tryCount" and the label to start with "5 ".
        RecyclerView.ViewHolder row = Rows.bound(list, 4);
        row.itemView.performClick();
        // Dismissing and then idling lets work posted on dismissal run before the preferences are
        // read; the 3 below is only getInt's fallback.
        choice.dismiss();
        idle(100);
        assertEquals(5, prefs.getInt("tryCount", 3));
        assertTrue(((TextView) activity.binding.tvAttempts).getText().toString().startsWith("5 "));

        // Without premium or a trial, the switch leaves "isSelfie" false.
        activity.binding.btnAllowSelfie.performClick();
        assertFalse(prefs.getBoolean("isSelfie", false));
        // Starts the INTRUDER_PHOTOS trial the same way placeDownLockGatedThenToggles starts its
        // own.
        new TrialClickListener(activity, PremiumFeature.INTRUDER_PHOTOS, new Ref.BooleanRef(), new Dialog(activity), f -> Unit.INSTANCE).onClick(null);
        activity.binding.btnAllowSelfie.performClick();
        assertTrue(prefs.getBoolean("isSelfie", false));
    }

    // The selfie switch asks for premium, not the place-down lock: with place-down on
    // an unpaid user's tap leaves selfies off; after a purchase (place-down off) it turns them on.
    @Test
    public void selfieSwitchReadsPremiumNotPlaceDown() throws Exception {
        // No trial of an earlier test's: the trial store outlives the test's application.
        FreeTrialDialogs.getPrefs().edit().clear().commit();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // Place-down is on while the user has not paid: if the switch took "faceDown" for premium,
        // this tap would turn selfies on, and the test requires they stay off.
        prefs.edit().putBoolean("faceDown", true).commit();
        IntruderActivity activity = Robolectric.buildActivity(IntruderActivity.class).setup().get();
        activity.binding.btnAllowSelfie.performClick();
        assertFalse(prefs.getBoolean("isSelfie", false));

        prefs.edit().putBoolean("faceDown", false).commit();
        // Records a purchase of the "lifetime" in-app product with token "token-13";
        // fetchPurchases then picks it up and sets "isPro", which is polled for at most 100
        // rounds.
        BillingClientImpl.recordPurchaseForTesting("lifetime", BillingClient.ProductType.INAPP, "token-13", true);
        BillingHelper.INSTANCE.fetchPurchases(app, CoroutineScopeKt.MainScope());
        for (int i = 0; i < 100 && !prefs.getBoolean("isPro", false); i++) {
            idle(10);
            Thread.sleep(10);
        }
        activity.binding.btnAllowSelfie.performClick();
        assertTrue(prefs.getBoolean("isSelfie", false));
    }

    // The lock screen's camera button asks the camera app for a photo into the vault's
    // CameraPics folder; the returned picture gets a Files row and the first-picture prompt.
    @Test
    public void quickPhotoFromLockScreenGoesIntoTheVault() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // Registers an activity that answers IMAGE_CAPTURE in the default category, so the lock
        // screen finds a camera to launch.
        android.content.ComponentName camera = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        android.content.IntentFilter filter = new android.content.IntentFilter("android.media.action.IMAGE_CAPTURE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        MainLockActivity lock = lockScreen();
        lock.findViewById(R.id.rlCamera).performClick();
        // With a camera available and the permission granted, the tap shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Started for a result, so the photo comes back through the lock screen's result handling.
        Intent asked = shadowOf(lock).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", asked.getAction());
        File photo = lock.getCapturedImageFile();
        // The target file sits in the vault's CameraPics folder under the app's files directory.
        assertEquals(new File(app.getFilesDir(), "lockerVault/Images1769/CameraPics"), photo.getParentFile());
        photo.getParentFile().mkdirs();
        // Writes a few bytes at the path handed to the camera, as a camera app would, so the file
        // exists before the result arrives.
        java.nio.file.Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});

        // RESULT_OK arrives with null data, so the lock screen has to use the file it chose, not
        // anything in the result intent.
        shadowOf(lock).receiveResult(asked, Activity.RESULT_OK, null);
        List<Files> rows = new ArrayList<>();
        // Polls the file database, up to 100 rounds, until a row for the photo's folder appears,
        // since the row may be written only after later looper tasks and other threads run.
        for (int i = 0; i < 100 && rows.isEmpty(); i++) {
            idle(10);
            Thread.sleep(10);
            rows = FileDatabaseClient.getInstance(app).database.getFileDao().getFilesByTypeAndPath(0, photo.getParent());
        }
        assertEquals(1, rows.size());
        assertEquals(photo.getName(), rows.get(0).getFileName());
        assertEquals(1, rows.get(0).getType());
        // Handling the first picture clears "isFirstCameraPic".
        assertFalse(prefs.getBoolean("isFirstCameraPic", true));
    }
}
