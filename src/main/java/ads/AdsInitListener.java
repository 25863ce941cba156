/*
 * Runs when the Mobile Ads SDK finishes initialising. It sets MyApplication.appInForeground to
 * true, logs success at debug level, and starts ads through AdStarter only when
 * AppContextProvider's activity list is non-empty, since lastOrNull gives null for an empty list.
 * The status object is checked for null but not otherwise read.
 */
package ads;

import android.app.Activity;

import app.server.AppContextProvider;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import vault.gallery.lock.utils.MyApplication;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Intrinsics.checkNotNullParameter(initializationStatus, "it");
        MyApplication.appInForeground = true;
        Timber.Forest.d("MobileAds initialize success");
        Activity activity = (Activity) CollectionsKt.lastOrNull(AppContextProvider.get().activities);
        if (activity != null) {
            AdStarter.start();
        }
    }
}
