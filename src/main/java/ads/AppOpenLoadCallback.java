/*
 * Receives the outcome of an app-open ad load and routes it to the listener held in a soft
 * reference.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final SoftReference callbackRef;

    public AppOpenLoadCallback(SoftReference softReference) {
        this.callbackRef = softReference;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "p0");
        Function1 resultListener = (Function1) this.callbackRef.get();
        if (resultListener != null) {
            // A failure is reported as null; if the listener is already gone, the failure is
            // dropped.
            resultListener.invoke(null);
        }
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        Intrinsics.checkNotNullParameter(appOpenAd, "p0");
        Function1 resultListener = (Function1) this.callbackRef.get();
        Unit unit = null;
        if (resultListener != null) {
            resultListener.invoke(appOpenAd);
            unit = Unit.INSTANCE;
        }
        // unit stays null only when the listener was cleared. In that case the ad is cached, with
        // the load time set first in epoch milliseconds, so a later show can judge its age.
        if (unit == null) {
            AtomicReference atomicReference = AppOpenAdManager.cachedAd;
            AppOpenAdManager.lastLoadTime = new Date().getTime();
            AppOpenAdManager.cachedAd.set(appOpenAd);
        }
    }
}
