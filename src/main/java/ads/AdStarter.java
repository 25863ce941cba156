package ads;

import app.server.AppContextProvider;

/**
 * Preloads the full-screen ads once MobileAds is ready.
 */
public final class AdStarter {
    private AdStarter() {
    }

    public static void start() {
        AppOpenAdManager.loadAd(null);
        InterstitialCache.INSTANCE.load(AppContextProvider.get());
    }
}
