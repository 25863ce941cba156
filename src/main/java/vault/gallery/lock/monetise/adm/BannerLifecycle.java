/*
 * Passes a lifecycle owner's pause, resume and destroy events to an AdView banner, so the banner
 * follows the screen hosting it. The other lifecycle events are left empty.
 */
package vault.gallery.lock.monetise.adm;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdView;

/**
 * One instance per AdView, registered on the owner whose lifecycle the banner follows.
 */
public final class BannerLifecycle implements DefaultLifecycleObserver {
    public final AdView adView;

    public BannerLifecycle(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // onResume resumes the banner and onPause pauses it.
        this.adView.resume();
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        this.adView.pause();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // The owner sends no events after ON_DESTROY, so no later resume reaches the destroyed
        // banner.
        this.adView.destroy();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
