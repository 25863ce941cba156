/*
 * Native ad callbacks for the recycle bin screen, which hosts the ad in the binding's card view.
 * onConfigured reserves height in the card before an ad arrives. onNativeLoaded inflates the
 * loaded ad into that card and ties the ad view to the activity lifecycle through an observer.
 */
package app.callbacks2;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.NativeAdView;

import ads.AdHelper;
import ads.AdHolder;
import ads.NativeAdListener;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.activity.NativeAdLifecycleObserver;
import vault.gallery.lock.monetise.NativeConfig;

public final class NativeAdLoadListener implements NativeAdListener {
    public final boolean allowMediaView;
    public final RecycleBinActivity activity;

    public NativeAdLoadListener(RecycleBinActivity recycleBinActivity, boolean allowMediaView) {
        this.allowMediaView = allowMediaView;
        this.activity = recycleBinActivity;
    }

    public final void onConfigured(NativeConfig nativeConfig) {
        // Medium size wins over media view: a medium config gets the medium dimension even with
        // media, a non-medium config with media gets the large one, and any other config gets the
        // small one.
        int i = nativeConfig.isMediumSize() ? R.dimen.medium_ad_size : nativeConfig.getWithMediaView() ? R.dimen.large_ad_size : R.dimen.small_ad_size;
        int dimension = (int) this.activity.getResources().getDimension(i);
        CardView cardView = (CardView) this.activity.getBinding().adLayout;
        cardView.setMinimumHeight(dimension);
    }

    public final void onNativeLoaded(AdHolder adHolder, NativeConfig nativeConfig) {
        // Media is shown only when both this listener and the config allow it.
        boolean allowMediaView = this.allowMediaView && nativeConfig.getWithMediaView();
        RecycleBinActivity activity = this.activity;
        CardView cardView = (CardView) activity.getBinding().adLayout;
        NativeAdView inflateNativeAd = AdHelper.inflateNativeAd("recycleBin", cardView, adHolder.nativeAd, allowMediaView, nativeConfig.isMediumSize());
        activity.getLifecycle().addObserver(new NativeAdLifecycleObserver(inflateNativeAd));
    }
}
