/*
 * Base screen that wraps three moments in interstitial ads: creation, launching another screen,
 * and finishing. The "disableAds" intent extra, read once in handleCreate, decides for the life of
 * the screen whether each moment goes through AdsOrganiser.showInterstitial or straight to the
 * framework. Ad keys are the runtime class's simple name plus an event suffix. The overridden
 * finish and startActivity route into the ad paths, while the private helpers reach the framework
 * versions through super so those overrides are not re-entered.
 */
package app.callbacks2;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackPressCallback;

import ads.ActivityResultHandler;
import ads.AdsOrganiser;
import callbacks.DispatchCallback;
import app.text.StringBuilderUtils;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {
    public boolean adsDisabled;
    /**
     * This is the runtime subclass's name, not "BaseActivity", so each screen has its own ad keys;
     * a subclass named ViewImageActivity shows its create ad under "ViewImageActivity_create".
     */
    public final String tag = getClass().getSimpleName();
    public final BackPressCallback backCallback = new BackPressCallback(this, 7);

    public static void onCreate$lambda$0(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.superFinish();
    }

    public static void startActivity$lambda$1(BaseActivity baseActivity, Intent intent, Bundle bundle) {
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.superStartActivity(intent, bundle);
    }

    /**
     * The ads-off branch calls super.finish rather than finish, because finish is overridden to
     * come back here and would recurse.
     */
    public final void finishWithAds() {
        if (!this.adsDisabled) {
            AdsOrganiser.INSTANCE.showInterstitial(this, StringBuilderUtils.concat(new StringBuilder(), this.tag, "_finish"), new ActivityResultHandler(this, 0));
        } else {
            super.finish();
        }
    }

    public final void handleCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing extra reads as false, so ads stay on unless the launching intent sets
        // "disableAds" to true.
        this.adsDisabled = getIntent().getBooleanExtra("disableAds", false);
        // Registered with this activity as the lifecycle owner.
        getOnBackPressedDispatcher().addCallback(this, this.backCallback);
        if (!this.adsDisabled) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.tag);
            sb.append("_create");
            // No callback is passed, so creation goes on without waiting for the ad.
            AdsOrganiser.INSTANCE.showInterstitial(this, sb.toString(), null);
        }
    }

    /** Base setup of a screen that overrides onCreate itself (same as handleCreate). */
    public final void performCreate(Bundle bundle) {
        handleCreate(bundle);
    }

    /** The real start of intent once the start interstitial is over (same as startActivity$lambda$1). */
    public static void launchIntent(BaseActivity baseActivity, Intent intent, Bundle bundle) {
        startActivity$lambda$1(baseActivity, intent, bundle);
    }

    /** The real finish once the finish interstitial is over (same as onCreate$lambda$0). */
    public static void finishAll(BaseActivity baseActivity) {
        onCreate$lambda$0(baseActivity);
    }

    public final void handleDestroy() {
        // The back callback is removed (its cancellables cancelled) before super.onDestroy.
        this.backCallback.remove();
        super.onDestroy();
    }

    public final void handleStartActivity(Intent intent, Bundle bundle) {
        // The ads-off path and every failure below hand this same callback false, so the launch
        // target is built once up front.
        DispatchCallback dispatchCallback = new DispatchCallback(this, 3, intent, bundle);
        try {
            if (!this.adsDisabled) {
                Intrinsics.checkNotNull(intent);
                ComponentName component = intent.getComponent();
                Intrinsics.checkNotNull(component);
                String className = component.getClassName();
                Intrinsics.checkNotNullExpressionValue(className, "intent!!.component!!.className");
                // Keeps only the text after the last dot, so
                // "vault.gallery.lock.activity.ViewImageActivity" gives "ViewImageActivity_start";
                // with no dot, lastIndexOf is -1 and the whole name is kept.
                String substring = className.substring(className.lastIndexOf(".") + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                AdsOrganiser.INSTANCE.showInterstitial(this, substring.concat("_start"), dispatchCallback);
                return;
            }
            dispatchCallback.onResult(false);
        } catch (Exception unused) {
            // Reached when the intent or its component is null, for example a chooser or another
            // implicit intent with no explicit class, so such launches skip the ad.
            dispatchCallback.onResult(false);
        }
    }

    @Override
    public void finish() {
        finishWithAds();
    }

    /** Closes this screen through finish(), so the finish interstitial still applies. */
    public void closeActivity() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        handleCreate(bundle);
    }

    @Override
    public void onDestroy() {
        handleDestroy();
    }

    /**
     * Final, so subclasses cannot bypass the ad routing.
     */
    @Override
    public final void startActivity(Intent intent, Bundle bundle) {
        handleStartActivity(intent, bundle);
    }

    /**
     * Reaches the framework finish directly; calling finish here would re-enter finishWithAds.
     */
    private void superFinish() {
        super.finish();
    }

    /**
     * Does the same bypass for startActivity, which is final here and routes through
     * handleStartActivity.
     */
    private void superStartActivity(Intent intent, Bundle bundle) {
        super.startActivity(intent, bundle);
    }

    /** Called once a purchase made on this screen has completed; purchase screens close themselves. */
    public void onPurchaseCompleted() {
    }
}
