package vault.gallery.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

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
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ads.AdsOrganiser;
import ads.InterstitialRule;
import ads.NativeAdCache;
import app.billing.BillingHelper;
import app.billing.FreeTrialDialogs;
import app.billing.PremiumFeature;
import app.billing.TrialClickListener;
import app.dialog.listener.PromptDialog;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScopeKt;
import vault.gallery.lock.activity.FakePasswordLockActivity;
import vault.gallery.lock.activity.FolderStyleActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.MainLockActivity;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.activity.SplashActivity;
import vault.gallery.lock.utils.Result;
import vault.gallery.lock.utils.Success;

/**
 * Three-day free trials offered from the home screen, and the ads the screens ask
 * for. The trial code (app.billing) is instrumented so that the system time it reads is
 * Robolectric's clock, which the tests advance past the stored expiry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.billing"})
public class TrialsAdsJobsTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestProcess.start(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Installed from the Play Store, as ads need.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        // A fresh process: no trial check has run yet; the trial store is this test's.
        FreeTrialDialogs.trialCheckRunning.set(false);
        FreeTrialDialogs.getPrefs().edit().clear().commit();
        refreshPurchases();
    }

    /** The app's own purchase refresh, as the home screen runs it, waited for. */
    private void refreshPurchases() {
        LiveData<Result> status = BillingHelper.INSTANCE.fetchPurchases(app, CoroutineScopeKt.MainScope());
        await(() -> status.getValue() instanceof Success);
    }

    @After
    public void tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        BillingClientImpl.clearPurchasesForTesting();
    }

    /** The remote flags the console would publish, as the Remote Config stand-in's defaults. */
    private static void remoteConfig(String... keys) {
        Map<String, Object> defaults = new HashMap<>();
        for (String key : keys) {
            defaults.put(key, true);
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Back on the home screen offers the first premium feature as a 3-day trial; trying
     * it stores the expiry and blocks a second offer, opens the feature's screen with its success
     * dialog, and the trial runs out three days later.
     */
    @Test
    public void homeBackOffersATrialThatOpensTheFeatureAndRunsOutAfterThreeDays() {
        remoteConfig("isFreeTryFeatureEnabled");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.customize_albums), text(offer, R.id.tvTitle));
        assertEquals(app.getString(R.string.exit), text(offer, R.id.btExit));

        long clicked = SystemClock.uptimeMillis();
        offer.findViewById(R.id.btTryNow).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(offer.isShowing());
        long expiry = FreeTrialDialogs.getPrefs().getLong("trial_1_expire_time", 0);
        assertEquals(clicked + TimeUnit.DAYS.toMillis(3), expiry);
        assertEquals(Collections.singleton("1"), FreeTrialDialogs.getBlockedTrials());
        assertTrue(PremiumFeature.FOLDER_STYLE.isTrialActive());

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(FolderStyleActivity.class.getName(), opened.getComponent().getClassName());
        FolderStyleActivity screen = Robolectric.buildActivity(FolderStyleActivity.class, opened).setup().get();
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertTrue(text(success, R.id.tvMessage).contains(app.getString(R.string.folder_style)));
        assertFalse(screen.getIntent().hasExtra("is_from_free_trial"));

        // The clock the trial code reads runs up to the stored expiry, then past it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(expiry - 1 - SystemClock.uptimeMillis()));
        assertTrue(PremiumFeature.FOLDER_STYLE.isTrialActive());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(PremiumFeature.FOLDER_STYLE.isTrialActive());
    }

    /**
     * Rules: with the remote flag off back only asks to exit; Exit on an offer blocks its
     * feature and closes the app; a later offer skips blocked features and (remote flag) cloud
     * backup; with nothing left to offer, only started trials stay blocked, or none when repeat
     * trials are on.
     */
    @Test
    public void offerFollowsTheRemoteFlagsAndTheBlockList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);

        remoteConfig("isFreeTryFeatureEnabled", "isCloudTrialOff");
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btExit).performClick();
        assertEquals(Collections.singleton("1"), FreeTrialDialogs.getBlockedTrials());
        assertFalse(PremiumFeature.FOLDER_STYLE.isTrialActive());
        assertTrue(home.isFinishing());

        // Each later offer is a new process's first.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        FreeTrialDialogs.trialCheckRunning.set(false);
        block("1", "2", "3", "4");
        home.onBackPressed();
        assertEquals(app.getString(R.string.intruder_picture), text(ShadowDialog.getLatestDialog(), R.id.tvTitle));

        FreeTrialDialogs.trialCheckRunning.set(false);
        block("1", "2", "3", "4", "5", "6", "7", "8", "9");
        FreeTrialDialogs.getPrefs().edit().putLong("trial_6_expire_time", 1).commit();
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        assertEquals(Collections.singleton("6"), FreeTrialDialogs.getBlockedTrials());

        FreeTrialDialogs.trialCheckRunning.set(false);
        remoteConfig("isFreeTryFeatureEnabled", "isCloudTrialOff", "isRepeatFreeTrialEnabled");
        block("1", "2", "3", "4", "5", "6", "7", "8", "9");
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        assertTrue(FreeTrialDialogs.getBlockedTrials().isEmpty());
    }

    /**
     * A premium card offers its feature's trial once: leaving the purchase screen from
     * Guest Locker's Join Premium unpaid offers the trial, and once it has run out a second round
     * offers none and writes no new days.
     */
    @Test
    public void aPremiumCardOffersAUsedTrialNoMore() {
        remoteConfig("isFreeTryFeatureEnabled");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        FakePasswordLockActivity guest = Robolectric.buildActivity(FakePasswordLockActivity.class).setup().get();
        guest.findViewById(R.id.btJoin).performClick();
        shadowOf(guest).receiveResult(shadowOf(guest).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.try_guest_locker), text(offer, R.id.tvTitle));
        offer.findViewById(R.id.btTryNow).performClick();
        ShadowLooper.idleMainLooper();
        long expiry = FreeTrialDialogs.getPrefs().getLong("trial_2_expire_time", 0);
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        assertFalse(PremiumFeature.GUEST_LOCKER.isTrialActive());

        guest = Robolectric.buildActivity(FakePasswordLockActivity.class).setup().get();
        guest.findViewById(R.id.btJoin).performClick();
        shadowOf(guest).receiveResult(shadowOf(guest).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertSame(offer, ShadowDialog.getLatestDialog());
        assertEquals(expiry, FreeTrialDialogs.getPrefs().getLong("trial_2_expire_time", 0));
        assertFalse(PremiumFeature.GUEST_LOCKER.isTrialActive());
    }

    private static void block(String... ordinals) {
        FreeTrialDialogs.getPrefs().edit().putStringSet("trial_block_list", new HashSet<>(Arrays.asList(ordinals))).commit();
    }

    /**
     * Once a trial has run out the home screen says so; a guest-locker trial is turned off
     * after confirming, which switches the guest locker off.
     */
    @Test
    public void expiredTrialOnTheHomeScreenTurnsTheFeatureOff() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        new TrialClickListener(first, PremiumFeature.GUEST_LOCKER, new Ref.BooleanRef(), new Dialog(first), f -> Unit.INSTANCE).onClick(null);
        prefs.edit().putBoolean("fakeEnabled", true).commit();
        ShadowSystemClock.advanceBy(Duration.ofDays(3));

        Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.fake_password), text(expired, R.id.tvTitle));
        assertEquals(app.getString(R.string.turn_off), text(expired, R.id.btExit));
        expired.findViewById(R.id.btExit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("fakeEnabled", true));
        assertFalse(expired.isShowing());
    }

    /**
     * A free user's lock screen opens the splash that asks for an app-open ad and closes
     * on no fill, then asks for its banner; the home screen's exit prompt asks for a native ad,
     * and every third settings start asks for an interstitial, opening settings without one.
     */
    @Test
    public void freeUserScreensAskForAdsAndCarryOnWithoutFill() {
        remoteConfig("CustomSplashScreen");
        prefs.edit().putBoolean("FirstTimeIntro", false).putString("password", "1234").commit();
        MainLockActivity lock = Robolectric.buildActivity(MainLockActivity.class, new Intent(app, MainLockActivity.class)).setup().get();
        Intent splashIntent = shadowOf(lock).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        AdView banner = (AdView) lock.getBinding().adLayout.getChildAt(0);
        assertEquals(AdsOrganiser.INSTANCE.a(1), banner.getAdUnitId());
        assertFalse(banner.isLoading());
        assertEquals(0, banner.getChildCount());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        View adLayout = exit.findViewById(R.id.adLayout);
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        assertTrue(new ViewModelProvider(home).get(NativeAdCache.class).ads.containsKey("exitDialog"));

        InterstitialRule rule = settingsRule();
        int before = rule.getCounter().get();
        for (int i = 0; i < 3; i++) {
            home.findViewById(R.id.ivSettings).performClick();
            assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(before + 3, rule.getCounter().get());
    }

    /** A premium user is asked for no ad: no splash, no banner, no native, no interstitial. */
    @Test
    public void premiumUserIsAskedForNoAds() {
        BillingClientImpl.recordPurchaseForTesting("lifetime", BillingClient.ProductType.INAPP, "token-65", true);
        refreshPurchases();
        assertTrue(prefs.getBoolean("isPro", false));
        remoteConfig("CustomSplashScreen");
        prefs.edit().putBoolean("FirstTimeIntro", false).putString("password", "1234").commit();
        MainLockActivity lock = Robolectric.buildActivity(MainLockActivity.class, new Intent(app, MainLockActivity.class)).setup().get();
        assertNull(shadowOf(lock).getNextStartedActivity());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, lock.getBinding().adLayout.getVisibility());
        assertEquals(0, lock.getBinding().adLayout.getChildCount());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, exit.findViewById(R.id.adLayout).getVisibility());
        assertFalse(new ViewModelProvider(home).get(NativeAdCache.class).ads.containsKey("exitDialog"));

        InterstitialRule rule = settingsRule();
        int before = rule.getCounter().get();
        for (int i = 0; i < 3; i++) {
            home.findViewById(R.id.ivSettings).performClick();
            assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(before, rule.getCounter().get());
    }

    private static InterstitialRule settingsRule() {
        for (InterstitialRule rule : AdsOrganiser.INSTANCE.getInterstitialFlow()) {
            if (rule.getScreen().contains("SettingsActivity_start")) {
                return rule;
            }
        }
        throw new AssertionError("no interstitial rule for settings");
    }

    private static void await(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue(done.getAsBoolean());
    }
}
