package ads;

import android.app.Activity;

import adcore.AdStarter;
import app.server.AppContextProvider;
import collections.CollectionUtils2;
import lang.NullChecks;
import logging.AppLogger;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import vault.gallery.lock.utils.MyApplication;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        NullChecks.checkParameter(initializationStatus, "it");
        // Set on every completed initialization, whatever the reported adapter status.
        MyApplication.appInForeground = true;
        AppLogger.INSTANCE.log("MobileAds initialize success");
        // Ads start only while an activity is tracked; the most recently added one is checked.
        Activity activity = (Activity) CollectionUtils2.lastOrNull(AppContextProvider.get().activities);
        if (activity != null) {
            AdStarter.start();
        }
    }
}
