/*
 * Observes a lifecycle and, on each resume, runs the reload callback when the native config's
 * refresh flag is set. The other lifecycle events are left empty, so nothing happens on create,
 * start, pause, stop or destroy.
 */
package vault.gallery.lock.monetise;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ads.NativeObjectReloader;

import kotlin.jvm.functions.Function0;

public final class NativeObjectLifecycle implements DefaultLifecycleObserver {
    public final Function0 callback;
    public final NativeConfig config;

    public NativeObjectLifecycle(NativeConfig config, NativeObjectReloader callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // The flag is read at every resume, not once at construction, so its value at that moment
        // decides each reload.
        if (config.getRefresh()) {
            callback.invoke();
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
