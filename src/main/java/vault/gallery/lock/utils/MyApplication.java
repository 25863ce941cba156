/*
 * Application class that sets up theme, locale, Firebase, Remote Config and Mobile Ads at process
 * start. It tracks the live activities and watches the process lifecycle to show the lock screen
 * again. Activity callbacks keep a set of created, not yet destroyed activities, with ad
 * activities excluded. A process ON_STOP marks the app as backgrounded. On the next ON_START, if a
 * password of four or more characters exists and AbstractMessageStream.serverRunning is clear, it
 * opens MainLockActivity from MainActivity, unless a lock or share screen is already alive.
 */
package vault.gallery.lock.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.k0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import app.billing.FreeTrialDialogs;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import app.server.AppContextProvider;
import app.util.AbstractMessageStream;

import ads.AdHelper;
import ads.AdsInitListener;

import androidx.core.os.LocaleListCompat;

import timber.log.Timber;

import packages.PackageChangeReceiver;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.AppLockActivity;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.activity.MainLockActivity;
import vault.gallery.lock.activity.ShareFromGalleryActivity;

public final class MyApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static final AtomicBoolean adsInitialized = new AtomicBoolean();
    public static boolean appInForeground = false;
    /**
     * Set at the top of onCreate; getInstance returns null before the Application is created.
     */
    public static MyApplication instance;
    public final k0_2 relockReceiver = new k0_2(this, 14);
    public final AtomicBoolean resumeGuard = new AtomicBoolean();
    /** Set once the splash has been shown in this process; the same flag as resumeGuard. */
    public final AtomicBoolean splashShown = resumeGuard;
    public AppContextProvider dependencies;
    public boolean inBackground;
    /**
     * Created, not yet destroyed activities; the activity callbacks below add to and remove from
     * this plain HashSet.
     */
    public final HashSet<Activity> activities = new HashSet<>();
    /**
     * A second name for the same set object, not a copy.
     */
    public final HashSet<Activity> activityStack = activities;
    /**
     * Assigned in onCreate and read through getPrefs.
     */
    public SharePreferenceUtils prefs;

    public static MyApplication getInstance() {
        return instance;
    }

    public final SharePreferenceUtils getPrefs() {
        SharePreferenceUtils sharePreferenceUtils = this.prefs;
        if (sharePreferenceUtils != null) {
            return sharePreferenceUtils;
        }
        // Reading the preferences before onCreate has assigned them throws
        // UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
        throw null;
    }

    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // AdActivity instances are never added, so ad screens do not count when the foreground
        // check looks for the app's own activities.
        if (!(activity instanceof AdActivity)) {
            this.activities.add(activity);
        }
    }

    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Removing an activity that was never added, such as an AdActivity, leaves the set
        // unchanged.
        this.activities.remove(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onCloseApp() {
        this.inBackground = false;
    }

    public final void onCreate() {
        // Set before super.onCreate and all setup below, so code started during startup can
        // already call getInstance.
        instance = this;
        super.onCreate();
        this.prefs = new SharePreferenceUtils(this);
        // Stored mode 1 maps to night mode 1, mode 2 to -1 and mode 3 to 2; any other value leaves
        // the AppCompat default unchanged.
        int themeMode = getPrefs().getThemeMode();
        if (themeMode != 1) {
            if (themeMode != 2) {
                if (themeMode == 3) {
                    AppCompatDelegate.setDefaultNightMode(2);
                }
            } else {
                AppCompatDelegate.setDefaultNightMode(-1);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        try {
            // The language tags come from the language preference, with null as the default. Any
            // exception is only logged, and startup goes on with the current locale.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(getPrefs().getStringPref("language", null)));
        } catch (Exception e) {
            Timber.Forest.d((Throwable) e, "Language apply failed", new Object[0]);
        }
        // Registered before any activity can be created, so the activity set misses none of them.
        registerActivityLifecycleCallbacks(this);
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfigSettings remoteConfigSettings = RemoteConfigKt.remoteConfigSettings(RemoteConfigSettingsInit.INSTANCE);
        // The settings are applied asynchronously and not awaited here.
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(remoteConfigSettings);
        AtomicInteger adCounter = AdHelper.adCounter;
        try {
            // A Mobile Ads startup failure is reported to Crashlytics rather than stopping app
            // creation.
            MobileAds.initialize(getApplicationContext(), new AdsInitListener());
        } catch (Exception e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
        }
        // From here on, the process-wide ON_START and ON_STOP events reach the annotated methods
        // below.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.dependencies = new AppContextProvider(17);
        // The first-run flag is cleared before the folder setup is launched, so that setup is
        // started at most once, even if it later fails.
        if (getPrefs().getBooleanPref(getPrefs().context.getResources().getString(R.string.firstTime), Boolean.TRUE)) {
            SharePreferenceUtils prefs = getPrefs();
            prefs.putBoolean(prefs.context.getResources().getString(R.string.firstTime), false);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DefaultFolderInitializer(this, null));
        }
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter2.addAction("android.intent.action.PACKAGE_REPLACED");
        // The package data scheme lets this filter match the package removal and replacement
        // broadcasts, which carry a package URI.
        intentFilter2.addDataScheme("package");
        registerReceiver(new PackageChangeReceiver(), intentFilter2);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getResources().getString(R.string.exclude_from_relock));
        // The action name comes from a string resource, and the receiver stays registered for the
        // life of the process.
        registerReceiver(this.relockReceiver, intentFilter);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreateApp() {
        this.inBackground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onEnteredBackground() {
        FreeTrialDialogs.trialCheckRunning.set(false);
        // Marks that a later ON_START follows a real trip to the background.
        this.inBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onEnteredForeground() {
        // All three conditions must hold. For example, with a three-character password
        // inBackground stays true and no lock screen opens.
        if (!AbstractMessageStream.serverRunning && this.inBackground && getPrefs().getPassword().length() >= 4) {
            Activity mainActivity = null;
            // Each loop finds one live activity of its type. HashSet order is unspecified, so with
            // several instances any one of them may be picked.
            for (Activity activity : this.activities) {
                if (activity instanceof MainActivity) {
                    mainActivity = activity;
                    break;
                }
            }
            Activity appLockActivity = null;
            for (Activity activity : this.activities) {
                if (activity instanceof AppLockActivity) {
                    appLockActivity = activity;
                    break;
                }
            }
            Activity mainLockActivity = null;
            for (Activity activity : this.activities) {
                if (activity instanceof MainLockActivity) {
                    mainLockActivity = activity;
                    break;
                }
            }
            Activity shareFromGalleryActivity = null;
            for (Activity activity : this.activities) {
                if (activity instanceof ShareFromGalleryActivity) {
                    shareFromGalleryActivity = activity;
                    break;
                }
            }
            // Relocks only when MainActivity is alive and no lock or share screen exists, which
            // also keeps a second MainLockActivity from stacking.
            if (mainActivity != null && appLockActivity == null && mainLockActivity == null && shareFromGalleryActivity == null) {
                Intent intent = new Intent(mainActivity, MainLockActivity.class);
                intent.addFlags(131072);
                intent.addFlags(65536);
                if (FirebaseRemoteConfig.getInstance().getBoolean("appOpenOnResume")) {
                    intent.putExtra("lockedFromRecent", true);
                }
                // Passes the FromFakeLocker preference, which defaults to false, to the lock
                // screen as the fromFake extra.
                if (this.getPrefs().getBooleanPref("FromFakeLocker", Boolean.FALSE)) {
                    intent.putExtra(getResources().getString(R.string.fromFake), true);
                }
                intent.putExtra(getResources().getString(R.string.from_recent), true);
                // Started from MainActivity as the context, so the lock screen opens in that
                // activity's task.
                mainActivity.startActivity(intent);
            }
            // Cleared inside the block, so a qualifying start uses up the background state even
            // when no lock screen was started.
            this.inBackground = false;
        }
        // Cleared on every process start whatever the checks found. A start skipped because
        // serverRunning was set leaves inBackground true, so only that one return goes without a
        // lock.
        AbstractMessageStream.serverRunning = false;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
