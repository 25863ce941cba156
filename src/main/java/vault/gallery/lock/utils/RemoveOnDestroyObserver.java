/*
 * Detaches itself from the lifecycle it watches as soon as that lifecycle reaches its destroy
 * event. It holds no state and has no effect of its own beyond ending its registration.
 */
package vault.gallery.lock.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observer whose only code runs on the owner's destroy event. Every other callback is empty.
 */
class RemoveOnDestroyObserver implements DefaultLifecycleObserver {
    RemoveOnDestroyObserver() {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Unregistering from inside the callback means the owner's lifecycle keeps no reference to
        // this observer afterwards.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
