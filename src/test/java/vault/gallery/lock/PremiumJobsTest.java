/*
 * Drives the premium purchase screen, the purchase-status refresh, the Settings share and privacy
 * entries, push notifications and the manage-space entry through Robolectric against the billing
 * library's test double. Tests seed purchases with recordPurchaseForTesting, run
 * BillingHelper.fetchPurchases, and read the result from both the purchase LiveData and the
 * "isPro" default preference. Recorded purchases outlive each test, so tearDown clears them and
 * refreshes again. Waits go through await, which keeps idling the main looper until a condition
 * holds or five seconds pass.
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
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.billing.BillingHelper;
import app.billing.PremiumFeature;
import kotlinx.coroutines.CoroutineScopeKt;
import vault.gallery.lock.activity.FakeIconActivity;
import vault.gallery.lock.activity.FakePasswordLockActivity;
import vault.gallery.lock.activity.MainLockActivity;
import vault.gallery.lock.activity.ManageSpaceActivity;
import vault.gallery.lock.activity.PrivacyPolicyActivity;
import vault.gallery.lock.activity.PurchaseNewActivity;
import vault.gallery.lock.activity.SettingsActivity;
import vault.gallery.lock.utils.MyFirebaseMessagingService;

/** Buying and restoring premium, share/privacy, push, manage space. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobsTest {
    /**
     * Set anew in setUp for each test and read by isPro and every system-service lookup.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before any screen or service is built, so every test starts from the same
        // application state.
        TestProcess.start(app);
    }

    /** The purchase state outlives the test's application: the app's own refresh drops it again. */
    @After
    public void tearDown() {
        // Clearing alone would leave "isPro" and the LiveData at their last values; only the
        // refresh that follows writes the empty store's answer back into the app.
        BillingClientImpl.clearPurchasesForTesting();
        androidx.lifecycle.LiveData<?> status = BillingHelper.INSTANCE.fetchPurchases(app, CoroutineScopeKt.MainScope());
        // The refresh posts its answer asynchronously, so waiting for a non-null LiveData value
        // keeps the next test from racing it.
        await(() -> status.getValue() != null);
    }

    /**
     * The purchase screen lists the premium features (one content-high row each) and the
     * store's plans, with Continue below them; buying ends unpaid while the store has no purchase, and a purchase recorded by the test makes the app premium and closes the screen.
     */
    @Test
    public void purchaseScreenListsPlansAndOnlyARecordedPurchaseMakesThePremium() {
        // Gives the active network the INTERNET capability, so getPurchaseIntent sees a connection
        // and returns an intent rather than null, the offline case tested below.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Intent intent = BillingHelper.INSTANCE.getPurchaseIntent(app, false);
        assertEquals(PurchaseNewActivity.class.getName(), intent.getComponent().getClassName());
        PurchaseNewActivity screen = Robolectric.buildActivity(PurchaseNewActivity.class, intent).setup().get();
        await(screen::isPremiumLoaded);
        assertFalse(screen.binding().tvYearTrialText.getText().toString().isEmpty());
        // Passes when at least one of the two monthly texts is shown: a price of "$2" with an
        // empty label passes, but both empty fails.
        assertFalse(screen.binding().tvMonthPrice.getText().toString().isEmpty()
                && screen.binding().tvMonthlyLessLabel.getText().toString().isEmpty());

        View page = screen.getWindow().getDecorView();
        // RecyclerView only creates child rows during layout, so without this pass getChildCount
        // would be 0 and the row checks below could not run.
        Screens.layOut(page);
        RecyclerView features = screen.binding().rvFeatures;
        // One row fewer than PremiumFeature has constants: with 8 constants, 7 rows.
        assertEquals(PremiumFeature.values().length - 1, features.getChildCount());
        View first = features.getChildAt(0);
        assertEquals(app.getString(R.string.folder_style), ((TextView) first.findViewById(R.id.tvFeatureTitle)).getText().toString());
        ImageView icon = first.findViewById(R.id.ivFeatureIcon);
        assertEquals(R.drawable.ic_trial_folder_style_premium, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // 80 dp turned into pixels: at density 2.0 the row must be under 160 px tall.
        assertTrue(first.getHeight() < 80 * app.getResources().getDisplayMetrics().density);
        // The user scrolls to the end and taps Continue.
        screen.binding().getRoot().scrollTo(0, page.getHeight() * 10);
        // Unlike performClick, this touch goes to whatever view lies at the button's centre, so
        // anything covering Continue would take the tap and the test would fail.
        Screens.tapOn(page, screen.binding().btnPurchase);
        // With no purchase in the store the flow ends with the "cancelled" toast, the app stays
        // unpaid and the screen stays open.
        await(() -> app.getString(R.string.cancelled).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(isPro());
        assertFalse(screen.isFinishing());

        // From here the store reports a yearly subscription, so the same button now completes, the
        // screen finishes and the preference flips to premium.
        BillingClientImpl.recordPurchaseForTesting("premium_yearly", BillingClient.ProductType.SUBS, "token-62", false);
        screen.binding().btnPurchase.performClick();
        await(screen::isFinishing);
        assertTrue(isPro());
        assertEquals(Boolean.TRUE, BillingHelper.INSTANCE.getPurchaseLiveData().getValue());
    }

    /** Without a connection no purchase screen opens, and the user is told why. */
    @Test
    public void purchaseScreenNeedsAConnection() {
        // Both the legacy NetworkInfo and the capability list are cleared, so the helper sees no
        // connection whichever API it checks.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
        // The null intent and the toast together show the screen was refused and the user told.
        assertNull(BillingHelper.INSTANCE.getPurchaseIntent(app, false));
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    /** The status refresh keeps premium while the store reports a purchase and drops it after. */
    @Test
    public void refreshKeepsOrDropsPremiumAsTheStoreAnswers() {
        // A monthly subscription seeded before the refresh, so fetchPurchases finds it and sets
        // premium.
        BillingClientImpl.recordPurchaseForTesting("premium_monthly", BillingClient.ProductType.SUBS, "token-63", true);
        BillingHelper.INSTANCE.fetchPurchases(app, CoroutineScopeKt.MainScope());
        await(this::isPro);
        assertEquals(Boolean.TRUE, BillingHelper.INSTANCE.getPurchaseLiveData().getValue());

        // The second refresh sees an empty store; waiting for FALSE rather than non-null separates
        // its answer from the earlier TRUE.
        BillingClientImpl.clearPurchasesForTesting();
        BillingHelper.INSTANCE.fetchPurchases(app, CoroutineScopeKt.MainScope());
        await(() -> Boolean.FALSE.equals(BillingHelper.INSTANCE.getPurchaseLiveData().getValue()));
        assertFalse(isPro());
    }

    /**
     * A premium user's Guest Locker and Replace Icon, opened from Settings, show no
     * "Upgrade to premium" card, and Guest Locker no ad.
     */
    @Test
    public void premiumUserSeesNoPremiumCardOnGuestLockerOrReplaceIcon() {
        // A one-time INAPP product also counts as premium, not only subscriptions.
        BillingClientImpl.recordPurchaseForTesting("lifetime", BillingClient.ProductType.INAPP, "token-15", true);
        BillingHelper.INSTANCE.fetchPurchases(app, CoroutineScopeKt.MainScope());
        await(() -> Boolean.TRUE.equals(BillingHelper.INSTANCE.getPurchaseLiveData().getValue()));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.llFakePassword).performClick();
        // Each screen is built from the intent Settings actually started, so any extras it carries
        // reach the screen as in the app.
        Activity guest = Robolectric.buildActivity(FakePasswordLockActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, guest.findViewById(R.id.premiumContentView).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.adLayout).getVisibility());
        settings.findViewById(R.id.llReplaceAppIcon).performClick();
        Activity icons = Robolectric.buildActivity(FakeIconActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, icons.findViewById(R.id.premiumContentView).getVisibility());
    }

    /** Settings share the app as text with its store link, and open the privacy policy page. */
    @Test
    public void settingsShareTheAppAndShowThePrivacyPolicy() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.llShare).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent, which is unwrapped here to check the
        // text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the store query "id=" plus this package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));

        settings.findViewById(R.id.llPrivacy).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The WebView must load exactly the "url" extra that Settings put on the intent.
        assertEquals(policy.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
    }

    /** A pushed message shows the app's notification, whose tap opens the lock screen. */
    @Test
    public void pushedMessageShowsANotificationOpeningTheLockScreen() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        // RemoteMessage reads its notification title and body from these gcm.n.* keys of the data
        // bundle.
        data.putString("gcm.n.title", "New theme");
        data.putString("gcm.n.body", "Try it now");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification can be posted after onMessageReceived returns, so the test waits before
        // counting.
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New theme", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try it now", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The content intent's saved intent shows where a tap leads.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainLockActivity.class.getName(), tap.getComponent().getClassName());

        // A message with no title or body must add no notification; the looper is idled so
        // anything it posted has run before the count is checked.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    /** The manage-space entry opens the lock screen, then the launcher alias. */
    @Test
    public void manageSpaceOpensTheLockScreen() {
        // Setting up the entry is enough: it starts both intents and finishes itself during setup.
        ManageSpaceActivity entry = Robolectric.buildActivity(ManageSpaceActivity.class).setup().get();
        // started last, so given back first
        Intent alias = shadowOf(entry).getNextStartedActivity();
        assertNotNull(alias);
        // Both intents target MainLockActivity and differ only in their appName extra.
        assertEquals(MainLockActivity.class.getName(), alias.getComponent().getClassName());
        assertEquals("Gallery Photo Lock", alias.getStringExtra("appName"));
        assertTrue(entry.isFinishing());
        Intent lock = shadowOf(entry).getNextStartedActivity();
        assertNotNull(lock);
        assertEquals(MainLockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("Gallery Lock", lock.getStringExtra("appName"));
    }

    /**
     * Reads the default preference that the billing refresh writes; a missing key counts as not
     * premium.
     */
    private boolean isPro() {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isPro", false);
    }

    /**
     * Polls up to 5000 ms, idling the main looper each pass so posted callbacks and LiveData
     * updates run, and yielding so background work can advance.
     */
    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Checks once more after the loop, so a timeout fails the test with the condition still
        // false.
        assertTrue(done.getAsBoolean());
    }
}
