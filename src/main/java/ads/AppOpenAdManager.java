/*
 * Loads and shows app-open ads. For premium users loadAd skips the request and passes null
 * straight to the listener. Otherwise it requests an ad with the unit from AdsOrganiser for type
 * 4, and AppOpenLoadCallback either hands the result to the listener or stores it in cachedAd and
 * lastLoadTime. showAd attaches a FullScreenCallback tied to the continuation, shows the ad and
 * then sets MyApplication.adsInitialized.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.SoftReference;
import java.util.concurrent.atomic.AtomicReference;

import app.server.AppContextProvider;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.utils.MyApplication;

public abstract class AppOpenAdManager {
    public static long lastLoadTime;
    public static final AtomicReference cachedAd = new AtomicReference();

    public static void loadAd(Function1 resultListener) {
        boolean appInForeground = vault.gallery.lock.utils.MyApplication.appInForeground;
        if (AppContextProvider.get().getPrefs().isPremium()) {
            if (resultListener != null) {
                resultListener.invoke(null);
                return;
            }
            return;
        }
        // The listener is held softly, so a pending load does not keep it strongly reachable; if
        // it has been collected, the loaded ad goes to the cache instead.
        SoftReference softReference = new SoftReference(resultListener);
        AdRequest build = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder().build()");
        AppOpenAd.load(AppContextProvider.get(), AdsOrganiser.INSTANCE.a(4), build, new AppOpenLoadCallback(softReference));
    }

    public static void showAd(Activity activity, AppOpenAd appOpenAd, CancellableContinuation showCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        appOpenAd.setFullScreenContentCallback(new FullScreenCallback(showCallback, 4));
        appOpenAd.show(activity);
        MyApplication.adsInitialized.set(true);
    }
}
