package vault.gallery.lock.monetise.adm;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdView;

/**
 * Keeps a banner AdView in step with its owner's lifecycle.
 */
public final class ADMBannerList$loadBannerAd$1$1 implements DefaultLifecycleObserver {
    public final AdView adView;

    public ADMBannerList$loadBannerAd$1$1(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void a(LifecycleOwner owner) {
    }

    @Override
    public final void b(LifecycleOwner owner) {
        // b resumes the banner and d pauses it.
        this.adView.resume();
    }

    @Override
    public final void d(LifecycleOwner owner) {
        this.adView.pause();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // The ad view must not be used after destroy.
        this.adView.destroy();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
