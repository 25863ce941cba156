/*
 * Ties a native ad view to a lifecycle owner. On each resume it reruns the reload callback, but
 * only when the config allows refresh. On destroy it takes the held view out of the shared
 * AtomicReference and passes it to AdHelper.destroyNativeAd. The creator passes that reference
 * object in, so code holding the same object sees null after destroy.
 */
package vault.gallery.lock.monetise;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import ads.AdHelper;
import ads.NativeAdReloader;

import kotlin.jvm.functions.Function0;

public final class NativeInternalLifecycle implements DefaultLifecycleObserver {
    /**
     * Holds the ad view on show, or null once onDestroy has taken it.
     */
    public final AtomicReference<View> viewRef;
    /**
     * The NativeAdReloader given to the constructor, stored as a Function0 and called with no
     * arguments.
     */
    public final Function0 callback;
    public final NativeConfig config;

    public NativeInternalLifecycle(NativeConfig config, NativeAdReloader callback, AtomicReference<View> viewRef) {
        this.config = config;
        this.callback = callback;
        this.viewRef = viewRef;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // When refresh is off, onResume does nothing and the current ad stays in place.
        if (config.getRefresh()) {
            callback.invoke();
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // getAndSet(null) reads the view and clears the reference in one atomic step, so a
        // repeated onDestroy cannot pass the same view again.
        AdHelper.destroyNativeAd(viewRef.getAndSet(null));
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
